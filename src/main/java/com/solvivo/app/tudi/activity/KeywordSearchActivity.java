/*
 * Runs the keyword search screen, which has a search field, a type selector popup, a history list
 * and a recommendation list. onCreate wires the views to listener objects that each receive the
 * activity. onResume empties the three per-type lists and starts a SiftHistoryTask. refreshAdapter
 * then shows the list that matches currentTab and either starts location (requestKeywords) or
 * starts a KeywordSearchTask (loadRecommend). Helper classes read and write the private state
 * (currentTab, currentSift, siftList, the tab lists, pageIndex, listInfos) through the static
 * accessors that take the activity as their first argument.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivo.app.entity.ListInfo;
import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DatabaseHelper;
import unnamed.DensityUtils;
import unnamed.KeySearchAdapter;
import unnamed.KeywordLocationCallback;
import unnamed.KeywordResultClickListener;
import unnamed.KeywordResultClickListener2;
import unnamed.KeywordSearchClickListener;
import unnamed.KeywordTextWatcher;
import unnamed.HistoryClearListener;
import unnamed.ListInfoAdapter;
import unnamed.LocationHelper;
import unnamed.KeywordSearchTask;
import unnamed.SearchTypeClickListener;
import unnamed.SiftHistoryTask;
import unnamed.TypeGroupAdapter;

public class KeywordSearchActivity extends BaseActivity {
	LayoutInflater inflater;
	private EditText keywordInput;
	private TextView searchButton;
	private RelativeLayout typeLayout;
	private TextView typeView;
	private PopupWindow typePopup;
	private ListView typeList;
	private ListView historyList;
	private LinearLayout historyFooter;
	private TextView deleteHistoryButton;
	private TextView emptyView;
	private ListView recommendList;
	private ListInfoAdapter recommendAdapter;
	private KeySearchAdapter adapter;
	/**
	 * Only tested for null in refreshAdapter: when it is null the per-type lists are skipped and
	 * loadRecommend runs directly. It is assigned through setSiftList.
	 */
	private List<Sift> siftList;
	/**
	 * loadRecommend resets this to 1 before each KeywordSearchTask, and decrementPageIndex lowers
	 * it by one.
	 */
	private int pageIndex = 1;
	/**
	 * Parallel to typeIcons and passed with it to TypeGroupAdapter, so entry i here belongs with
	 * icon i there. Both arrays must keep the same length and order.
	 */
	private String[] typeNames = { "土地招拍挂", "土地转让", "项目转让" };
	private int[] typeIcons = { R.drawable.small_zpg_mark,
			R.drawable.small_tdzr_mark, R.drawable.small_xmzr_mark };
	private Sift currentSift;
	private DatabaseHelper searchManager;
	private KeywordSearchTask siftTask;
	private boolean isRequesting = false;
	/**
	 * refreshAdapter maps 1, 2 and 3 to tab1Sifts, tab2Sifts and tab3Sifts. Its switch has no case
	 * for any other value.
	 */
	private int currentTab = 1;
	/**
	 * All three lists are cleared on every onResume and are filled from outside through the
	 * getTabNSifts accessors.
	 */
	private List<Sift> tab1Sifts = new ArrayList<Sift>();
	private List<Sift> tab2Sifts = new ArrayList<Sift>();
	private List<Sift> tab3Sifts = new ArrayList<Sift>();

	private ArrayList<ListInfo> listInfos = new ArrayList<ListInfo>();

	/**
	 * A single instance handles clicks on both searchButton and typeLayout.
	 */
	View.OnClickListener clickListener = new KeywordSearchClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_keywordsearch, 3);
		showMessage("返回", "搜索", "");
		typeLayout = (RelativeLayout) findViewById(R.id.rlayout_keywordsearch_type);
		typeView = (TextView) findViewById(R.id.tv_keywordsearch_type);
		searchButton = (TextView) findViewById(R.id.btn_keywordsearch_search);
		searchButton.setOnClickListener(clickListener);
		typeLayout.setOnClickListener(clickListener);
		keywordInput = (EditText) findViewById(R.id.et_keywordsearch_keyword);
		historyList = (ListView) findViewById(R.id.keyword_history);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		historyFooter = (LinearLayout) inflater.inflate(
				R.layout.delete_history, null);
		deleteHistoryButton = (TextView) historyFooter
				.findViewById(R.id.delete_history);
		TextView head1 = (TextView) inflater.inflate(R.layout.text_head, null);
		TextView head2 = (TextView) inflater.inflate(R.layout.recommend_head,
				null);
		emptyView = (TextView) findViewById(R.id.list_empty);
		historyList.setEmptyView(emptyView);
		// The header and footer are added here, before refreshAdapter first calls setAdapter.
		// Passing false for isSelectable keeps them from being treated as list items.
		historyList.addHeaderView(head1, null, false);
		historyList.addFooterView(historyFooter, null, false);
		recommendList = (ListView) findViewById(R.id.keyword_recommend);
		TextView noResultText = (TextView) findViewById(R.id.no_result);
		recommendList.setEmptyView(noResultText);
		recommendList.addHeaderView(head2, null, false);
		// The header is added, so the positions that reach this listener count it as position 0;
		// the first recommendation arrives as position 1.
		recommendList.setOnItemClickListener(new KeywordResultClickListener(
				this));
		deleteHistoryButton.setOnClickListener(new HistoryClearListener(this));
		historyList.setOnItemClickListener(new KeywordResultClickListener2(this));
		keywordInput.addTextChangedListener(new KeywordTextWatcher(this));
		searchManager = app.getDatabaseHelper();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Clearing before the task starts means a resume rebuilds the lists instead of appending
		// to entries from the previous visit.
		tab1Sifts.clear();
		tab2Sifts.clear();
		tab3Sifts.clear();
		new SiftHistoryTask(this, (byte) 0).execute();
	}

	/**
	 * Starts a location request and then installs KeywordLocationCallback on the shared
	 * LocationHelper from the application. Reached from refreshAdapter when the selected type has
	 * no stored entry, and from loadHistory.
	 */
	private void requestKeywords() {
		isRequesting = true;
		LocationHelper manager = app.getLocationHelper();
		manager.startLocation();
		manager.listener = new KeywordLocationCallback(this);
	}

	/**
	 * Builds the popup only on the first call and reuses it afterwards. Width is 130dp converted
	 * to pixels, -2 is WRAP_CONTENT, and true makes it focusable. A new background and a new item
	 * listener are set on every call before it drops down under typeView.
	 */
	public static void showTypePopup(KeywordSearchActivity content) {
		if (content.typePopup == null) {
			View popup = ((LayoutInflater) content
					.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(
					R.layout.grouptype_list, null);
			popup.setBackgroundResource(R.drawable.bg_typegroup_black);
			content.typeList = (ListView) popup
					.findViewById(R.id.lv_grouptype_list);
			TypeGroupAdapter adapter = new TypeGroupAdapter(content,
					content.typeNames, content.typeIcons);
			content.typeList.setAdapter(adapter);
			content.typePopup = new PopupWindow(popup, DensityUtils
					.dpToPx(content, 130.0F), -2, true);
		}
		// Setting a background drawable lets the popup be dismissed by touching outside it.
		content.typePopup.setBackgroundDrawable(new BitmapDrawable());
		content.typePopup.showAsDropDown(content.typeView, 0, 0);
		content.typePopup.update();
		content.typeList.setOnItemClickListener(new SearchTypeClickListener(
				content));
	}

	public static boolean defaultFlagTrue = true;
	public static boolean defaultFlagFalse = false;

	/**
	 * Always restarts from page 1 and keeps the running task in siftTask.
	 */
	public final void loadRecommend() {
		pageIndex = 1;
		siftTask = new KeywordSearchTask(this, (byte) 0);
		siftTask.execute();
	}

	/**
	 * Example: with currentTab 2 and tab2Sifts [a, b], currentSift becomes a, the history list
	 * shows tab2Sifts and loadRecommend runs. If tab2Sifts is empty, currentSift becomes a new
	 * empty Sift and location is requested instead. If siftList is null, the history list is left
	 * unchanged and only loadRecommend runs.
	 */
	public static void refreshAdapter(KeywordSearchActivity content) {
		if (content.siftList != null) {
			switch (content.currentTab) {
			case 1:
				content.currentSift = content.tab1Sifts.size() != 0 ? content.tab1Sifts
						.get(0)
						: null;
				content.adapter = new KeySearchAdapter(content, content.tab1Sifts);
				break;
			case 2:
				content.currentSift = content.tab2Sifts.size() != 0 ? content.tab2Sifts
						.get(0)
						: null;
				content.adapter = new KeySearchAdapter(content, content.tab2Sifts);
				break;
			case 3:
				content.currentSift = content.tab3Sifts.size() != 0 ? content.tab3Sifts
						.get(0)
						: null;
				content.adapter = new KeySearchAdapter(content, content.tab3Sifts);
				break;
			}
			// A new KeySearchAdapter is built on each call, so the list always shows the current
			// contents of the chosen type's list.
			content.historyList.setAdapter(content.adapter);
			content.adapter.notifyDataSetChanged();
			// no stored search for this type: locate first, then load
			if (content.currentSift == null) {
				content.currentSift = new Sift();
				content.requestKeywords();
			} else {
				content.loadRecommend();
			}
		} else {
			content.loadRecommend();
		}
	}

	/**
	 * Runs the BaseActivity refresh first and then reloads recommendations from page 1.
	 */
	@Override
	protected void refresh() {
		super.refresh();
		loadRecommend();
	}

	/* accessors used by the helpers */

	public static int getCurrentTab(KeywordSearchActivity content) {
		return content.currentTab;
	}

	public static void setCurrentTab(KeywordSearchActivity content, int currentTab) {
		content.currentTab = currentTab;
	}

	public static Sift getCurrentSift(KeywordSearchActivity content) {
		return content.currentSift;
	}

	public static void setCurrentSift(KeywordSearchActivity content, Sift currentSift) {
		content.currentSift = currentSift;
	}

	public static int getPageIndex(KeywordSearchActivity content) {
		return content.pageIndex;
	}

	/**
	 * No lower bound here: calling it from page 1 gives 0.
	 */
	public static void decrementPageIndex(KeywordSearchActivity content) {
		content.pageIndex--;
	}

	public static List<Sift> getSiftList(KeywordSearchActivity content) {
		return content.siftList;
	}

	public static void setSiftList(KeywordSearchActivity content, List<Sift> siftList) {
		content.siftList = siftList;
	}

	public static List<Sift> getTab1Sifts(KeywordSearchActivity content) {
		return content.tab1Sifts;
	}

	public static List<Sift> getTab2Sifts(KeywordSearchActivity content) {
		return content.tab2Sifts;
	}

	public static List<Sift> getTab3Sifts(KeywordSearchActivity content) {
		return content.tab3Sifts;
	}

	public static ArrayList<ListInfo> getListInfos(KeywordSearchActivity content) {
		return content.listInfos;
	}

	public static void setListInfos(KeywordSearchActivity content, ArrayList<ListInfo> listInfos) {
		content.listInfos = listInfos;
	}

	public static ListView getRecommendList(KeywordSearchActivity content) {
		return content.recommendList;
	}

	public static ListInfoAdapter getRecommendHelper(KeywordSearchActivity content) {
		return content.recommendAdapter;
	}

	public static void setRecommendHelper(KeywordSearchActivity content, ListInfoAdapter adapter) {
		content.recommendAdapter = adapter;
	}

	public static DatabaseHelper getSearchManager(KeywordSearchActivity content) {
		return content.searchManager;
	}

	/**
	 * getApp, getAppRef and getAppInstance all return the same app field.
	 */
	public static MyApplication getApp(KeywordSearchActivity content) {
		return content.app;
	}

	public static MyApplication getAppRef(KeywordSearchActivity content) {
		return content.app;
	}

	public static MyApplication getAppInstance(KeywordSearchActivity content) {
		return content.app;
	}

	public static Context getActivityContext(KeywordSearchActivity content) {
		return content.activityContext;
	}

	public static TextView getSearchButton(KeywordSearchActivity content) {
		return content.searchButton;
	}

	public static String[] getTypeNames(KeywordSearchActivity content) {
		return content.typeNames;
	}

	public static TextView getTypeView(KeywordSearchActivity content) {
		return content.typeView;
	}

	public static PopupWindow getTypePopup(KeywordSearchActivity content) {
		return content.typePopup;
	}

	public static void startIntentActivity(KeywordSearchActivity content, Intent intent) {
		content.startActivity(intent);
	}

	public static void displayText(KeywordSearchActivity content, String msg) {
		content.showToast(msg);
	}

	/**
	 * Starts a location request via requestKeywords; nothing is read from the database here.
	 */
	public static void loadHistory(KeywordSearchActivity content) {
		content.requestKeywords();
	}

	/**
	 * Only calls showList from BaseActivity.
	 */
	public static void refreshRecommend(KeywordSearchActivity content) {
		content.showList();
	}

	/**
	 * reloadSiftsAgain and reloadSifts both only call fadeOutOverlay.
	 */
	public static void reloadSiftsAgain(KeywordSearchActivity content) {
		content.fadeOutOverlay();
	}

	public static void reloadSifts(KeywordSearchActivity content) {
		content.fadeOutOverlay();
	}

	/**
	 * Only calls fadeInContent; the popup itself is not touched.
	 */
	public static void refreshTypePopup(KeywordSearchActivity content) {
		content.fadeInContent();
	}

	public EditText getKeywordInput() {
		return keywordInput;
	}

	/**
	 * Both getContext and getAppContext return activityContext, not the application object.
	 */
	public Context getContext() {
		return activityContext;
	}

	public Context getAppContext() {
		return activityContext;
	}

	public int getCurrentTab() {
		return currentTab;
	}

	public DatabaseHelper getSearchManager() {
		return searchManager;
	}

	public ArrayList<ListInfo> getListInfos() {
		return listInfos;
	}

	public List<Sift> getTab1Sifts() {
		return tab1Sifts;
	}

	public List<Sift> getTab2Sifts() {
		return tab2Sifts;
	}

	public List<Sift> getTab3Sifts() {
		return tab3Sifts;
	}

	public KeySearchAdapter getAdapter() {
		return adapter;
	}

	/**
	 * launchIntent and sendIntent both call startActivity with the same intent.
	 */
	public void launchIntent(Intent intent) {
		startActivity(intent);
	}

	public void sendIntent(Intent intent) {
		startActivity(intent);
	}
}
