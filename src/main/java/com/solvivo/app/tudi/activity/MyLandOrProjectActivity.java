/*
 * Lists the user's own land or project listings, depending on the "type" extra, under three status
 * tabs: approved, rejected and unreviewed. Selecting a tab is handled by
 * LandStatusCheckedListener, and pull-to-refresh, the retry button and row taps are handled by
 * other listener classes. These classes work through the static accessors below and the shared
 * static publishList, pageIndex and currentTab. updateTabTitles is public so loaders can write
 * each tab's count into its label in red.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.solvivo.app.entity.Publish;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.DrawableImageGetter;
import unnamed.LandItemClickListener;
import unnamed.LandProjectAdapter;
import unnamed.LandStatusCheckedListener;
import unnamed.PublishLoadTask;
import unnamed.PublishRefreshCallback;
import unnamed.RefreshClickListener;

/*
 * 功能：我的土地信息/我的项目信息
 */
public class MyLandOrProjectActivity extends BaseActivity {
	private RadioGroup switchGroup;
	private RadioButton approveButton, unapproveButton, unauditedButton;
	
	private PullToRefreshListView listView;
	private LinearLayout errorLayout;
	private TextView noResultText;
	private Button refreshButton;

	public View pullHeader;
	ProgressBar headProgressBar;
	TextView headTipsText;
	ImageView headArrowImage;

	private String userId;
	
	/**
	 * currentTab is static, so the selected tab survives across instances of this screen; it
	 * starts at 1 and is changed only through setCurrentTab.
	 */
	private static int currentTab = 1;
	
	private int type;
	private int pageIndex = 1;
	
	/**
	 * publishList, isInitial and isRefreshing are static and shared with the outside listeners and
	 * tasks; nothing in this class reads or resets them.
	 */
	public static List<Publish> publishList = new ArrayList<Publish>();
	
	public static boolean isInitial = true;
	public static boolean isRefreshing = false;
	
	public PublishLoadTask loadTask;
	public LandProjectAdapter adapter;
	/**
	 * These listeners are built when the fields initialize and keep a reference to this activity.
	 */
	Html.ImageGetter imageGetter = new DrawableImageGetter(this);
	RadioGroup.OnCheckedChangeListener checkedListener = new LandStatusCheckedListener(
			MyLandOrProjectActivity.this);
	AdapterView.OnItemClickListener itemClickListener = new LandItemClickListener(
			MyLandOrProjectActivity.this);

	public static PullToRefreshListView getListView(MyLandOrProjectActivity activity) {
		return activity.listView;
	}

	public static int getCurrentTab() {
		return currentTab;
	}

	public static void setCurrentTab(int tab) {
		currentTab = tab;
	}

	public static int getPageIndex(MyLandOrProjectActivity activity) {
		return activity.pageIndex;
	}

	/**
	 * pageIndex is 1-based; these helpers let outside code return to page 1 or move one page
	 * forward or back.
	 */
	public static void resetPageIndex(MyLandOrProjectActivity activity) {
		activity.pageIndex = 1;
	}

	public static void incrementPageIndex(MyLandOrProjectActivity activity) {
		activity.pageIndex++;
	}

	public static void decrementPageIndex(MyLandOrProjectActivity activity) {
		activity.pageIndex--;
	}

	public static int getType(MyLandOrProjectActivity activity) {
		return activity.type;
	}

	public static String getUserId(MyLandOrProjectActivity activity) {
		return activity.userId;
	}

	public static TextView getNoResultText(MyLandOrProjectActivity activity) {
		return activity.noResultText;
	}

	public static LinearLayout getErrorLayout(MyLandOrProjectActivity activity) {
		return activity.errorLayout;
	}

	public static Context getAppContext(MyLandOrProjectActivity activity) {
		return activity.activityContext;
	}

	public static Context getContext(MyLandOrProjectActivity activity) {
		return activity.activityContext;
	}

	public static Context getAdapterContext(MyLandOrProjectActivity activity) {
		return activity.activityContext;
	}

	public static void startIntent(MyLandOrProjectActivity activity, Intent intent) {
		activity.startActivitySlide(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_land_project, 1);
		
		// type defaults to 2 when the extra is missing; 2 gives the land title and 3 the project
		// title, and any other value leaves the title bar unset.
		type=getIntent().getIntExtra("type", 2);
		switch(type){
			case 2:
				showMessage("返回", "我的土地信息", null);
				break;
			case 3:
				showMessage("返回", "我的项目信息", null);
				break;
		}

		switchGroup = (RadioGroup) findViewById(R.id.rg_switch);
		approveButton = (RadioButton) findViewById(R.id.approve);
		unapproveButton = (RadioButton) findViewById(R.id.unapprove);
		unauditedButton = (RadioButton) findViewById(R.id.unaudited);

		listView = (PullToRefreshListView) findViewById(R.id.prlv_index);
		noResultText = (TextView) findViewById(R.id.no_result);
		errorLayout = (LinearLayout) findViewById(R.id.http_error);

		refreshButton = (Button) findViewById(R.id.btn_refresh);

		// The pull header starts in a fixed refreshing state: progress bar shown, tip text set to
		// "正在刷新...", and the arrow and last-updated text hidden.
		pullHeader = findViewById(R.id.pull_header);
		headProgressBar = (ProgressBar) pullHeader
				.findViewById(R.id.head_progressBar);
		headProgressBar.setVisibility(View.VISIBLE);
		((TextView) pullHeader.findViewById(R.id.head_lastUpdatedTextView))
				.setVisibility(View.GONE);
		headTipsText = ((TextView) pullHeader
				.findViewById(R.id.head_tipsTextView));
		headTipsText.setText("正在刷新...");
		headArrowImage = ((ImageView) pullHeader
				.findViewById(R.id.head_arrowImageView));
		headArrowImage.setVisibility(View.GONE);

		// userId is set before the check below, whose listener starts the first load that sends it.
		userId = (new AppPrefs(this.activityContext)).getUserId();
		switchGroup.setOnCheckedChangeListener(checkedListener);
		// The checked listener is attached before this call, so this initial check on the approved
		// tab reaches it.
		approveButton.setChecked(true);
		refreshButton.setOnClickListener(new RefreshClickListener(
				MyLandOrProjectActivity.this));

		listView.setOnItemClickListener(itemClickListener);
		listView.setOnRefreshListener(new PublishRefreshCallback(this));
	}
	
	/**
	 * 为标题添加颜色
	 * @param approve
	 * @param unapprove
	 * @param unaudited
	 */
	public final void updateTabTitles(String approve, String unapprove, String unaudited) {
		// getColor returns an ARGB int; toHexString of 0xFFCC0000 gives "ffcc0000", and
		// substring(2, 8) drops the alpha to leave "cc0000". This needs an alpha byte of at least
		// 0x10, or the hex string is shorter than eight digits.
		String numColor = "<font color=\"#"
				+ Integer.toHexString(
						getResources().getColor(R.color.item_red_txt))
						.substring(2, 8) + "\">";
		
		// With approve "5", the label reads 审核通过(5) and only the "(5)" is drawn in the red color.
		approveButton.setText(Html.fromHtml("审核通过" + numColor + "(" + approve
				+ ")</font>", imageGetter, null));
		unapproveButton.setText(Html.fromHtml("审核未通过" + numColor + "(" + unapprove
				+ ")</font>", imageGetter, null));
		unauditedButton.setText(Html.fromHtml("未审核" + numColor + "(" + unaudited
				+ ")</font>", imageGetter, null));
	}
}
