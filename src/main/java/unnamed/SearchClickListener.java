/*
 * Records an analytics event for the top search box, then opens the keyword search screen with the
 * slide transition; no extras are passed to the new screen.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.solvivo.app.tudi.activity.IndexActivity;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;

/**
 * 首页搜索框点击事件处理
 * 
 */
public final class SearchClickListener implements View.OnClickListener {
	final IndexActivity activity;

	public SearchClickListener(IndexActivity activity) {
		this.activity = activity;
	}

	/**
	 * 首页搜索框点击事件处理
	 */
	@Override
	public void onClick(View v) {
		StatService.onEvent(activity, "top_searchclick", "顶部搜索框点击量");
		Intent intent = new Intent(activity.context, KeywordSearchActivity.class);
		activity.startActivitySlide(intent);
	}
}
