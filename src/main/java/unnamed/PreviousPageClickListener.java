package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 上一页点击监听器
 * 切换到上一页
 */
public final class PreviousPageClickListener implements View.OnClickListener {

    final MapSearchActivity activity;

    public PreviousPageClickListener(MapSearchActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(View view) {
        // Needs more than one marker; page 0 still moves to -1, which the pager clamps.
        if (activity.markers.size() > 1) {
            MapSearchActivity.getPager(activity).setCurrentItem(MapSearchActivity.getPager(activity).getCurrentItem() - 1);
        }
    }
}
