/*
 * Shows the progress entries of one project, chosen by the "id" and "name" intent extras, in a
 * list backed by progressList. fetchData reads the user and project identifiers, then starts
 * ProgressLoadTask, which reaches the list, adapter, count label and overlay methods through the
 * static accessors. refresh repeats the same fetch.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.entity.ProgressLand;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPrefs;
import unnamed.ProgressAdapter;
import unnamed.ProgressLoadTask;

public class ProjectProgressActivity extends BaseActivity {
	private String projectId = "";
	private String projectName="";
	/**
	 * loadedFlag holds the string "false" and is only ever read through getLoadedFlag, never
	 * changed in this class.
	 */
	private String loadedFlag = "false";
	private TextView progressNumText;
	private ListView progressListView;
	private ProgressAdapter progressAdapter;
	private List<ProgressLand> progressList;
	private String userId = "";

	public static String getUserId(ProjectProgressActivity a) { return a.userId; }
	public static String getProjectId(ProjectProgressActivity a) { return a.projectId; }
	public static String getProjectName(ProjectProgressActivity a) { return a.projectName; }
	public static String getLoadedFlag(ProjectProgressActivity a) { return a.loadedFlag; }
	public static List<ProgressLand> getProgressList(ProjectProgressActivity a) { return a.progressList; }
	public static ProgressAdapter getProgressAdapter(ProjectProgressActivity a) { return a.progressAdapter; }
	public static TextView getProgressNumText(ProjectProgressActivity a) { return a.progressNumText; }
	/**
	 * These three wrappers expose BaseActivity's overlay methods: showList, fadeOutOverlay and
	 * fadeInContent.
	 */
	public static void reloadData(ProjectProgressActivity a) { a.showList(); }
	public static void fetchMore(ProjectProgressActivity a) { a.fadeOutOverlay(); }
	public static void loadData(ProjectProgressActivity a) { a.fadeInContent(); }
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_project_progress,3);
		showMessage("返回","项目进展情况","");
		
		progressNumText = (TextView)findViewById(R.id.tvProgressNum);
		progressListView = (ListView)findViewById(R.id.lvProgress);
		progressList = new ArrayList<ProgressLand>();
		progressAdapter = new ProgressAdapter(this, progressList);
		progressListView.setAdapter(progressAdapter);
		this.fetchData();
	}
	
	/**
	 * 获取数据
	 */
	private void fetchData()
	{
		// Both userId and the intent extras are read again on every call, including on refresh; a
		// missing extra turns projectName or projectId into null instead of the empty-string
		// default.
		userId = new AppPrefs(this).getUserId();
		if (getIntent() != null) {
			projectName = getIntent().getStringExtra("name");
			projectId = getIntent().getStringExtra("id");
		}
		new ProgressLoadTask(this).execute();
	}
	
	@Override
    protected final void refresh() {
        super.refresh();
        this.fetchData();
    }

}
