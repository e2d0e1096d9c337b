/*
 * TextView subclass that always reports itself focused. TextView only runs marquee ellipsizing for
 * a focused or selected view, so the text keeps scrolling without the view taking real focus.
 */
package com.obrarel.puddingmusic.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

//定义一个滚动的Textview
public class MarqueeTextView extends TextView {

	public MarqueeTextView(Context context) {
		super(context);
	}

	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// 始终返回true即可
	@Override
	public boolean isFocused() {
		return true;
	}
}
