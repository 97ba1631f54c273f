/*
 * Draws a single-series bar chart from the "landdata" double array, with one bar per value. Each
 * bar is labelled with the time of the matching `DateLayer` in the "landDataList" extra. The y
 * axis is stretched above the largest value by a margin that grows with its order of magnitude.
 * The x axis shows about eight bars at a time and can be panned sideways only.
 */
package com.solvivo.app.tudi.activity;

import android.graphics.Color;
import android.graphics.Paint.Align;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.solvivo.app.entity.DateLayer;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.achartengine.chart.BarChart.Type;
import org.achartengine.model.CategorySeries;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

import org.achartengine.ChartFactory;

public class ChartViewActivity extends BaseActivity {

	private LinearLayout chartContainer;
	private List<DateLayer> dateLayers = new ArrayList<DateLayer>();
	
	private String chartTitle;
	private double[] values;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_chartview, 1);
		
		if (getIntent().getStringExtra("chartTitle") != null) {
			chartTitle = getIntent().getStringExtra("chartTitle");
		}
		showMessage("返回", chartTitle, "");

		if (getIntent().getDoubleArrayExtra("landdata") != null) {
			values = getIntent().getDoubleArrayExtra("landdata");
		}

		// The array must hold at least as many `DateLayer` entries as there are values, because
		// labels are read by the same index.
		Object[] obj = (Object[]) getIntent().getSerializableExtra("landDataList");
		for (Object layer : obj) {
			dateLayers.add((DateLayer) layer);
		}

		chartContainer = (LinearLayout) findViewById(R.id.llayout_chartview);
		chartContainer.removeAllViews();

		String[] titles = new String[]{chartTitle};
		// This local list shadows the field, so the field is written as `this.values` from here
		// on.
		List<double[]> values = new ArrayList<double[]>();
		values.add(this.values);
		//给最大纵坐标留出一点余量
		List<Double> list = new ArrayList<Double>();
		for (int i = 0; i < values.size(); i++) {
			for (double temp : values.get(i)) {				
				list.add(temp);				
			}
		}
		// `Collections.max` throws on an empty list, so "landdata" needs at least one value.
		double max = Collections.max(list);
		double maxLabel = 0;
		// Headroom is one step of the max's magnitude. For example, 7 gives 8, 250 gives 350 and
		// 4200 gives 5200. Above a million the step is 500000.
		if (max <= 10) {
			maxLabel = max + 1;
		}
		else if (max > 10 && max <= 100) {
			maxLabel = max + 10;
		}
		else if (max > 100 && max <= 1000) {
			maxLabel = max + 100;
		}
		else if (max > 1000 && max <= 10000) {
			maxLabel = max + 1000;
		}
		else if (max > 10000 && max <= 100000) {
			maxLabel = max + 10000;
		}
		else if (max > 100000 && max <= 1000000) {
			maxLabel = max + 100000;
		}
		else if (max > 1000000 && max <= 10000000) {
			maxLabel = max + 500000;
		}
		
		XYMultipleSeriesRenderer renderer = createRenderer(new int[]{getResources().getColor(R.color.chart_bar)});
		renderer.setChartTitle("");
		renderer.setXTitle("");
		renderer.setYTitle("");
		// 横坐标最小值
		renderer.setXAxisMin(0.5);
		// 横坐标最大值
		renderer.setXAxisMax(8.5);
		renderer.setYAxisMin(0);
		// 纵坐标最大值
		renderer.setYAxisMax(maxLabel);
		renderer.setAxesColor(Color.BLACK);
		renderer.setLabelsColor(Color.BLACK);
		renderer.setMarginsColor(getResources().getColor(R.color.window_bg));
		renderer.setXLabelsColor(Color.BLACK);
		renderer.setYLabelsColor(0,Color.BLACK);		
		renderer.getSeriesRendererAt(0).setDisplayChartValues(true);//在柱上显示数值
		renderer.getSeriesRendererAt(0).setChartValuesTextSize(18);
		renderer.getSeriesRendererAt(0).setChartValuesTextAlign(Align.CENTER);
		// Zero numeric x labels leaves only the text labels added below.
		renderer.setXLabels(0);
		renderer.setYLabels(10);
		renderer.setShowLegend(false);
		for(int i = 0; i< this.values.length; i++){
			// Bar i sits at x = 1 + i, because `CategorySeries.toXYSeries` numbers points from 1.
			// The label here therefore lines up with the bar.
			renderer.addXTextLabel(1 + i, dateLayers.get(i).time);
		}
		renderer.setXLabelsAlign(Align.CENTER);
		renderer.setYLabelsAlign(Align.RIGHT);
		renderer.setZoomEnabled(false,false);
		renderer.setPanEnabled(true,false);
		// The pan limits span from 0 to n + 1 on the x axis, enough to reach the last bar at x =
		// n.
		renderer.setPanLimits(new double[] {0, this.values.length + 1, 0, 0});
		renderer.setApplyBackgroundColor(true);
		renderer.setBackgroundColor(getResources().getColor(R.color.window_bg));
		renderer.setBarWidth(30f);
		renderer.setBarSpacing(0.5);

		View barView =  ChartFactory.getBarChartView(this,buildDataset(titles,values), 
				renderer,Type.DEFAULT);

		chartContainer.addView(barView);
	}

	/**
	 * The loop runs once, for i = 0 only, so only `colors[0]` is used. It adds the single series
	 * renderer that `getSeriesRendererAt(0)` in `onCreate` relies on.
	 */
	private XYMultipleSeriesRenderer createRenderer(int[] colors) {
		XYMultipleSeriesRenderer renderer = new XYMultipleSeriesRenderer();

		renderer.setAxisTitleTextSize(20);
		renderer.setChartTitleTextSize(20);
		// AChartEngine reads the margins in the order top, left, bottom, right, so the left side
		// gets 80 pixels for the y labels.
		renderer.setMargins(new int[] { 60, 80, 0, 20 });
		renderer.setLabelsTextSize(getResources()
				.getDimensionPixelSize(R.dimen.chartview_label_text));
		renderer.setLegendTextSize(15);

		for (int i = 0; i <= 0; i++) {
			SimpleSeriesRenderer r = new SimpleSeriesRenderer();
			r.setColor(colors[i]);
			renderer.addSeriesRenderer(r);
		}

		return renderer;
	}

	private static XYMultipleSeriesDataset buildDataset(String[] titles,
			List<double[]> values) {
		XYMultipleSeriesDataset dataset = new XYMultipleSeriesDataset();

		// Only the first title and value array are used, which gives one series to match the
		// single renderer.
		for (int i = 0; i <= 0; i++) {
			CategorySeries series = new CategorySeries(titles[i]);
			double[] v = values.get(i);
			for (double value : v) {
				series.add(value);
			}
			dataset.addSeries(series.toXYSeries());
		}
		return dataset;
	}
}
