/*
 * Builds the More screen: links to other screens, cache size and clearing, sharing, store rating,
 * update checks and a list of recommended apps. onCreate wires each clickable view to onClick,
 * which branches on view id, and fills the recommended list from parallel arrays whose order
 * onItemClick also relies on. The cache size is recomputed on a background thread by
 * CacheSizeCalculator on each onResume and after clearCache. updateHandler and getCacheSizeText
 * give outside code a Handler and the size label.
 */
package com.solvivo.app.tudi.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.RecommandApp;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;
import com.solvivo.app.view.MyListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.RecommendAdapter;
import unnamed.AppConstants;
import unnamed.ClearCacheConfirmListener;
import unnamed.DialogDismissListener2;
import unnamed.CacheSizeCalculator;
import unnamed.CacheSizeHandler;
import unnamed.AppStoreLauncher;
import unnamed.AppPrefs;
import unnamed.CommonUtils;
import unnamed.AlertDialogBuilder;

public class MoreActivity extends BaseActivity implements AdapterView.OnItemClickListener{

	private View imageSetView, helpView, aboutView, disclaimerView, feedbackView;
	private LinearLayout clearCacheLayout;
	private RelativeLayout updateLayout;
	private TextView versionText, cacheSizeText, shareText, markText;
	private ImageView redPointView;
	private MyListView recommendList;
    private List<RecommandApp> recommendApps = new ArrayList<RecommandApp>();

    /**
     * Index i of recommendTitles, recommendDescs, recommendIcons and recommendPackages describes
     * one app. onCreate reads indices 0 to 5, and onItemClick maps list position to the same
     * index, so the arrays must keep the same length and order.
     */
    String[] recommendTitles = {"青禾网青禾家", "租房帮", "青禾家装修",  "青禾家理财", "青禾帮", "装修帮"};
    String[] recommendDescs = {"中国领先的房地产家居网络平台", "真实房源任君选，随时在线付房租", "装修就来青禾家装修", "理财首选，实时掌控资产增值情况", "房产经纪人得力小助手", "随时随地掌握装修期业主信息"};
    int[] recommendIcons = {R.drawable.logo_fangtianxia, R.drawable.logo_zufangbang, R.drawable.logo_zhuangxiu, R.drawable.logo_licai, R.drawable.logo_soufangbang, R.drawable.logo_zhuangxiubang};
    
    // 应用对应的包名
    String[] recommendPackages = {"com.solvivo.app", "com.solvivo.zf", "com.solvivo.decoration.app", "com.solvivo.txdai", "com.solvivo", "com.solvivo.home"};

	/**
	 * 删除本地缓存文件并清空图片缓存
	 */
	public static void clearCache(MoreActivity activity) {
		// All four files sit directly in the app's files directory. File.delete returns false for
		// a missing file and the results are ignored, so clearing still goes on when some or none
		// of them exist.
		File file = new File(activity.activityContext.getFilesDir().getPath() + "/hotInfos.json");
		File file1 = new File(activity.activityContext.getFilesDir().getPath() + "/zpgList.json");
		File file2 = new File(activity.activityContext.getFilesDir().getPath() + "/tdzrList.json");
		File file3 = new File(activity.activityContext.getFilesDir().getPath() + "/xmzrList.json");
		file.delete();
		file1.delete();
		file2.delete();
		file3.delete();
		// The image disc cache is cleared too. The size label is then recomputed asynchronously,
		// and the success toast is shown without waiting for it.
		ImageLoader.getInstance().clearDiscCache();
		activity.refreshCacheSize();
		activity.showToast("缓存清理成功~");
	}

	/**
	 * getContext, getActivityContext and getViewContext all return the same activityContext.
	 */
	public static Context getContext(MoreActivity activity) {
		return activity.activityContext;
	}

	public static Context getActivityContext(MoreActivity activity) {
		return activity.activityContext;
	}

	public static Context getViewContext(MoreActivity activity) {
		return activity.activityContext;
	}

