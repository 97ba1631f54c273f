/*
 * Shows the saved search records (Sift rows) as a list and lets the user open one or delete a
 * selection of them. onCreate finds the views, attaches listener objects that each hold this
 * activity, and starts LoadHistoryTask2 to fill the list. Those listeners reach the private fields
 * and the edit-mode flag only through the static accessors here. Deletion removes matching rows
 * from the database by _id and from siftList, then rebuilds the adapter. Each rebuild picks up the
 * current editMode.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DeleteButtonClickListener;
import unnamed.HistoryItemClickListener2;
import unnamed.HistoryItemLongClickListener;
import unnamed.LoadHistoryTask2;
import unnamed.SelectAllCheckListener2;
import unnamed.SiftAdapter;

// 浏览记录列表 
public class SearchHistoryListActivity extends BaseActivity {
	
	/** 当列表为空的时候显示 */
	private TextView tipView; //如果加载不到数据则显示提醒  
	private LinearLayout deleteLayout, selectAllLayout;
	private Button cancelButton, deleteButton;
	private CheckBox selectAllCheckBox;//全选
	
	/** 列表数据数组 */
	public List<Sift> siftList = new ArrayList<Sift>();
	/** 列表控件 */
	public ListView listView;
	/** 列表子项适配器，展示数据 */ 
	public SiftAdapter adapter; 
	public DatabaseHelper dbManager; //数据库工具类
	
	/** 是否为编辑模式 */
	private boolean editMode = false;
	/** 是否保存当前已选项不变 */
	private boolean keepSelected = false;
	/** 已选条目 */
	private List<Sift> selectedItems = new ArrayList<Sift>();
	
	/** 取消/删除按钮点击事件监听器 */
	View.OnClickListener clickListener = new DeleteButtonClickListener(this);
	/** 每条记录点击事件监听器 */
	AdapterView.OnItemClickListener itemClickListener = new HistoryItemClickListener2(this);
	/** 长按事件监听器 */
	AdapterView.OnItemLongClickListener itemLongClickListener = new HistoryItemLongClickListener(this);

	public static TextView getTipView(SearchHistoryListActivity activity) {
		return activity.tipView;
	}

	/**
	 * 打开所点击的记录
	 */
	public static void openHistory(SearchHistoryListActivity activity, int position) {
		// The position indexes siftList directly, which works because refreshAdapter builds the
		// adapter over this same list object, so rows and list indices match.
		Sift sift = activity.siftList.get(position);
		Intent intent = new Intent(activity.activityContext, LandZpgActivity.class);
		intent.putExtra("sift", sift);
		// Integer.parseInt throws NumberFormatException if type is null or not a decimal integer,
		// so every stored Sift needs a numeric type to be openable.
		intent.putExtra("currentFlag", Integer.parseInt(sift.type));
		activity.startActivity(intent);
	}

	/**
	 * Setters return the stored value so a caller can use the assignment as an expression.
	 */
	public static boolean setKeepSelected(SearchHistoryListActivity activity, boolean keepSelected) {
		activity.keepSelected = keepSelected;
		return keepSelected;
	}

	public static List<Sift> getSelectedItems(SearchHistoryListActivity activity) {
		return activity.selectedItems;
	}

	public static boolean setEditMode(SearchHistoryListActivity activity, boolean editMode) {
		activity.editMode = editMode;
		return editMode;
	}

	public static CheckBox getSelectAllCheckBox(SearchHistoryListActivity activity) {
		return activity.selectAllCheckBox;
	}

	public static LinearLayout getDeleteLayout(SearchHistoryListActivity activity) {
		return activity.deleteLayout;
	}

	public static LinearLayout getSelectAllLayout(SearchHistoryListActivity activity) {
		return activity.selectAllLayout;
	}

	public static Context getContext(SearchHistoryListActivity activity) {
		return activity.activityContext;
	}

	public static boolean isEditMode(SearchHistoryListActivity activity) {
		return activity.editMode;
	}

	/**
	 * 删除已选的记录
	 */
	public static void deleteSelected(SearchHistoryListActivity activity) {
		// With keepSelected false, the adapter's checked rows are the selection. With it true, the
		// list already gathered in selectedItems is used unchanged.
		if (!activity.keepSelected) {
			// This makes selectedItems the same object as the adapter's list, so the clear() below
			// empties the adapter's selection too.
			activity.selectedItems = activity.adapter.selectedItems;
		}
		// An empty selection only shows a toast; edit mode and the bars stay as they are.
		if (activity.selectedItems.size() == 0) {
			activity.showToast("请选择要删除的浏览记录");
		} else {
			// editMode is cleared before refreshAdapter, so the rebuilt adapter is created outside
			// edit mode.
			activity.editMode = false;
			for (int i = 0; i < activity.selectedItems.size(); i++) {
				for (int j = 0; j < activity.siftList.size(); j++) {
					// Matching relies on Sift.equals. Each match is deleted from the database by
					// its _id and removed from the in-memory list.
					if (activity.siftList.get(j).equals(activity.selectedItems.get(i))) {
						Sift sift = activity.siftList.get(j);
						activity.dbManager.delete(Sift.class, "_id=" + sift._id);
						activity.siftList.remove(j);
					}
				}
			}
			activity.selectedItems.clear();
			// This must follow the removals so the new adapter shows the shortened list.
			activity.refreshAdapter();
			if (activity.siftList == null || activity.siftList.size() == 0) {
				activity.showList();
				activity.showEmpty();
			}
			// Both edit bars are hidden only after a deletion actually ran.
			activity.deleteLayout.setVisibility(View.GONE);
			activity.selectAllLayout.setVisibility(View.GONE);
		}
	}

	public static Context getActivityContext(SearchHistoryListActivity activity) {
		return activity.activityContext;
	}

	public static void displayNoData(SearchHistoryListActivity activity) {
		activity.showList();
	}

	public static void displayContent(SearchHistoryListActivity activity) {
		activity.fadeOutOverlay();
	}

	public static void refresh(SearchHistoryListActivity activity) {
		activity.refreshAdapter();
	}
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		setupLayout(R.layout.list, 3);
		showMessage("返回 ", "我的搜索", "");
		dbManager = app.getDbManager();
		tipView = (TextView) findViewById(R.id.tv_list_tip);
		deleteLayout = (LinearLayout)findViewById(R.id.llayout_list_delete);
		selectAllLayout = (LinearLayout)findViewById(R.id.layout_list_selectall);
		cancelButton = (Button) findViewById(R.id.btn_delete_cancel);
		// One listener serves both the cancel and delete buttons.
		cancelButton.setOnClickListener(clickListener);
		deleteButton = (Button) findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(clickListener);
		selectAllCheckBox = (CheckBox)findViewById(R.id.cb_list_selectall);
		selectAllCheckBox.setOnCheckedChangeListener(new SelectAllCheckListener2(this));
		listView = (ListView) findViewById(R.id.lv);
		// Loading starts before the list listeners are attached. openHistory reads siftList by
		// position, so the list has to match what the adapter shows by the time a row is tapped.
		new LoadHistoryTask2(this, (byte) 0).execute();
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnItemClickListener(itemClickListener);
	}
	
	/**
	 * 刷新数据 
	 */
	private void refreshAdapter() {
		// A fresh adapter is built over the same siftList on every refresh, so a changed editMode
		// takes effect without notifying the old adapter.
		adapter = new SiftAdapter(activityContext, siftList, editMode);
		listView.setAdapter(adapter);
	}
}
