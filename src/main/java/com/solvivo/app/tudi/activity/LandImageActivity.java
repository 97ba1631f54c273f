/*
 * Shows a swipeable set of zoomable land pictures. The "picUrl" extra holds entries separated by
 * "|", each in the form "url;name". Each url becomes a thumbnail URL sized to the screen width,
 * and each name becomes a page title with a per-prefix count. One ImageViewTouch is created per
 * picture, the pager opens at "iv_position", and LandImagePageListener can track the page through
 * the static currentPosition accessors.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.ImageViewTouch;
import com.solvivo.app.view.ImageViewTouchBase.DisplayType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ImagePagerAdapter;
import unnamed.ImageUrlUtils;
import unnamed.LandImagePageListener;
import unnamed.Logger;
import unnamed.ScreenUtils;

public class LandImageActivity extends BaseActivity {

	private ViewPager pager;
	private ImageViewTouch imageView;
	/**
	 * Holds one view per entry of picUrls, at the same index.
	 */
	private ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
	private int screenWidth;
	private ImagePagerAdapter pagerAdapter;
	private String[] picUrls = null;
	private String[] picNames = null;
	private int currentPosition = 0;

	public static String[] getPicUrls(LandImageActivity activity) {
		return activity.picUrls;
	}

	public static ArrayList<ImageView> getImageViews(LandImageActivity activity) {
		return activity.imageViews;
	}

	public static int getCurrentPosition(LandImageActivity activity) {
		return activity.currentPosition;
	}

	public static void setCurrentPosition(LandImageActivity activity, int position) {
		activity.currentPosition = position;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.land_image, 1);
		setBackMode((byte) 2);
		pager = (ViewPager) findViewById(R.id.img_pag);
		PagerTitleStrip strip = (PagerTitleStrip) findViewById(R.id.title);
		screenWidth = ScreenUtils.getScreenWidth(activityContext);
		strip.setTextColor(getResources().getColor(R.color.white));
		strip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
		// highlight the current page title through the strip's private text view
		try {
			Field currTextField = strip.getClass().getDeclaredField("mCurrText");
			currTextField.setAccessible(true);
			TextView currText = (TextView) currTextField.get(strip);
			currText.setTextColor(getResources().getColor(R.color.orange));
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}

		// Each entry must contain ";" because pic[1] is read. For "x.jpg;Plan-1_a", the title
		// source is "Plan-1", since everything from the first "_" on is dropped.
		picUrls = getIntent().getStringExtra("picUrl").split("\\|");
		picNames = new String[picUrls.length];
		for (int i = 0; i < picUrls.length; i++) {
			String[] pic = picUrls[i].split(";");
			picUrls[i] = ImageUrlUtils.buildThumbnailUrl(pic[0], false, screenWidth, screenWidth);
			picNames[i] = pic[1].split("_")[0];
			Logger.log("landpic", picUrls[i]);
		}
		// count the pictures sharing each name prefix and insert the count after the prefix
		Map<String, Integer> countMap = new HashMap<String, Integer>();
		for (String string : picNames) {
			String key = string.split("-")[0];
			if (countMap.containsKey(key)) {
				countMap.put(key, countMap.get(key) + 1);
			} else {
				countMap.put(key, 1);
			}
		}
		for (int i = 0; i < picNames.length; i++) {
			int top = picNames[i].indexOf("-");
			if (top != -1) {
				String current = picNames[i].substring(0, top);
				picNames[i] = current + countMap.get(current) + picNames[i].substring(top);
			}
		}

		int position = getIntent().getIntExtra("iv_position", 0);
		// The title counts from 1: position 0 of three pictures shows "1/3".
		showMessage("返回", (position + 1) + "/" + picUrls.length, "");
		for (int i = 0; i < picUrls.length; i++) {
			// The field is reassigned on each pass and ends up holding the last view; the list
			// keeps all of them.
			imageView = new ImageViewTouch(activityContext, null);
			imageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
			imageViews.add(imageView);
		}

		pagerAdapter = new ImagePagerAdapter(picUrls, picNames, pager, imageViews);
		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(position);
		pager.setOnPageChangeListener(new LandImagePageListener(this));
	}

}
