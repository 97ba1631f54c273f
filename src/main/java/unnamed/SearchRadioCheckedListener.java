/*
 * Maps the three search-type radio buttons to types 1, 2 and 3 in the static
 * SearchActivity.searchType, which other search listeners use for option keys and region lookups,
 * then switches the screen to that type. An unknown id keeps the previous type but still calls
 * switchType.
 */
package unnamed;

import android.widget.RadioGroup;

import com.solvivo.app.tudi.R;
import com.solvivo.app.tudi.activity.SearchActivity;

public final class SearchRadioCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final SearchActivity activity;
	
	public SearchRadioCheckedListener(SearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.rb_zpg:
				SearchActivity.searchType = 1;
				break;
			case R.id.rb_tdzr:
				SearchActivity.searchType = 2;
				break;
			case R.id.rb_xmzr:
				SearchActivity.searchType = 3;
				break;
			default:
				break;
		}
		SearchActivity.switchType(activity, SearchActivity.searchType);
	}

}
