/*
 * Stand-in for the ViewFlow paging widget library (org.taptwo.android.widget.CircleFlowIndicator):
 * one dot per page, the current one filled.
 */
package org.taptwo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CircleFlowIndicator extends View {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private int count = 0;
	private int current = 0;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is fixed at four dp and the colour at gray here, unlike the ViewFlow library,
		// which reads its radius and colours from XML attributes.
		float density = context.getResources().getDisplayMetrics().density;
		radius = 4 * density;
		paint.setColor(Color.GRAY);
		paint.setStrokeWidth(density);
	}

	/** Called by ViewFlow with the number of pages and the page shown. */
	public void setPage(int pageCount, int page) {
		count = pageCount;
		current = page;
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		setMeasuredDimension(resolveSize((int) (3 * radius * count), widthSpec),
				resolveSize((int) (3 * radius), heightSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float step = 3 * radius;
		float x = (getWidth() - step * count) / 2 + step / 2;
		for (int i = 0; i < count; i++) {
			paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(x + i * step, getHeight() / 2f, radius, paint);
		}
	}
}
