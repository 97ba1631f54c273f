/*
 * Runs a keyword entry screen for land search. It has an input with an editor-action listener, a
 * reset button, a history list with a delete footer, and a tap-to-dismiss area. The search type
 * comes from the "iType" extra, with 1 as the default. A LoadHistoryTask starts at the end of
 * onCreate. refreshList shows siftList in the history list once it has been set, and helper
 * classes reach the fields through the static accessors.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.Sift;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.List;

import unnamed.CancelClickListener;
import unnamed.ClearHistoryClickListener;
import unnamed.BackClickListener;
import unnamed.DatabaseHelper;
import unnamed.HistoryItemClickListener;
import unnamed.KeySearchAdapter;
import unnamed.KeywordEditorActionListener;
import unnamed.LoadHistoryTask;

public class LandKeySearchActivity extends BaseActivity {

	private int searchType;
	private EditText keywordInput;
	private TextView resetButton;
	private ListView historyList;
	private TextView emptyView;
	private LinearLayout historyFooter;
	private TextView deleteButton;
	private KeySearchAdapter adapter;
	private List<Sift> siftList;
	private DatabaseHelper searchManager;
	private LayoutInflater inflater;
	private LinearLayout dismissLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.land_key, 0);
		keywordInput = (EditText) findViewById(R.id.et_input);
		resetButton = (TextView) findViewById(R.id.tv_reset);
		historyList = (ListView) findViewById(R.id.key_history);
		keywordInput.setOnEditorActionListener(new KeywordEditorActionListener(this));
		resetButton.setOnClickListener(new CancelClickListener(this));
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		historyFooter = (LinearLayout) inflater.inflate(R.layout.delete_history, null);
		deleteButton = (TextView) historyFooter.findViewById(R.id.delete_history);
		emptyView = (TextView) findViewById(R.id.list_empty);
		historyList.setEmptyView(emptyView);
		dismissLayout = (LinearLayout) findViewById(R.id.ll_dismiss);
		// Only a footer is added, so item positions start at the first history entry; the footer
		// is marked unselectable.
		historyList.addFooterView(historyFooter, null, false);
		deleteButton.setOnClickListener(new ClearHistoryClickListener(this));
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		dismissLayout.setOnClickListener(new BackClickListener(this));
		searchManager = app.getDatabaseHelper();
		// Falls back to 1 when the starting intent has no "iType".
		searchType = getIntent().getIntExtra("iType", 1);
		new LoadHistoryTask(this, (byte) 0).execute();
	}

	/**
	 * Does nothing while siftList is null; otherwise it builds a new adapter over the current list
	 * on every call.
	 */
	public static void refreshList(LandKeySearchActivity content) {
		if (content.siftList != null) {
			content.adapter = new KeySearchAdapter(content, content.siftList);
			content.historyList.setAdapter(content.adapter);
			content.adapter.notifyDataSetChanged();
		}
	}

	public static EditText getKeywordInput(LandKeySearchActivity content) {
		return content.keywordInput;
	}

	/**
	 * Changes only the hint; any text already typed stays.
	 */
	public static void setKeywordHint(LandKeySearchActivity content, String hint) {
		content.keywordInput.setHint(hint);
	}

	public static int getSearchType(LandKeySearchActivity content) {
		return content.searchType;
	}

	public static DatabaseHelper getSearchManager(LandKeySearchActivity content) {
		return content.searchManager;
	}

	public static List<Sift> getSiftList(LandKeySearchActivity content) {
		return content.siftList;
	}

	public static void setSiftList(LandKeySearchActivity content, List<Sift> siftList) {
		content.siftList = siftList;
	}

	public static KeySearchAdapter getAdapter(LandKeySearchActivity content) {
		return content.adapter;
	}

}
