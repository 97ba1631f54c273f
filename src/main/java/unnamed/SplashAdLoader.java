package unnamed;

import android.os.AsyncTask;

import com.solvivo.app.entity.ADInfo;
import com.solvivo.app.tudi.activity.MainSplashActivity;

import java.util.List;

/**
 * 启动页广告加载器
 * 异步加载开机广告
 */
public final class SplashAdLoader extends AsyncTask {

    /** 异常错误 */
    private Exception error;

    /** 是否取消 */
    private boolean cancelled;

    final MainSplashActivity activity;

    private SplashAdLoader(MainSplashActivity s) {
        super();
        activity = s;
    }

    public SplashAdLoader(MainSplashActivity s, byte byte0) {
        this(s);
    }

    @Override
    protected final Object doInBackground(Object aobj[]) {
        return loadAds();
    }

    @Override
    protected final void onPostExecute(Object obj) {

        List list = (List) obj;
        if (list != null) {
            MainSplashActivity.setAdList(activity, list);

            // Only the first entry is shown; an empty non-null list makes get(0) throw, so the
            // loader relies on the request returning at least one ad or null.
            ADInfo advertisement = (ADInfo) MainSplashActivity.getAdList(activity).get(0);
            if (advertisement != null && !StringUtils.isEmpty(advertisement.img)) {
                ImageDisplayHelper.displayImage(
                        ImageUrlUtils.buildThumbnailUrl(advertisement.img, false,
                                MainSplashActivity.getScreenWidth(activity),
                                MainSplashActivity.appOf(activity).screenHeight),
                        MainSplashActivity.getAdImageView(activity), false);
            }
        }
    }

    /**
     * 加载启动页广告
     */
    private List<ADInfo> loadAds() {
        List<ADInfo> adList = null;

        // The cancelled flag is checked once before the request; cancelling during the request
        // does not stop it, and a failure leaves error set and returns null.
        if (!cancelled) {
            try {
                adList = ApiRequests.getAdvertisements("1");
            } catch (Exception e) {
                e.printStackTrace();
                error = e;
            }
        }

        return adList;
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
        // Sets cancelled after super.onCancelled, so a later loadAds call on this instance skips
        // the request.
        cancel(true);
        cancelled = true;
    }
}
