// Stand-in for achartengine's BarChart: draws the dataset's series as plain bars with the renderer's settings.
package org.achartengine.chart;

import android.graphics.Canvas;
import android.graphics.Paint;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import java.text.NumberFormat;
import java.util.Map;

public class BarChart {
	public enum Type {
		DEFAULT
	}

	private final XYMultipleSeriesDataset dataset;
	private final XYMultipleSeriesRenderer renderer;
	private float chartWidth;

	/**
	 * The type is ignored and bars are always drawn side by side, whereas achartengine's STACKED
	 * type draws the series' bars at the same x.
	 */
	public BarChart(XYMultipleSeriesDataset dataset, XYMultipleSeriesRenderer renderer, Type type) {
		this.dataset = dataset;
		this.renderer = renderer;
	}

	/** Shifts the visible x range by a drag of dx pixels, within the pan limits. */
	public void panBy(float dx) {
		XYMultipleSeriesRenderer r = renderer;
		double[] x = bounds();
		if (chartWidth <= 0 || x[1] <= x[0]) {
			return;
		}
		double shift = -dx * (x[1] - x[0]) / chartWidth;
		if (r.panLimits != null) {
			shift = Math.max(shift, r.panLimits[0] - x[0]);
			shift = Math.min(shift, r.panLimits[1] - x[1]);
		}
		r.xAxisMin = x[0] + shift;
		r.xAxisMax = x[1] + shift;
	}

	/** minX, maxX, minY, maxY: the renderer's, or else the data's. */
	private double[] bounds() {
		XYMultipleSeriesRenderer r = renderer;
		double[] b = { Double.MAX_VALUE, -Double.MAX_VALUE, Double.MAX_VALUE, -Double.MAX_VALUE };
		for (int s = 0; s < dataset.getSeriesCount(); s++) {
			XYSeries series = dataset.getSeriesAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				b[0] = Math.min(b[0], series.getX(i) - 0.5);
				b[1] = Math.max(b[1], series.getX(i) + 0.5);
				b[2] = Math.min(b[2], series.getY(i));
				b[3] = Math.max(b[3], series.getY(i));
			}
		}
		double[] set = { r.xAxisMin, r.xAxisMax, r.yAxisMin, r.yAxisMax };
		for (int i = 0; i < 4; i++) {
			if (!Double.isNaN(set[i])) {
				b[i] = set[i];
			}
		}
		return b;
	}

	public void draw(Canvas canvas, int width, int height, Paint paint) {
		XYMultipleSeriesRenderer r = renderer;
		int left = r.margins[1], top = r.margins[0], right = width - r.margins[3], bottom = height - r.margins[2];
		chartWidth = right - left;
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		if (r.applyBackgroundColor) {
			canvas.drawColor(r.backgroundColor);
		}
		paint.setColor(r.marginsColor);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, width, bottom, paint);

		paint.setColor(r.labelsColor);
		paint.setTextSize(r.chartTitleTextSize);
		paint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(r.chartTitle, width / 2f, top / 2f + r.chartTitleTextSize / 2f, paint);

		double[] b = bounds();
		if (right <= left || bottom <= top || b[1] <= b[0] || b[3] <= b[2]) {
			return;
		}
		double xScale = (right - left) / (b[1] - b[0]);
		double yScale = (bottom - top) / (b[3] - b[2]);
		NumberFormat format = NumberFormat.getNumberInstance();
		format.setMaximumFractionDigits(2);
		format.setGroupingUsed(false);

		paint.setTextSize(r.labelsTextSize);
		for (int i = 0; r.yLabels > 0 && i <= r.yLabels; i++) {
			double value = b[2] + i * (b[3] - b[2]) / r.yLabels;
			float y = (float) (bottom - (value - b[2]) * yScale);
			paint.setColor(r.yLabelsColor);
			paint.setTextAlign(r.yLabelsAlign);
			canvas.drawText(format.format(value), left - 4, y + r.labelsTextSize / 3, paint);
			if (r.showGrid) {
				paint.setColor(r.axesColor);
				paint.setAlpha(60);
				canvas.drawLine(left, y, right, y, paint);
			}
		}
		paint.setColor(r.xLabelsColor);
		paint.setTextAlign(r.xLabelsAlign);
		for (Map.Entry<Double, String> label : r.xTextLabels.entrySet()) {
			if (label.getKey() >= b[0] && label.getKey() <= b[1]) {
				float x = (float) (left + (label.getKey() - b[0]) * xScale);
				canvas.drawText(label.getValue(), x, bottom + r.labelsTextSize + 4, paint);
			}
		}

		canvas.save();
		canvas.clipRect(left, top, right, bottom);
		int count = dataset.getSeriesCount();
		float halfWidth = r.barWidth > 0 ? r.barWidth / 2 : (float) (xScale / (2 * (1 + r.barSpacing)));
		for (int s = 0; s < count; s++) {
			XYSeries series = dataset.getSeriesAt(s);
			SimpleSeriesRenderer seriesRenderer = r.getSeriesRendererAt(s);
			for (int i = 0; i < series.getItemCount(); i++) {
				float center = (float) (left + (series.getX(i) - b[0]) * xScale) + halfWidth * 2 * (s - (count - 1) / 2f);
				float y = (float) (bottom - (series.getY(i) - b[2]) * yScale);
				paint.setColor(seriesRenderer.getColor());
				canvas.drawRect(center - halfWidth, Math.min(y, bottom), center + halfWidth, Math.max(y, bottom), paint);
				if (seriesRenderer.isDisplayChartValues()) {
					paint.setTextSize(seriesRenderer.getChartValuesTextSize());
					paint.setTextAlign(seriesRenderer.getChartValuesTextAlign());
					paint.setColor(r.labelsColor);
					canvas.drawText(format.format(series.getY(i)), center, y - 4, paint);
				}
			}
		}
		canvas.restore();
		paint.setColor(r.axesColor);
		canvas.drawLine(left, bottom, right, bottom, paint);
		canvas.drawLine(left, top, left, bottom, paint);
	}
}
