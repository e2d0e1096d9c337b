/*
 * Drives a CalendarDayView's flip: while the flip runs, the cell's imageView shows the grid cell
 * box, and when it ends the image is removed.
 */
package com.obrarel.puddingmusic.adapter.view;

import android.view.animation.Animation;

import com.obrarel.puddingmusic.R;

final class CellAnimationListener implements Animation.AnimationListener
{
	final CalendarDayView cell;

	CellAnimationListener(CalendarDayView cell)
	{
		this.cell = cell;
	}

	@Override
	public final void onAnimationEnd(Animation animation)
	{
		this.cell.imageView.setImageBitmap(null);
	}

	@Override
	public final void onAnimationRepeat(Animation animation)
	{
	}

	@Override
	public final void onAnimationStart(Animation animation)
	{
		this.cell.imageView.setImageResource(R.drawable.listpanel_grid_cell_box);
	}
}
