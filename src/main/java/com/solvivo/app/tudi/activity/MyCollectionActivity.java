/*
 * Shows the user's saved collection entries as a paged list with a loading footer, and lets a long
 * press delete one entry after a confirmation dialog. onCreate wires the list, footer and adapter,
 * then starts CollectionLoadTask; the load task, scroll listener, item listeners and dialog
 * listeners are separate classes that reach this activity's private state through the static
 * helpers below. The adapter wraps the static collections list, so loaders must fill that same
 * list in place. A result of RESULT_OK for request code 4 clears both static lists and reloads
 * from page 1.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvivo.app.entity.MyCollection;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AlertDialogBuilder;
import unnamed.AppPrefs;
import unnamed.CancelDialogListener;
import unnamed.CollectionAdapter;
import unnamed.CollectionItemClickListener;
import unnamed.CollectionLoadTask;
import unnamed.CollectionScrollListener;
import unnamed.DatabaseHelper;
import unnamed.DeleteConfirmListener;

/*
 * 功能：我的收藏
 */
public class MyCollectionActivity extends BaseActivity implements AdapterView.OnItemLongClickListener {
	/**
	 * selectedPosition, collectionType and collectionId are written together on each long press,
	 * so code that runs after the dialog reads the row that was pressed.
	 */
	private int selectedPosition;
	private LinearLayout footerView;
	private TextView footerText;
	private ProgressBar footerProgress;
	/**
	 * pageIndex is 1-based and is reset to 1 on reload; hasMore stays false until
	 * updateLoadMoreState decides another page can be fetched.
	 */
	private int pageIndex = 1;
	private boolean hasMore = false;
	private int totalCount;
	private String userId;
	private String collectionId;
	private String collectionType;	
		
	/**
	 * These static fields are shared by every instance; collections is replaced with a new empty
	 * list in each onCreate, and loadedCollections is not assigned anywhere in this class.
	 */
	public static boolean isRefreshing = false;
	public static List<MyCollection> collections;	
	public static List<MyCollection> loadedCollections;
	
	public ListView listView;
	public CollectionAdapter adapter;
	
	DatabaseHelper dataManager;
	
	AdapterView.OnItemClickListener itemClickListener = new CollectionItemClickListener(
			MyCollectionActivity.this);

