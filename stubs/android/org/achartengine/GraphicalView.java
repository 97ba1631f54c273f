// Stand-in for achartengine's GraphicalView: a View that draws its bar chart and pans it sideways.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.achartengine.chart.BarChart;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
	private final BarChart chart;
	private final XYMultipleSeriesRenderer renderer;
	private final Paint paint = new Paint();
	private float lastX;

	public GraphicalView(Context context, BarChart chart, XYMultipleSeriesRenderer renderer) {
		super(context);
		this.chart = chart;
		this.renderer = renderer;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		chart.draw(canvas, getWidth(), getHeight(), paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (renderer.panXEnabled) {
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				chart.panBy(event.getX() - lastX);
				invalidate();
			}
			lastX = event.getX();
			super.onTouchEvent(event);
			return true;
		}
		return super.onTouchEvent(event);
	}
}
