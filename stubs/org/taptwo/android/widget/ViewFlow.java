/*
 * Stand-in for the ViewFlow paging widget library (org.taptwo.android.widget.ViewFlow, with its
 * listener ViewFlow.ViewSwitchListener; one member is called under its shrunk name b): shows one
 * adapter view at a time and moves to the next or previous one on a sideways fling.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

public class ViewFlow extends FrameLayout {

	/** Told of each page change. */
	public interface ViewSwitchListener {

		/** Called with the view now shown and its page index. */
		void onSwitched(View view, int position);
	}

	private final GestureDetector detector;
	private int current = 0;
	private ViewSwitchListener listener;
	private CircleFlowIndicator indicator;

	public ViewFlow(Context context) {
		this(context, null);
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onFling(MotionEvent down, MotionEvent up, float vx, float vy) {
				int page = vx < 0 ? current + 1 : current - 1;
				if (Math.abs(vx) < Math.abs(vy) || page < 0 || page >= getChildCount()) {
					return false;
				}
				setSelection(page);
				return true;
			}
		});
	}

	/** Builds one child view per adapter item and shows the first. */
	public void setAdapter(Adapter adapter) {
		removeAllViews();
		// Every adapter item becomes a child here at once, so getChildCount() is the page count.
		// The library's ViewFlow keeps only a buffer of views around the current page.
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getView(i, null, this));
		}
		setSelection(0);
	}

	/** No counterpart in this stand-in: the caller runs it between setAdapter and setFlowIndicator; it does nothing. */
	public void b() {
	}

	/** Attaches the indicator and tells it the pages. */
	public void setFlowIndicator(CircleFlowIndicator flowIndicator) {
		indicator = flowIndicator;
		indicator.setPage(getChildCount(), current);
	}

	/** Sets the listener told of each page change. */
	public void setOnViewSwitchListener(ViewSwitchListener pageListener) {
		listener = pageListener;
	}

	/** Shows the given page and tells the indicator and the listener. */
	public void setSelection(int page) {
		current = page;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(i == page ? VISIBLE : GONE);
		}
		if (indicator != null) {
			indicator.setPage(getChildCount(), page);
		}
		if (listener != null) {
			listener.onSwitched(getChildAt(page), page);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		detector.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		return true;
	}
}
