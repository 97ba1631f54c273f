/*
 * Starts a location lookup when the GPS row's relocate button is clicked. It registers a
 * CityLocateLocationCallback and shows the "locating" text both on the row and in dataList index
 * 1, so a rebound row 1 keeps the same text.
 */
package unnamed;

import android.view.View;

import com.solvivo.app.tudi.R;

/**
 * 城市列表ListView，GPS定位点击监听
 */
final class CityLocateClickListener implements View.OnClickListener{
	final CityListAdapter adapter;
	final CityLocateViewHolder viewHolder;

	CityLocateClickListener(CityListAdapter cityListAdapter,
			CityLocateViewHolder cityLocateViewHolder) {
		adapter = cityListAdapter;
		viewHolder = cityLocateViewHolder;
	}

	@Override
	public final void onClick(View v) {
		this.adapter.locationService = this.adapter.app.getLocationHelper();
		this.adapter.locationService.startLocation();
		this.adapter.locationService.listener=new CityLocateLocationCallback(this);
		viewHolder.tvName.setText(this.adapter.context.getResources().getString(R.string.locating));
		// Index 1 is the GPS row built by CityListAdapter.getView, so the stored text survives
		// scrolling and rebinding.
		this.adapter.dataList.set(1, this.adapter.context.getResources().getString(R.string.locating));
	}
}
