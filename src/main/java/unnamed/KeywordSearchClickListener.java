/*
 * Handles the keyword search screen's buttons. The type area opens a type popup; the search button
 * opens the land list screen with the current tab and the trimmed keyword. A non-blank keyword is
 * also saved as a history entry and passed along as "sift".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.KeywordSearchActivity;
import com.solvivo.app.tudi.activity.LandZpgActivity;

public final class KeywordSearchClickListener implements View.OnClickListener {
	final KeywordSearchActivity activity;

	public KeywordSearchClickListener(KeywordSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rlayout_keywordsearch_type:// 类型选择
			KeywordSearchActivity.showTypePopup(activity);
			break;
		case R.id.btn_keywordsearch_search:// 搜索
			String keyword = activity.getKeywordInput().getText().toString().trim();
			Intent intent = new Intent(activity.getContext(), LandZpgActivity.class);
			intent.putExtra("currentFlag", activity.getCurrentTab());
			intent.putExtra("from", "keywordSearchActivity");
			intent.putExtra("keyword", keyword);
			Sift sift = null;
			if (!StringUtils.isBlank(keyword)) {
				sift = new Sift();
				sift.type = activity.getCurrentTab()+"";
				sift.keyword = keyword;
				// 转义单引号，避免关键字破坏查询条件
				activity.getSearchManager().saveSift(sift,
						"keyword='" + keyword.replace("'", "''") + "'"+"AND type= '"+activity.getCurrentTab()+"'");
				intent.putExtra("sift", sift);
			}
			activity.launchIntent(intent);
			break;
		default:
			break;
		}
	}
}
