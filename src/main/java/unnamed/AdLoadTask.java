/*
 * Fetches the banner ad list on a background thread, then builds the index screen's banner from it
 * on the UI thread. Ads with a blank image are dropped first. Each remaining ad gets a thumbnail
 * URL, an ImageView with a click handler and, when there are at least two ads, an indicator dot.
 * The results go into shared activity fields (adInfos, adUrls, advertImages, adImageViews,
 * adAdapter), which the page listener, auto-scroll thread and handler later read. A null result,
 * or an empty list after filtering, hides the banner layout.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.IndexActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广告位加载任务
 * 
 */
public final class AdLoadTask extends AsyncTask {
	/** 错误抓取 **/
	private Exception error;
	/** 任务取消状态 **/
	private boolean cancelled;

	final IndexActivity activity;

	private AdLoadTask(IndexActivity activity) {
		this.activity = activity;
	}

	public AdLoadTask(IndexActivity activity, byte flag) {
		this(activity);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchAds();
	}

	@Override
	protected void onPostExecute(Object result) {
		List<ADInfo> adInfoList = (List<ADInfo>) result;
		if (adInfoList != null) {
			activity.setAdInfos(adInfoList);
			Log.i("AdInfoList", adInfoList.toString());
			/** 判断图片地址是否为空 **/
			for (Iterator<ADInfo> iterator = activity.adInfos.iterator(); iterator .hasNext();) {
				ADInfo adInfo = iterator.next();
				// Removing through the iterator keeps the walk valid while entries are dropped.
				if (StringUtils.isBlank(adInfo.img))
					iterator.remove();
			}
			int size = activity.adInfos.size();
			if (size == 0)
				activity.adLayout.setVisibility(View.GONE);
			else {
				activity.adUrls = new String[size];
				activity.advertImages = new ArrayList<ImageView>(size);
				for (int i = 0; i < size; i++) {
					final ADInfo adInfo = activity.adInfos.get(i);
					String imgPath = adInfo.img;
					// Each URL requests a thumbnail as wide as the screen and 100 dp tall,
					// converted to pixels.
					activity.adUrls[i] = ImageUrlUtils.buildThumbnailUrl(
							imgPath, false, ScreenUtils.getScreenWidth(activity.context), DensityUtils.dipToPx(activity.context, 100.0F));
					ImageView image = new ImageView(activity.context);
					image.setScaleType(ImageView.ScaleType.FIT_XY);
					activity.advertImages.add(image);
					image.setOnClickListener(new AdClickListener(activity, adInfo));
				}
				/** 初始化指示器 **/
				if (size > 1) {
					// Dots are built only for two or more ads. Dot 0 starts red (selected) and the
					// rest start white, which matches the setCurrentItem(0) call below.
					activity.adImageViews = new ImageView[size];
					activity.advertIndicatorLayout.removeAllViews();
					for (int i = 0; i < size; i++) {
						ImageView dot = new ImageView(activity.context);
						// Each dot is 10 by 10 pixels, with a left and right margin of 6 dp
						// converted to pixels.
						LinearLayout.LayoutParams wrap = new LinearLayout.LayoutParams(10, 10);
						int padding = DensityUtils.dipToPx(activity, 6.0F);
						wrap.setMargins(padding, 0, padding, 0);
						dot.setLayoutParams(wrap);
						activity.adImageViews[i] = dot;
						if (i == 0) {
							activity.adImageViews[i]
									.setBackgroundResource(R.drawable.shape_dot_red);
						} else {
							activity.adImageViews[i]
									.setBackgroundResource(R.drawable.shape_dot_white);
						}

						activity.advertIndicatorLayout.addView(activity.adImageViews[i]);
					}
				}

				/** 加载图片 **/
				activity.adAdapter = new ImagePagerAdapter(activity.adUrls, activity.advertPager, activity.advertImages);
				activity.advertPager.setAdapter(activity.adAdapter);
				activity.advertPager.setCurrentItem(0);
				activity.advertPager.setOnPageChangeListener(new IndexPageChangeListener(activity));
				// The handler is created here on the UI thread, so the auto-scroll thread's
				// messages move the pager on that thread.
				BannerHandler handler=new BannerHandler(activity);
				new Thread(new BannerAutoScroll(activity, handler)).start();
			}
			activity.listView.headerView = activity.adLayout;
		} else {
			activity.adLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 加载广告数据
	 * 
	 * @return 广告列表
	 */
	private List<ADInfo> fetchAds() {
		// Returns null when the task was cancelled before the request or when the request throws;
		// the exception is kept in error.
		List<ADInfo> detail = null;
		if (!cancelled) {
			try {
				detail = ApiRequests.getAdvertisements("2");
			} catch (Exception e) {
				e.printStackTrace();
				this.error = e;
			}
		}
		return detail;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		cancel(true);
		// The flag makes fetchAds skip the request if it has not started yet.
		cancelled = true;
	}
}
