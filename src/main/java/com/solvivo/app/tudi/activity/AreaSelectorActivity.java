/*
 * Lets the user pick districts of one city and returns the choice inside a `Sift` object as the
 * result. Names and ids come either from the incoming sift or from `AreaDao` for the city. They
 * are semicolon-separated strings split into parallel lists of `AreaLayer`, so index i of each
 * string describes the same area. A toggle button selects or clears all areas, and the confirm
 * button writes the chosen ids back to `sift.district` as a comma-separated string.
 */
package com.solvivo.app.tudi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.solvivo.app.entity.AreaLayer;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AreaAdapter;
import unnamed.AreaDao;
import unnamed.AreaItemClickListener;

public class AreaSelectorActivity extends BaseActivity {
	private ListView listView;
	private AreaDao areaDao;
	private AreaAdapter adapter;	
	private Button selectAllButton;
	private Button deleteButton;
	private LinearLayout deleteBar;
	private List<AreaLayer> areaLayers;
	private List<Boolean> selectedFlags;
	private String areaNames;
	private String areaIds;
	private Sift sift;
	/**
	 * This default is replaced in `onCreate` by the sift's city or the "cityname" extra.
	 */
	private String cityName = "北京市";

	AdapterView.OnItemClickListener itemClickListener = new AreaItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.list, 1);
		showMessage("", "区域筛选", "取消");

		// 获取已选的区域信息
		if (getIntent().getSerializableExtra("sift") != null) {
			sift = (Sift) getIntent().getSerializableExtra("sift");
		}else{
			sift = new Sift();
		}
		// The city from sift picks the area lists below, unless a "cityname" extra names another.
		cityName = sift.CityName;
		if(getIntent().getStringExtra("cityname")!=null){
			cityName = getIntent().getStringExtra("cityname");
		}
		areaDao = app.getAreaDao();
		// Reusing the sift's names keeps the list in the order it had before. Its comma-separated
		// ids are converted to semicolons so both strings split the same way.
		if (!TextUtils.isEmpty(sift.areaNames)) {
			areaNames = sift.areaNames;
			areaIds = sift.district.replaceAll(",", ";");
		} else {
			areaNames = areaDao.getAreaNames(1,cityName);
			areaIds = areaDao.getAreaIds(cityName);
		}

		areaLayers = new ArrayList<AreaLayer>();
		selectedFlags = new ArrayList<Boolean>();

		// Names and ids are split by index, so `areaIds` must hold at least as many entries as
		// `areaNames`.
		for (int index = 0; index < areaNames.split(";").length; index++) {
			AreaLayer areaLayer = new AreaLayer();
			areaLayer.setAreaName(areaNames.split(";")[index]);
			areaLayer.setAreaId(areaIds.split(";")[index]);
			areaLayer.setSelected(true);
			// Each id is matched against the whole comma-separated ids in the district string.
			if (!Arrays.asList(sift.district.split(",")).contains(areaIds.split(";")[index])) {
				areaLayer.setSelected(false);
			}
			areaLayers.add(areaLayer);
			// These flags are all true whatever the area's selection state, so selection is
			// carried only by `AreaLayer`.
			selectedFlags.add(true);
		}

		listView = (ListView) findViewById(R.id.lv);
		adapter = new AreaAdapter(activityContext, areaLayers, selectedFlags);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);		

		deleteBar = (LinearLayout) findViewById(R.id.llayout_list_delete);
		deleteBar.setVisibility(View.VISIBLE);
		selectAllButton = (Button) findViewById(R.id.btn_delete_cancel);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		selectAllButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		selectAllButton.setText("取消全选");
		deleteButton.setText("完成");

		//当前未选择全部区域时，按钮显示全选
		if (!(sift.district.length() == 0)) {
			if (!(sift.district.split(",").length == areaIds.split(";").length)) {
				selectAllButton.setText("全选");
			}
		}	
	}

	@Override
	protected final void onHeaderAction(int action) {
		super.onHeaderAction(action);
		// Header action 1 is the right-hand "取消" button set in `showMessage`, and it leaves
		// without setting a result.
		if (action == 1) {
			goBack();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_delete_cancel:// 取消/全选
			boolean isSelectAll = false;
			// The current label decides the direction, so the label must stay in step with the
			// real selection.
			if (selectAllButton.getText().equals("取消全选")) {
				isSelectAll = false;
				selectAllButton.setText("全选");
			} else if (selectAllButton.getText().equals("全选")) {
				isSelectAll = true;
				selectAllButton.setText("取消全选");
			}
			for (int index = 0; index < areaNames.split(";").length; index++) {
				areaLayers.get(index).setSelected(isSelectAll);
			}
			// After clearing all, the first area is reselected so that at least one area always
			// remains chosen.
			if(isSelectAll == false){
				areaLayers.get(0).setSelected(true);
			}			
			adapter.notifyDataSetChanged();
			break;
		case R.id.btn_delete:// 确定
			StringBuffer areaIndex = new StringBuffer();
			for (int i = 0; i < areaNames.split(";").length; i++) {
				if (areaLayers.get(i).isSelected()) {
					areaIndex.append(areaLayers.get(i).areaId);
					areaIndex.append(",");
				}
			}

			// Example: three areas with ids 3 and 5 chosen give "3,5,", which splits into 2 parts
			// because trailing empty strings are dropped; 2 ≠ 3, so the text is "部分区县".
			if (areaIndex.toString().split(",").length == areaNames.split(";").length) {

				sift.areaSelectTxt = "全部区县";
			} else {
				sift.areaSelectTxt = "部分区县";
			}

			// With nothing chosen the screen stays open and shows a toast instead of returning.
			if (areaIndex.length() == 0) {
				showToast("区域至少选择一个");
				break;
			} else {
				// Drops the trailing comma left by the append loop, turning "3,5," into "3,5".
				areaIndex.deleteCharAt(areaIndex.length() - 1);
			}

			Intent intent = new Intent();

			sift.district = areaIndex.toString();
			intent.putExtra("sift", sift);
			setResult(RESULT_OK, intent);
			finish();
			break;
		default:
			break;
		}
	}
}
