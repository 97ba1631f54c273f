/*
 * Helpers for building achartengine chart parts, plus a holder for a context and a list of date
 * layers. The two static builders work alone: one makes a renderer with fixed text sizes and
 * margins, and the other turns arrays of values into a dataset of category series. Each builder
 * loop runs only for index 0, so only the first color, title and value array are used.
 */
package unnamed;

import android.content.Context;

import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.tudi.R;

import java.util.List;

import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public final class ChartHelper {
	public boolean showLabels = false;
	public boolean showGrid = false;
	public boolean panEnabled, zoomEnabled;
	public Context context;
	public List<DateLayer> dateLayers;

	/**
	 * The label text size comes from a dimension resource in pixels, while the other sizes are
	 * fixed floats. The colors array needs at least one element, because colors[0] is read.
	 */
	public static XYMultipleSeriesRenderer buildRenderer(int[] colors, Context context) {
		final XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();
		renderer.setAxisTitleTextSize(16.0F);
		renderer.setChartTitleTextSize(20.0F);
		// achartengine reads these margins in the order top, left, bottom, right.
		renderer.setMargins(new int[] { 40, 60, 0, 15 });
		renderer.setLabelsTextSize(context.getResources().getDimensionPixelSize(R.dimen.static_chartview_label_text));
		renderer.setLegendTextSize(15.0F);
		for (int i = 0; i <= 0; ++i) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
		}

		return renderer;
	}

	/**
	 * Each value becomes one category entry in array order, and the series is then converted to an
	 * XY series for the dataset. Given titles {"A"} and one array {3.0, 5.0}, the result is one
	 * series "A" with two points.
	 */
	public static XYMultipleSeriesDataset buildDataset(String[] titles, List<double[]> valuesList) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();
		for (int i = 0; i <= 0; ++i) {
			CategorySeries series = new CategorySeries(titles[i]);
			double[] values = valuesList.get(i);
			int count = values.length;

			for (int j = 0; j < count; ++j) {
				double value = values[j];
				series.add(value);
			}

			dataset.addSeries(series.toXYSeries());
		}

		return dataset;
	}

	/**
	 * Pan and zoom keep their default of false, and labels and grid are set to false again here.
	 */
	public ChartHelper(Context context, List<DateLayer> dateLayers) {
		this.showLabels = false;
		this.showGrid = false;
		this.context = context;
		this.dateLayers = dateLayers;
	}
}
