/*
 * Full-screen image gallery for the URL array passed as "picUrls", opening at the zero-based
 * "iv_position". It builds one indicator dot and one zoomable ImageViewTouch per URL, then gives
 * the URLs, pager and views to ImagePagerAdapter. ImagePagerPageListener receives this activity
 * and the URLs, and the public accessors expose the current position, the views and the dots to
 * those helpers.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.ImageViewTouch;
import com.solvivo.app.view.ImageViewTouchBase.DisplayType;

import java.util.ArrayList;

import unnamed.ImagePagerAdapter;
import unnamed.ImagePagerPageListener;

public class ImagePagerActivity extends BaseActivity {

	private ArrayList<ImageView> imageViews;
	private ViewPager pager;
	private LinearLayout indicatorLayout;
	private ImageView[] indicators;
	/**
	 * Zero-based position of the page currently shown; the title displays it plus one.
	 */
	private int currentPosition;
	private ImagePagerAdapter pagerAdapter;
	private ImageViewTouch zoomImageView;

	public int getCurrentPosition() {
		return currentPosition;
	}

	public void setCurrentPosition(int position) {
		currentPosition = position;
	}

	public ArrayList<ImageView> getImageViews() {
		return imageViews;
	}

	public ImageView[] getIndicators() {
		return indicators;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.image_pager, 1);
		setBackMode((byte) 2);
		pager = (ViewPager) findViewById(R.id.img_pag);// 显示大图
		indicatorLayout = (LinearLayout) findViewById(R.id.layout_indicator);// 指示点
		// "picUrls" must be present as a String[]; a null array would throw at urls.length on the
		// next line.
		String[] urls = (String[]) getIntent()
				.getSerializableExtra("picUrls");
		currentPosition = getIntent().getIntExtra("iv_position", 0);
		// The two ints are added before string concatenation, so position 2 with 5 URLs gives
		// "3/5", not "21/5".
		super.showMessage("返回", currentPosition + 1 + "/" + urls.length, "");
		imageViews = new ArrayList<ImageView>();
		indicators = new ImageView[urls.length];
		ImageView iv;
		for (int i = 0; i < urls.length; i++) {
			iv = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					10, 10);
			params.setMargins(5, 0, 5, 0);
			iv.setLayoutParams(params);
			indicators[i] = iv;
			// Only the dot at the start position is selected; an "iv_position" outside 0 to length
			// - 1 leaves every dot unselected.
			if (i == currentPosition) {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_selected);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_unselected);
			}
			indicatorLayout.addView(indicators[i]);
		}
		// The field ends up holding only the last view created, while imageViews holds all of them
		// in URL order.
		for (int j = 0; j < urls.length; j++) {
			zoomImageView = new ImageViewTouch(activityContext, null);
			// 设置成适应屏幕
			zoomImageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
			imageViews.add(zoomImageView);
		}
		pagerAdapter = new ImagePagerAdapter(urls, pager, imageViews);
		pager.setAdapter(pagerAdapter);
		// The start page is set after the adapter, so that the position exists when the pager
		// jumps to it.
		pager.setCurrentItem(currentPosition);
		pager.setOnPageChangeListener(new ImagePagerPageListener(this, urls));
	}
}
