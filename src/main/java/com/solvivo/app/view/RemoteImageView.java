/*
 * An ImageView whose class loading makes sure the application holds an ImageLoaderManager, keeps
 * that manager in a static field, and registers one shared RemoteImageObserver with it. Each
 * instance keeps its context and a reference to itself. The url, load status, attempt count,
 * corner radius, request flag and callback fields start at their defaults.
 */
package com.solvivo.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solvivo.app.tudi.MyApplication;

import unnamed.ImageLoadListener;
import unnamed.ImageLoaderManager;
import unnamed.RemoteImageObserver;

public class RemoteImageView extends ImageView {
	private static String imageRefreshAction = "com.solvivo.org.ImageRefresh";

	public static String getImageRefreshAction() {
		return imageRefreshAction;
	}
	enum imageLoadingStatus {
		/**
		 * Each status carries an int code; isSuccess and isLoading compare a raw code with the
		 * matching constant, so any other int, such as 3, counts as neither.
		 */
		SUCCESS(1), FAILED(0), LOADING(2), NULL(-1);
		private int statusCode;

		private  imageLoadingStatus(int code) {
			this.statusCode = code;
		}
		
		public final int getStatus() {
			return this.statusCode;
		}
		
		public static boolean isSuccess(int status) {
			return status == SUCCESS.statusCode;
		}
		
		public static boolean isLoading(int status) {
			return status == LOADING.statusCode;
		}
	}
	
	private RemoteImageView selfRef = null;
	private Context context = null;
	private String url = null;
	private imageLoadingStatus loadingStatus = RemoteImageView.imageLoadingStatus.NULL;
	private int loadAttempts = 0;
	private float roundCornerRadius = 6.0f;
	private boolean loadRequested = false;
	private ImageLoadListener loadCallback = null;

	private static ImageLoaderManager imageManager = null;
	static {
		MyApplication app = MyApplication.getInstance();
		// Reuses the application's manager if one exists; otherwise it creates one and stores it
		// back so that later users share it.
		if (app.imageLoaderManager == null)
			app.imageLoaderManager = new ImageLoaderManager(MyApplication.getInstance());
		imageManager = app.imageLoaderManager;
	}
	private static RemoteImageObserver imageObserver = null;
	static {
		// Static initialisers run in text order, so imageManager is already set when this block
		// registers the observer.
		imageObserver = new RemoteImageObserver((byte) 0);
		imageManager.addObserver(imageObserver);
	}

	public RemoteImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.selfRef = this;
	}

}
