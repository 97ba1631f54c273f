package unnamed;

import android.view.View;

import com.solvivo.app.tudi.activity.MapSearchActivity;

/**
 * 地图弹窗关闭点击监听器
 * 关闭分类选择弹出窗口
 */
public final class MapDismissClickListener implements View.OnClickListener {

    final MapSearchActivity activity;

    public MapDismissClickListener(MapSearchActivity s) {
        activity = s;
    }

    @Override
    public final void onClick(View view) {
        // Dismisses without a null check, so the popup must exist when this listener fires.
        MapSearchActivity.getPopupWindow(activity).dismiss();
    }
}
