package com.obrarel.puddingmusic.adapter.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obrarel.puddingmusic.R;
import com.obrarel.puddingmusic.state.AppConfig;
import com.obrarel.puddingmusic.util.Utils;

/**
 * Fixed-size badge (AppConfig.cellWidth by cellHeight, the main grid's cell size) showing a number, with a month label only
 * on the first badge.
 */
public final class BadgeView extends LinearLayout
{

	private Context context;
	private RelativeLayout background;
	private TextView numberText;
	private TextView detailText;
	private Animation fadeAnimation;

	public BadgeView(Context context)
	{
		super(context);
		this.context = context;
		this.fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
		// Keeps the fade's end state instead of snapping back when it finishes.
		this.fadeAnimation.setFillAfter(true);
		View item = LayoutInflater.from(this.context).inflate(R.layout.badge,null);
		item.setLayoutParams(new RelativeLayout.LayoutParams(AppConfig.cellWidth, AppConfig.cellHeight));
		this.background = (RelativeLayout) item.findViewById(R.id.background);
		this.numberText = (TextView) item.findViewById(R.id.number);
		this.detailText = (TextView) item.findViewById(R.id.detailtext);
		this.detailText.setAnimation(this.fadeAnimation);
		this.detailText.setVisibility(View.GONE);
		addView(item);
	}
	
	//设置不同的标签样式
	public final void update(int day, int month)
	{
		this.numberText.setText(String.valueOf(day));
		// Day 1 shows the month name on the detail background. Any other day hides the
		// label and clears its text, so a reused badge loses an old month.
		if (day == 1)
		{
			this.background.setBackgroundResource(R.drawable.detail_bg);
			this.detailText.setVisibility(View.VISIBLE);
			this.detailText.setText(Utils.chineseMonthName(month));
		}
		else
		{
			this.background.setBackgroundResource(R.drawable.today_bg);
			this.detailText.setVisibility(View.GONE);
			this.detailText.setText("");
		}
	}
}
