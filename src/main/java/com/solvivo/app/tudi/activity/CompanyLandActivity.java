/*
 * Shows the land holdings of one company as a list and opens a land's details when it is tapped.
 * loadCompanyLands re-reads the company from the intent and starts a CompanyLandLoadTask. The task
 * reaches the company fields, the list, the adapter and the count view through the static getters.
 * landList is the same list the adapter was built on. refresh repeats the whole load.
 */
package com.solvivo.app.tudi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.Company;
import com.solvivo.app.entity.CompanyLand;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.CompanyLandAdapter;
import unnamed.CompanyLandLoadTask;

/**
 * 房企拿地状况
 */
public class CompanyLandActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	private String sessionToken;
	private String companyId = "";
	private String companyName = "";
	private String cityName = "";

	private TextView landNumView;
	private ListView landListView;

	private CompanyLandAdapter landAdapter;
	private List<CompanyLand> landList;

	public static String getCompanyId(CompanyLandActivity a) { return a.companyId; }
	public static String getCompanyName(CompanyLandActivity a) { return a.companyName; }
	public static String getCityName(CompanyLandActivity a) { return a.cityName; }
	public static String getSessionToken(CompanyLandActivity a) { return a.sessionToken; }
	public static List<CompanyLand> getLandList(CompanyLandActivity a) { return a.landList; }
	public static CompanyLandAdapter getLandAdapter(CompanyLandActivity a) { return a.landAdapter; }
	public static TextView getLandNumView(CompanyLandActivity a) { return a.landNumView; }
	public static void onLoadStart(CompanyLandActivity a) { a.showList(); }
	public static void onLoadSuccess(CompanyLandActivity a) { a.fadeOutOverlay(); }
	public static void onLoadFailed(CompanyLandActivity a) { a.fadeInContent(); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_company_land, 3);

		showMessage("返回", "房企拿地状况", "");

		landNumView = (TextView) findViewById(R.id.tvLandNum);
		landListView = (ListView) findViewById(R.id.lvCompanyLand);
		// The list must exist before the adapter is built on it and before the first load, which
		// happens at the end of onCreate.
		landList = new ArrayList<CompanyLand>();
		landAdapter = new CompanyLandAdapter(this, landList);
		landListView.setAdapter(landAdapter);
		landListView.setOnItemClickListener(this);

		loadCompanyLands();
	}

	// 加载公司的拿地信息
	private void loadCompanyLands() {
		// This runs on every load, so a refresh also re-reads the token and the intent's company
		// fields.
		sessionToken = new AppPrefs(this).getUserId();

		if ((getIntent() != null) && (getIntent().getExtras() != null)) {
			Company c = (Company) getIntent().getExtras().getSerializable(
					"Company");
			companyId = c.sCompanyID;
			cityName = c.sCity;
			companyName = c.sCompanyName;
		}

		CompanyLandLoadTask task = new CompanyLandLoadTask(this);
		task.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// getItemAt can yield null for a position; only a non-null land opens details with type 1,
		// the parcel id, the "company_land" source and the company's city.
		CompanyLand land = landAdapter.getItemAt(position);
		if (land != null) {
			Intent i = new Intent(this, LandDetailsNewActivity.class);
			i.putExtra("type", 1);
			i.putExtra("land", land.sParcelID);
			i.putExtra("from", "company_land");
			i.putExtra("city", cityName);
			startActivitySlide(i);
		}
	}

	@Override
	protected final void refresh() {
		super.refresh();

		loadCompanyLands();
	}
}
