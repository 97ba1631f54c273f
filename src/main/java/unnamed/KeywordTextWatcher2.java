/*
 * Text watcher for the search screen's input fields. After each edit it copies the full text into
 * the field of the activity's current sift that matches the watched EditText's id. It then stores
 * that sift under the current search type in both siftMap and siftHistory.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SearchActivity;

public final class KeywordTextWatcher2 implements TextWatcher {
	final SearchActivity activity;
	private EditText editText;

	public KeywordTextWatcher2(SearchActivity activity,
			EditText editText) {
		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void onTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public final void afterTextChanged(Editable arg0) {
		String str = arg0.toString();
		// An EditText whose id matches no case changes no field, but the sift is still stored
		// again below.
		switch (this.editText.getId()) {
		case R.id.et_search:
			this.activity.sift.keyword = str;
			break;
		case R.id.et_price_min:
			this.activity.sift.minamount = str;
			break;
		case R.id.et_price_max:
			this.activity.sift.maxamount = str;
			break;
		case R.id.et_area_min:
			this.activity.sift.minarea = str;
			break;
		case R.id.et_area_max:
			this.activity.sift.maxarea = str;
			break;
		}
		this.activity.siftMap.put(SearchActivity.searchType,
				this.activity.sift);
		this.activity.siftHistory.put(
				SearchActivity.searchType, this.activity.sift);
	}
}