	public static TextView getCacheSizeText(MoreActivity activity) {
		return activity.cacheSizeText;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.tudi_more, 1);
		setBackMode((byte) 0);
		showMessage("返回", "更多", "");
		imageSetView = findViewById(R.id.tv_more_img_set);
		helpView = findViewById(R.id.tv_more_help);
		aboutView = findViewById(R.id.tv_more_about);
		disclaimerView = findViewById(R.id.tv_more_shengming);
		versionText = (TextView) findViewById(R.id.tv_more_current_version);
		feedbackView = findViewById(R.id.tv_more_feedback);
		clearCacheLayout = (LinearLayout) findViewById(R.id.ll_more_clear_cache);
		cacheSizeText = (TextView) findViewById(R.id.tv_cache_size);
		updateLayout = (RelativeLayout) findViewById(R.id.rlayout_more_update);
		redPointView = (ImageView) findViewById(R.id.iv_more_redpoint);
		shareText = (TextView) findViewById(R.id.tv_more_share);
		markText = (TextView) findViewById(R.id.tv_more_mark);
		recommendList = (MyListView) findViewById(R.id.lvRecommand);
		// The fixed count of 6 matches the array lengths above.
		for (int i = 0; i < 6; i++) {
			recommendApps.add(new RecommandApp(recommendTitles[i], recommendDescs[i], recommendIcons[i]));
		}
		recommendList.setAdapter(new RecommendAdapter(this, recommendApps));
		recommendList.setOnItemClickListener(this);
		imageSetView.setOnClickListener(this);
		helpView.setOnClickListener(this);
		aboutView.setOnClickListener(this);
		disclaimerView.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		clearCacheLayout.setOnClickListener(this);
		shareText.setOnClickListener(this);
		markText.setOnClickListener(this);
		versionText.setText("V" + AppConstants.versionName);
		// Only turns the dot on; without updateNeeded it keeps its layout visibility.
		if (app.updateNeeded)
			redPointView.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the screen as well as right after onCreate, so size changes made
		// elsewhere are picked up.
		refreshCacheSize();
	}
	public Handler updateHandler = new CacheSizeHandler(this);
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// One Intent serves every branch; each branch that navigates sets its own target class.
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.tv_more_img_set:
				intent.setClass(activityContext, ImageSetActivity.class);
				startActivitySlide(intent);
				break;
			case R.id.ll_more_clear_cache:
				AlertDialogBuilder builder = new AlertDialogBuilder(activityContext);
				builder.title = "提示";
				builder.message = "确定清除缓存？";
				// The confirm label 确定 sits on the negative button with ClearCacheConfirmListener;
				// the positive button carries 取消 with DialogDismissListener2.
				builder.setPositiveButton("取消", new DialogDismissListener2(this)).setNegativeButton("确定", new ClearCacheConfirmListener(this)).create().show();
				break;
			case R.id.tv_more_share:
				OnekeyShare oks = new OnekeyShare();
				oks.setTitle("青禾土地-找地神器");
				oks.setTitleUrl("http://m.landapp.example/client.jsp?city=bj&produce=tudi&os=");
				Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo);
                oks.setText("我正在青禾土地找地块，这里有最全的招拍挂信息，还有不少优质的土地转让信息，你也来看看吧。http://m.landapp.example/client.jsp?city=bj&produce=tudi&os=");
                oks.setImagePath(AppPrefs.saveShareMap(this, bitmap));
				oks.setUrl("http://m.landapp.example/client.jsp?city=bj&produce=tudi&os=");
                // 启动分享GUI
                oks.show(this);
				oks.setDialogMode();
				break;
			case R.id.tv_more_mark:
				AppStoreLauncher.openMarketDetails("com.solvivo.app.tudi", "");
				break;
			case R.id.tv_more_feedback:
				intent.setClass(activityContext, FeedbackActivity.class);
				startActivitySlide(intent);
				break;
			case R.id.tv_more_help:
				intent.setClass(activityContext, HelpActivity.class);
				startActivitySlide(intent);
				break;
			case R.id.tv_more_about:
				intent.setClass(activityContext, AboutActivity.class);
				startActivitySlide(intent);
				break;
			case R.id.tv_more_shengming:
				intent.setClass(activityContext, DisclaimerActivity.class);
				intent.putExtra("from", "moreActivity");
				startActivitySlide(intent);
				break;
			case R.id.rlayout_more_update:
				// Set before the network check, so it stays true even when the check is skipped
				// offline.
				app.isManualUpdate = true;
				if (CommonUtils.isNetworkConnected(activityContext)) {
					CommonUtils.showToastLong("正在检测新版本...");
				// Reached only when a network connection is present.
				app.getUpdateManager().checkUpdate(false);
				}
				else {
					CommonUtils.showToastLong("网络连接失败，请检查您的网络");
				}
				break;
		}
	}
	
	/**
	 * 更新缓存大小显示
	 */
	private void refreshCacheSize() {
		// Each call starts a new thread, and calls are not coalesced, so several calculators can
		// run at once.
		new Thread(new CacheSizeCalculator(this)).start();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes recommendPackages directly, matching the order in which onCreate added
		// the items.
		AppStoreLauncher.openMarketDetails(recommendPackages[position], "");
		
	}
}
