/*
 * Lists the user's browsing history from the app database and lets the user open an entry or
 * delete several in a multi-select mode. BrowseHistoryLoadTask starts on create and again when the
 * detail screen returns RESULT_OK for request code 14. setHistoryList and refreshAdapter let
 * outside code swap the data and rebind, and rebuilding is needed because the adapter takes
 * multiClickMode at construction. deleteSelectedHistory removes the adapter's selected entries
 * from both the database and the list, then leaves multi-select mode.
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

import com.solvivo.app.entity.BrowseHistory;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrowseHistoryAdapter;
import unnamed.DatabaseHelper;
import unnamed.SelectAllCheckListener;
import unnamed.BrowseActionClickListener;
import unnamed.BrowseItemClickListener;
import unnamed.BrowseItemLongClickListener;
import unnamed.BrowseHistoryLoadTask;
import unnamed.Logger;

public class MyBrowseActivity extends BaseActivity {
	/**
	 * getClass() gives the runtime class, so a subclass would report its own name.
	 */
	public final String simpleName = getClass().getSimpleName();
	private DatabaseHelper historyDatabase;

	private CheckBox selectAllBox;
	private Button cancelButton, deleteButton;
	private TextView tipText;
	private LinearLayout deleteLayout, selectAllLayout;
	private ListView listView;
	private BrowseHistoryAdapter browseListAdapter;
	/**
	 * The adapter keeps the list it was built with, so after setHistoryList the view changes only
	 * once refreshAdapter rebuilds the adapter.
	 */
	private List<BrowseHistory> historyList = new ArrayList<BrowseHistory>();
	/**
	 * Read when an adapter is built; changing it alone does not switch the list's mode until the
	 * adapter is rebuilt.
	 */
	private boolean multiClickMode = false,// 多选模式
			isSelectAll = false;// 全选
	private List<BrowseHistory> selectedHistory = new ArrayList<BrowseHistory>();

	public static TextView getTipText(MyBrowseActivity activity) {
		return activity.tipText;
	}

	public static List setHistoryList(MyBrowseActivity activity, List list) {
		activity.historyList = list;
		return list;
	}

	public static BrowseHistoryAdapter setBrowseListAdapter(MyBrowseActivity activity, BrowseHistoryAdapter adapter) {
		activity.browseListAdapter = adapter;
		return adapter;
	}

	/**
	 * 打开浏览记录对应的地块详情
	 */
	public static void openLandDetail(MyBrowseActivity activity, int position) {
		BrowseHistory history = activity.historyList.get(position);
		// history.type must be a numeric string, or Integer.parseInt throws NumberFormatException.
		int type = Integer.parseInt(history.type);
		Intent intent = new Intent(activity.activityContext, LandDetailsNewActivity.class);
		intent.putExtra("land", history.id);
		intent.putExtra("type", type);
		intent.putExtra("from", "borwseHistory");
		// 14 is the request code on which onActivityResult reloads when the detail screen returns
		// RESULT_OK.
		activity.startActivityForResultSlide(intent, 14);
	}

	public static void showToastMessage(MyBrowseActivity activity, String text) {
		activity.showToast(text);
	}

	public static boolean setMultiClickMode(MyBrowseActivity activity, boolean multiClickMode) {
		activity.multiClickMode = multiClickMode;
		return multiClickMode;
	}

	public static BrowseHistoryAdapter getBrowseListAdapter(MyBrowseActivity activity) {
		return activity.browseListAdapter;
	}

	public static List getHistoryList(MyBrowseActivity activity) {
		return activity.historyList;
	}

	public static List getSelectedHistory(MyBrowseActivity activity) {
		return activity.selectedHistory;
	}

	public static CheckBox getSelectAllBox(MyBrowseActivity activity) {
		return activity.selectAllBox;
	}

	public static LinearLayout getDeleteLayout(MyBrowseActivity activity) {
		return activity.deleteLayout;
	}

	public static LinearLayout getSelectAllLayout(MyBrowseActivity activity) {
		return activity.selectAllLayout;
	}

	public static Context getContextForItems(MyBrowseActivity activity) {
		return activity.activityContext;
	}

	public static boolean isMultiClickMode(MyBrowseActivity activity) {
		return activity.multiClickMode;
	}

	public static ListView getListView(MyBrowseActivity activity) {
		return activity.listView;
	}

	public static MyApplication getAppForClick(MyBrowseActivity activity) {
		return activity.app;
	}

	public static MyApplication getAppForLongClick(MyBrowseActivity activity) {
		return activity.app;
	}

	public static MyApplication getAppForTask(MyBrowseActivity activity) {
		return activity.app;
	}

	public static Context getContextForTask(MyBrowseActivity activity) {
		return activity.activityContext;
	}

	public static Context getActivityContext(MyBrowseActivity activity) {
		return activity.activityContext;
	}

	public static Context getHostContext(MyBrowseActivity activity) {
		return activity.activityContext;
	}

	public static MyApplication getMyApp(MyBrowseActivity activity) {
		return activity.app;
	}

	public static MyApplication getTudiApp(MyBrowseActivity activity) {
		return activity.app;
	}

	public static void showHistoryList(MyBrowseActivity activity) {
		activity.showList();
	}

	public static DatabaseHelper getHistoryDatabase(MyBrowseActivity activity) {
		return activity.historyDatabase;
	}

	public static void fadeOutList(MyBrowseActivity activity) {
		activity.fadeOutOverlay();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.list, 3);
		showMessage("返回", "我的浏览", "");

		historyDatabase = app.getDatabaseHelper();
		tipText = (TextView) findViewById(R.id.tv_list_tip);
		deleteLayout = (LinearLayout) findViewById(R.id.llayout_list_delete);// 删除布局
		selectAllLayout = (LinearLayout) findViewById(R.id.layout_list_selectall);// 全选布局
		cancelButton = (Button) findViewById(R.id.btn_delete_cancel);// 取消按钮
		// clickListener and the item listeners are declared at the end of the class, but as field
		// initializers they run at construction, before onCreate, so they are non-null here.
		cancelButton.setOnClickListener(clickListener);
		deleteButton = (Button) findViewById(R.id.btn_delete);// 删除按钮
		deleteButton.setOnClickListener(clickListener);
		selectAllBox = (CheckBox) findViewById(R.id.cb_list_selectall);// 全选按钮
		selectAllBox.setOnCheckedChangeListener(new SelectAllCheckListener(this));
		listView = (ListView) findViewById(R.id.lv);
		listView.setOnItemLongClickListener(itemLongClickListener);
		listView.setOnItemClickListener(itemClickListener);

		new BrowseHistoryLoadTask(this, (byte) 0).execute(new Void[0]);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * 重新构建adapter 用于适配数据
	 * 
	 */
	private void rebuildAdapter() {
		Logger.debug("isMulClick = " + multiClickMode);
		// A new adapter is built instead of notifying the old one, since multi-select mode is
		// fixed per adapter; any selection state held by the old adapter is dropped.
		browseListAdapter = new BrowseHistoryAdapter(activityContext, historyList, multiClickMode);
		listView.setAdapter(browseListAdapter);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.debug("onActivityResult resultCode= " + resultCode);
		// Any other result code or request code leaves the list as it is.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 14:
					new BrowseHistoryLoadTask(this, (byte) 0).execute(new Void[0]);
					break;
			}
		}
	}

	public static void refreshAdapter(MyBrowseActivity activity) {
		activity.rebuildAdapter(); // 重新构建adapter 用适配数据
	}

	/**
	 * 删除浏览记录
	 * 
	 */
	public static void deleteSelectedHistory(MyBrowseActivity activity) {
		// selectedHistory now refers to the adapter's own selected list, so the clear() below
		// empties that list too.
		activity.selectedHistory = activity.browseListAdapter.selected;
		BrowseHistory bh;
		// With nothing selected, only the toast is shown; multi-select mode and the delete bar
		// stay as they are.
		if (activity.selectedHistory.size() == 0) {
			activity.showToast("请选择要删除的浏览记录");
		} else {
			// Turned off before rebuildAdapter so that the new adapter is built in normal mode.
			activity.multiClickMode = false;
			for (int i = 0; i < activity.selectedHistory.size(); i++) {
				for (int j = 0; j < activity.historyList.size(); j++) {
					// Matching uses BrowseHistory.equals. Each match is deleted from the database
					// by its id and then removed from historyList.
					if (activity.historyList.get(j).equals(activity.selectedHistory.get(i))) {// 根据listview的选中状态，依靠bean类相等判断
						bh = activity.historyList.get(j);
						activity.historyDatabase.delete(BrowseHistory.class, "id='" + bh.id + "'");
						activity.historyList.remove(j);
					}
				}
			}
			activity.selectedHistory.clear();
			activity.rebuildAdapter();
			// When the last entry has been deleted, showList and then showEmpty switch the screen
			// to the empty state.
			if (activity.historyList == null || activity.historyList.size() == 0) {
				activity.showList();
				activity.showEmpty();
			}
			// 每次点击删除后取消全选
			activity.selectAllBox.setChecked(false);
			// Unchecking the box above fires SelectAllCheckListener if it was checked; the label
			// is then reset to 全选.
			activity.tipText.setText("全选");
			// 删除按钮隐藏
			activity.deleteLayout.setVisibility(View.GONE);
			activity.selectAllLayout.setVisibility(View.GONE);
		}
	}

	View.OnClickListener clickListener = new BrowseActionClickListener(this);

	AdapterView.OnItemClickListener itemClickListener = new BrowseItemClickListener(this);

	AdapterView.OnItemLongClickListener itemLongClickListener = new BrowseItemLongClickListener(this);

}
