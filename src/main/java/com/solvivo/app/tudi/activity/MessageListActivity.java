/*
 * Shows the user's push messages as a paged ListView with a loading footer and a clear-all action.
 * onCreate builds the footer, binds PushMessageAdapter to a fresh static messageList and starts
 * LoadMessagesTask. Scrolling, item clicks and the clear dialog are handled by helper objects that
 * reach private state through the static accessors. updateHasNextPage uses the last fetched page
 * and resultCount to decide whether more pages remain. A request code 7 result either marks one
 * row read or resets paging and reloads from page 1.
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

import com.solvivo.app.entity.PushMsg;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmDialog;
import unnamed.PushMessageAdapter;
import unnamed.MessageListScrollListener;
import unnamed.ClearDialogCallback;
import unnamed.MessageItemClickListener;
import unnamed.LoadMessagesTask;

public class MessageListActivity extends BaseActivity {
	private LinearLayout footerView, headerRight, emptyView;
	private TextView footerText;
	private ProgressBar footerProgress;
	private ListView listView;
	/**
	 * Static and recreated by every onCreate; the adapter wraps this same instance, so changes to
	 * it appear after notifyDataSetChanged.
	 */
	public static List<PushMsg> messageList;
	private String userId;
	private PushMessageAdapter adapter;
	/**
	 * pageIndex counts pages from 1; resultCount is the total that updateHasNextPage compares
	 * against.
	 */
	private int pageIndex = 1, resultCount;
	private boolean hasNextPage = false;
	private ConfirmDialog confirmDialog;

	/**
	 * Static and never assigned here. It is expected to hold the last fetched page, and
	 * updateHasNextPage and the reload path dereference it.
	 */
	public static List<PushMsg> loadedMessages;
	/**
	 * Static flag, false at start; no code in this class reads or changes it.
	 */
	public static boolean isRefreshing = false;

	// ListView item 点击事件监听 查看消息详情
	AdapterView.OnItemClickListener itemClickListener = new MessageItemClickListener(this);

	/**
	 * Setters here return the value they store, so a caller can assign and use it in one
	 * expression.
	 */
	public static int setPageIndex(MessageListActivity activity, int pageIndex) {
		activity.pageIndex = pageIndex;
		return pageIndex;
	}

	public static void launchForResult(MessageListActivity activity, Intent intent) {
		activity.startActivityForResultSlide(intent, 7);
	}

	public static void showToast(MessageListActivity activity, String text) {
		activity.showToast(text);
	}

	public static boolean getHasNextPage(MessageListActivity activity) {
		return activity.hasNextPage;
	}

	public static int setResultCount(MessageListActivity activity, int resultCount) {
		activity.resultCount = resultCount;
		return resultCount;
	}

	public static boolean clearHasNextPage(MessageListActivity activity) {
		activity.hasNextPage = false;
		return false;
	}

	public static int getPageIndex(MessageListActivity activity) {
		return activity.pageIndex;
	}

	public static String getUserId(MessageListActivity activity) {
		return activity.userId;
	}

	public static ConfirmDialog getConfirmDialog(MessageListActivity activity) {
		return activity.confirmDialog;
	}

	public static void showListView(MessageListActivity activity) {
		activity.showList();
	}

	public static ProgressBar getProgressBar(MessageListActivity activity) {
		return activity.footerProgress;
	}

	public static TextView getFooterText(MessageListActivity activity) {
		return activity.footerText;
	}

	public static LinearLayout getFooterView(MessageListActivity activity) {
		return activity.footerView;
	}

	public static ListView getListView(MessageListActivity activity) {
		return activity.listView;
	}

	public static MyApplication getApp(MessageListActivity activity) {
		return activity.app;
	}

	/**
	 * Only runs the inherited fadeOutOverlay; it starts no load.
	 */
	public static void refreshList(MessageListActivity activity) {
		activity.fadeOutOverlay();
	}

	public static PushMessageAdapter getAdapter(MessageListActivity activity) {
		return activity.adapter;
	}

	public static Context getContext(MessageListActivity activity) {
		return activity.activityContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_messagelist, 3);
		showMessage("返回", "消息中心", "清空");
		userId = app.getUserInfo().getUserId();
		listView = (ListView) findViewById(R.id.list_message);
		footerView = (LinearLayout) View.inflate(activityContext, R.layout.footer_listview, null);
		footerText = (TextView) footerView.findViewById(R.id.tv_listview);
		footerProgress = (ProgressBar) footerView.findViewById(R.id.pb_footer_progress);
		headerRight = (LinearLayout) findViewById(R.id.ll_header_right);
		emptyView = (LinearLayout) findViewById(R.id.ll_dialog_empty);
		// false makes the footer non-selectable, so taps on it do not reach the item listener. It
		// is added before setAdapter, which older Android versions require.
		listView.addFooterView(footerView, null, false);
		messageList = new ArrayList<PushMsg>();
		adapter = new PushMessageAdapter(activityContext, messageList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener);
		headerRight.setOnClickListener(this);
		listView.setOnScrollListener(new MessageListScrollListener(this));
		new LoadMessagesTask(this, (byte) 0).execute(new Void[0]);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_header_right:	// 点击右上角 确认
				// Stored so that getConfirmDialog can return this instance after show.
				confirmDialog = new ConfirmDialog(MessageListActivity.this, "确认","关闭", new ClearDialogCallback(this));
				confirmDialog.show();
				break;
		}
	}
	
	@Override
	protected final void refresh() {
		super.refresh();
		// Reloads with the current pageIndex and hasNextPage; only the -1 result path below resets
		// them before loading.
		new LoadMessagesTask(this, (byte) 0).execute(new Void[0]);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 7:
				if (resultCode == RESULT_OK && data != null) {
					int position = data.getIntExtra("selectedPosition", -1);
					// -1 asks for a full reload. Both lists are emptied and paging is reset to
					// page 1 before the task starts, so the task fetches the first page into an
					// empty list.
					if (position == -1) {
						messageList.clear();
						loadedMessages.clear();
						pageIndex = 1;
						hasNextPage = false;
						new LoadMessagesTask(this, (byte) 0).execute(new Void[0]);
					} else {
						// Otherwise only the returned row is marked read. The size check skips a
						// stale position, for example position 5 when the list now holds 3 items.
						if (messageList != null && messageList.size() > position) {
							messageList.get(position).isread = "1";
							adapter.notifyDataSetChanged();
						}
					}
				}
				break;
		}

	}

	/**
	 * 当有更多消息加载时 更新尾布局
	 *
	 */
	public static void updateHasNextPage(MessageListActivity activity) {
		// The footer is removed first and is not re-added here.
		activity.listView.removeFooterView(activity.footerView); // 移除尾布局
		// 20 is the page size. With a full page, pageIndex 3 and resultCount 60, 3 × 20 == 60, so
		// there is no next page; resultCount 75 leaves one. A page shorter than 20 always ends
		// paging.
		if (loadedMessages.size() >= Integer.parseInt("20")) {
			if (activity.pageIndex * Integer.parseInt("20") == activity.resultCount) {// 显示所有的消息
				activity.hasNextPage = false;
			} else {
				activity.hasNextPage = true;
			}
		} else {
			activity.hasNextPage = false;
		}
	}

	/**
	 * 发送点击清空按钮广播
	 */
	public static void sendClearBroadcast(MessageListActivity activity) {
		Intent intent = new Intent();
		intent.setAction("com.solvivo.app.pushmsg");
		// Same action as MessageInfoActivity.sendUpdateBroadcast, with 999 in place of 1 for
		// updateMsgNewsCount.
		intent.putExtra("updateMsgNewsCount", 999);
		activity.sendBroadcast(intent);
	}

	// 加载页面
	public static void loadPage(MessageListActivity activity) {
		// Same body as resetList: both only call fadeInContent.
		activity.fadeInContent();
	}

	// 加载下一页失败：尾布局已显示“加载失败，点击重试”
	public static void reloadPage(MessageListActivity activity) {
	}

	// 刷新页面
	public static void resetList(MessageListActivity activity) {
		activity.fadeInContent();
	}

}
