/*
 * Runs once per process and keeps itself in a static field, so other code reaches shared state
 * through getInstance or j. onCreate records the screen size, sets up the image loader and the
 * city database, and then builds the data helpers. Most getters below are aliases that return the
 * same AppPrefs, AreaDao, DatabaseHelper, LandDataCache or kvMap object. Public flags such as
 * login, update and unread count are plain fields that any caller may read or change.
 */
package com.solvivo.app.tudi;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.solvivo.app.entity.KV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppConstants;
import unnamed.AppPrefs;
import unnamed.AreaDao;
import unnamed.CommonUtils;
import unnamed.DatabaseHelper;
import unnamed.ImageLoaderManager;
import unnamed.LandDataCache;
import unnamed.LocationHelper;
import unnamed.LocationService;
import unnamed.ToastUtils;
import unnamed.UpgradeChecker;
import unnamed.UpgradeHandler;

/**
 * 应用程序：保存全局状态和共享的数据访问对象
 */
public class MyApplication extends Application {
	/**
	 * Null until onCreate runs; getInstance and j both return it.
	 */
	private static MyApplication instance;

	public static ToastUtils toastMgr;

	/**
	 * exit finishes only the activities that have been placed in this list.
	 */
	public List<Activity> activityList = new ArrayList<Activity>();
	public LocationService locationService;
	public int screenWidth;
	public int screenHeight;
	public ImageLoaderManager imageLoaderManager;
	public BroadcastReceiver receiver;

	/** 是否已登录；登录后查看地块受300次限制 */
	public boolean isLogin = false;
	/** 是否有新版本 */
	public boolean updateNeeded = false;
	public boolean isManualUpdate = false;
	public boolean downloading = false;
	/** 未读消息数 */
	public int unreadCount = 0;

	private AppPrefs appPrefs;
	private AreaDao areaDao;
	private DatabaseHelper databaseHelper;
	private LandDataCache landDataCache;
	private LocationHelper locationHelper;
	private UpgradeChecker upgradeChecker;
	private HashMap<String, KV> kvMap;

	public static MyApplication getInstance() {
		return instance;
	}

	public static MyApplication j() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned first, so getInstance already works for any code reached during the rest of
		// setup.
		instance = this;
		toastMgr = new ToastUtils(this);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		// Universal Image Loader must be initialised before any display call; the default
		// configuration is used here.
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// 首次运行时从assets解压城市数据库
		if (!getDatabasePath("cityset.db").exists()) {
			try {
				CommonUtils.unzipAssetDatabase("cityset.zip", this);
			} catch (IOException e) {
				// A failed unzip is only printed, and startup still goes on to create the helpers
				// below.
				e.printStackTrace();
			}
		}
		appPrefs = new AppPrefs(this);
		databaseHelper = DatabaseHelper.getInstance(this);
		areaDao = new AreaDao(this);
		// Loaded once at startup; getKvMap and getKvCache both hand out this same map.
		kvMap = areaDao.loadKvMap();
		landDataCache = new LandDataCache(this);
		locationHelper = new LocationHelper(this);
		upgradeChecker = new UpgradeChecker(new UpgradeHandler(this));
		AppConstants.init();
	}

	/**
	 * 退出程序：结束所有已记录的界面
	 */
	public void exit() {
		// Finishes each recorded activity, then clears the list so a later exit does not finish
		// them again.
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}

	/**
	 * getAreaDao, getCityManager and getCityHelper all return the one AreaDao built in onCreate.
	 */
	public AreaDao getAreaDao() {
		return areaDao;
	}

	public AreaDao getCityManager() {
		return areaDao;
	}

	public AreaDao getCityHelper() {
		return areaDao;
	}

	public DatabaseHelper getDatabaseHelper() {
		return databaseHelper;
	}

	public DatabaseHelper getDbManager() {
		return databaseHelper;
	}

	public HashMap<String, KV> getKvMap() {
		return kvMap;
	}

	public HashMap<String, KV> getKvCache() {
		return kvMap;
	}

	public LocationHelper getLocationHelper() {
		return locationHelper;
	}

	public UpgradeChecker getUpdateManager() {
		return upgradeChecker;
	}

	/**
	 * All three LandDataCache getters return the single instance created in onCreate.
	 */
	public LandDataCache getRecommendCache() {
		return landDataCache;
	}

	public LandDataCache getHistoryBrowseManager() {
		return landDataCache;
	}

	public LandDataCache getLandDao() {
		return landDataCache;
	}

	/* 城市、用户、位置和浏览次数都保存在AppPrefs中 */

	public AppPrefs getAppPrefs() {
		return appPrefs;
	}

	public AppPrefs getPrefs() {
		return appPrefs;
	}

	public AppPrefs getCurrentCity() {
		return appPrefs;
	}

	public AppPrefs getLocationInfo() {
		return appPrefs;
	}

	public AppPrefs getLocation() {
		return appPrefs;
	}

	public AppPrefs getCitySetting() {
		return appPrefs;
	}

	public AppPrefs getLocationManager() {
		return appPrefs;
	}

	public AppPrefs getLocationStore() {
		return appPrefs;
	}

	public AppPrefs getStore() {
		return appPrefs;
	}

	public AppPrefs getViewCounter() {
		return appPrefs;
	}

	public AppPrefs getBrowseRecord() {
		return appPrefs;
	}

	public AppPrefs getUserInfo() {
		return appPrefs;
	}

	public AppPrefs getUserHelper() {
		return appPrefs;
	}
}
