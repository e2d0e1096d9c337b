/*
 * Builds one month's seven-column day grid that fills its parent. Its left padding is half of what
 * the integer column width leaves over from the screen width.
 */
package com.obrarel.puddingmusic.calendar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.Display;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.obrarel.puddingmusic.R;

@SuppressLint("NewApi")
public final class CalendarGridView extends GridView {
	
	private Context context;
	
	@SuppressWarnings("deprecation")
	public CalendarGridView(Context context){
		super(context);
		this.context = context;
		int newWidth = LinearLayout.LayoutParams.FILL_PARENT; 
		int newHeight = LinearLayout.LayoutParams.FILL_PARENT;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(newWidth, newHeight);
		this.setLayoutParams(params);
		this.setNumColumns(7);
		this.setGravity(android.view.Gravity.CENTER_VERTICAL);
		this.setVerticalScrollBarEnabled(false);
		this.setVerticalSpacing(1);
		this.setHorizontalSpacing(1);
		this.setSelector(R.drawable.keyword_listitem);
		this.setBackgroundResource(R.drawable.keyword_listitem);
		@SuppressWarnings("static-access")
		Display display = ((Activity)this.context).getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		// Example: a width of 1080 gives columns of 154, 1078 in all, so the left padding is 1; a
		// width of 720 gives 102, 714 in all, and a padding of 3.
		int padding = width/7;
		int paddingLeft = (width - padding*7)/2;
		int paddingRight = 0;
		int paddingTop = 0;
		int paddingBottom = 0;
		this.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}
}
