/*
 * Calendar grid cell of a fixed pixel size with a day number, a label and an overlay image. reset
 * and clear put the cell back to the plain background with the label hidden and emptied; reset
 * also plays a flip on the overlay image. update then sets the day number and, by style, the
 * background, text colour and label text. setDay is update with style 0.
 */
package com.obrarel.puddingmusic.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.util.Utils;

//日历的布局界面格式
public final class CalendarDayView extends LinearLayout
{
	/**
	 * Built by a field initializer, which runs before the constructor body, so it exists when the
	 * constructor attaches it to flipAnimation. It reaches back into imageView during the flip.
	 */
	Animation.AnimationListener listener = new CellAnimationListener(this);
	private Context context;
	private int height;
	private int width;
	private TextView dayText;
	private Animation flipAnimation;
	private Animation fillAnimation;
	private RelativeLayout background;
	private TextView labelText;
	ImageView imageView;

	public CalendarDayView(Context context, int width, int height)
	{
		super(context);
		this.context = context;
		this.height = height;
		this.width = width;
		this.flipAnimation = AnimationUtils.loadAnimation(context, R.anim.flip);
		this.flipAnimation.setAnimationListener(this.listener);
		// With fill-after off, the image returns to its untransformed state when the flip ends.
		this.flipAnimation.setFillAfter(false);
		this.fillAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
		// The label's fade keeps its last frame once it finishes.
		this.fillAnimation.setFillAfter(true);
		View item = LayoutInflater.from(this.context).inflate(R.layout.grid_day,null);
		item.setLayoutParams(new RelativeLayout.LayoutParams(this.width, this.height));
		this.imageView = (ImageView) item.findViewById(R.id.imageView);
		this.background = ((RelativeLayout) item.findViewById(R.id.back));
		this.dayText = ((TextView) item.findViewById(R.id.day));
		this.labelText = ((TextView) item.findViewById(R.id.detail));
		this.labelText.setAnimation(this.fillAnimation);
		addView(item);
	}

	public final void reset()
	{
		this.background.setBackgroundResource(R.drawable.bg);
		this.labelText.setVisibility(View.GONE);
		this.labelText.setText("");
		this.dayText.setTextColor(this.context.getResources().getColor(R.color.listview_back));
		// Setting and then starting the flip restarts it on each reset, so the listener's start
		// and end callbacks run again for this cell.
		this.imageView.setAnimation(this.flipAnimation);
		this.imageView.startAnimation(this.flipAnimation);
	}
	
	public final void setDay(int day, int month)
	{
		// Style 0 writes the month name for every day, not only day 1.
		update(day, 0, month);
	}

	/**
	 * Style 0 is a plain day with the month name, 1 marks today, and 2 shows the month name only
	 * on day 1. Other values change only the day number. No branch touches label visibility, so
	 * after reset or clear the label stays gone.
	 */
	public final void update(int day, int style, int month)
	{
		this.dayText.setText(String.valueOf(day));
		if (style == 0)
		{
			this.labelText.setText(Utils.chineseMonthName(month));
			this.background.setBackgroundResource(R.drawable.bg_white);
			this.dayText.setTextColor(this.context.getResources().getColor(R.color.title_text));
		}
		if (style == 1)
		{
			this.background.setBackgroundResource(R.drawable.listpanel_grid_cell_box);
			this.labelText.setText("今天");
			this.dayText.setTextColor(this.context.getResources().getColor(R.color.title_text));
		}
		if (style == 2)
		{
			// Example: update(1, 2, 3) sets the label to month 3's name, while update(15, 2, 3)
			// empties it.
			if (day == 1)
				this.labelText.setText(Utils.chineseMonthName(month));
			else
				this.labelText.setText("");
			this.background.setBackgroundResource(R.drawable.bg);
			this.dayText.setTextColor(this.context.getResources().getColor(R.color.listview_back));
		}
	}

	/**
	 * Same as reset but without the flip, so the overlay image is left as it is.
	 */
	public final void clear()
	{
		this.background.setBackgroundResource(R.drawable.bg);
		this.labelText.setVisibility(View.GONE);
		this.labelText.setText("");
		this.dayText.setTextColor(this.context.getResources().getColor(R.color.listview_back));
	}
}