	/**
	 * These four context getters all return the same activityContext, and the three MyApplication
	 * getters below all return the same app.
	 */
	public static Context getActivityContext(MyCollectionActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext(MyCollectionActivity activity) {
		return activity.activityContext;
	}

	public static Context getAppContext(MyCollectionActivity activity) {
		return activity.activityContext;
	}

	public static Context getToastContext(MyCollectionActivity activity) {
		return activity.activityContext;
	}

	public static MyApplication getTudiApp(MyCollectionActivity activity) {
		return activity.app;
	}

	public static MyApplication getAppInstance(MyCollectionActivity activity) {
		return activity.app;
	}

	public static MyApplication getMyApplication(MyCollectionActivity activity) {
		return activity.app;
	}

	/**
	 * Request code 4 is the one onActivityResult checks before clearing and reloading the list.
	 */
	public static void startForResult(MyCollectionActivity activity, Intent intent) {
		activity.startActivityForResultSlide(intent, 4);
	}

	public static LinearLayout getFooterView(MyCollectionActivity activity) {
		return activity.footerView;
	}

	public static TextView getFooterText(MyCollectionActivity activity) {
		return activity.footerText;
	}

	public static ProgressBar getFooterProgress(MyCollectionActivity activity) {
		return activity.footerProgress;
	}

	public static int getPageIndex(MyCollectionActivity activity) {
		return activity.pageIndex;
	}

	public static void setPageIndex(MyCollectionActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
	}

	public static boolean isHasMore(MyCollectionActivity activity) {
		return activity.hasMore;
	}

	public static void resetHasMore(MyCollectionActivity activity) {
		activity.hasMore = false;
	}

	public static void setTotalCount(MyCollectionActivity activity, int totalCount) {
		activity.totalCount = totalCount;
	}

	public static String getUserId(MyCollectionActivity activity) {
		return activity.userId;
	}

	public static String getCollectionType(MyCollectionActivity activity) {
		return activity.collectionType;
	}

	public static String getCollectionId(MyCollectionActivity activity) {
		return activity.collectionId;
	}

	public static int getSelectedPosition(MyCollectionActivity activity) {
		return activity.selectedPosition;
	}

	/** 开始加载：显示正在加载覆盖层 */
	public static void refreshList(MyCollectionActivity activity) {
		activity.showList();
	}

	/** 加载成功：淡出正在加载覆盖层 */
	public static void loadMore(MyCollectionActivity activity) {
		activity.fadeOutOverlay();
	}

	/** 首页加载失败：淡入错误提示和刷新按钮 */
	public static void reloadCollections(MyCollectionActivity activity) {
		activity.fadeInContent();
	}

	/**
	 * Has the same effect as refreshList: both call showList.
	 */
	public static void reloadList(MyCollectionActivity activity) {
		activity.showList();
	}

	/**
	 * 移除列表底部视图；本页已满20条且尚未加载完全部数据时，允许继续加载
	 */
	public static void updateLoadMoreState(MyCollectionActivity activity) {
		// The footer is removed first in both branches. With 20 rows on this page, page 2 and
		// totalCount 45, 2*20=40 is not 45, so hasMore becomes true; with totalCount 40 the
		// product matches and hasMore becomes false, as it does whenever the page holds fewer than
		// 20 rows.
		activity.listView.removeFooterView(activity.footerView);
		if (loadedCollections.size() >= Integer.parseInt("20")
				&& activity.pageIndex * Integer.parseInt("20") != activity.totalCount) {
			activity.hasMore = true;
		} else {
			activity.hasMore = false;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		setupLayout(R.layout.list, 3);	
		showMessage("返回", "我的收藏", "");
		
		dataManager = app.getDatabaseHelper();
		// userId is read once here, so a change of login while this screen is open is not picked
		// up.
		this.userId = (new AppPrefs(this.activityContext)).getUserId();

		listView = (ListView) findViewById(R.id.lv);
		listView.setOnItemClickListener(itemClickListener);
		listView.setOnItemLongClickListener(this);
		
		footerView = (LinearLayout) View.inflate(this.activityContext,
				R.layout.footer_listview, null);
		footerText = (TextView) footerView
				.findViewById(R.id.tv_listview);
		footerProgress = (ProgressBar) footerView
				.findViewById(R.id.pb_footer_progress);
		// The footer is added before setAdapter below, which older ListView versions require;
		// passing false makes the footer row non-selectable.
		listView.addFooterView(footerView, null, false);//add end
		
		// 初始化收藏列表，绑定适配器，加载数据
		MyCollectionActivity.collections = new ArrayList<MyCollection>();
		adapter = new CollectionAdapter(activityContext, MyCollectionActivity.collections);
		this.listView.setAdapter(this.adapter);
		listView.setOnScrollListener(new CollectionScrollListener(this));
		new CollectionLoadTask(this).execute();
	}

	/**
	 * 重新加载收藏数据
	 */
	@Override
	protected final void refresh() {
		super.refresh();
		// Starts a new load with the current pageIndex and list contents; unlike the
		// request-code-4 path, nothing is cleared or reset first.
		new CollectionLoadTask(this).execute();
	}
	
	@Override
	protected void onResume(){
		super.onResume();				
	}
	
	/**
	 * 自动刷新跳转界面来实现
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 4:
			if (resultCode == RESULT_OK) { 
				// Both lists are cleared and pageIndex and hasMore are reset before the load, so
				// the reload starts at page 1 instead of appending to stale rows.
				collections.clear();// 移除掉原来存储加载过的集合
				loadedCollections.clear();
				pageIndex = 1;
				hasMore=false;
				new CollectionLoadTask(this).execute();
			}
			break;			
		}
	}
	
	/**
	 * 长按删除事件
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		// index is the adapter position, so it addresses collections directly; the footer comes
		// after all data rows.
		collectionType = collections.get(index).type;
		collectionId = collections.get(index).id;
		selectedPosition = index;
		AlertDialogBuilder dialog = new AlertDialogBuilder(activityContext);
		dialog.title = "提示";
		dialog.message = "确定要删除该条收藏";
		dialog.setNegativeButton("取消", new CancelDialogListener(this))
				.setPositiveButton("确定", new DeleteConfirmListener(this))
				.create().show();

		return true;
	}
}
