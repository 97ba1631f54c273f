/*
 * Shows a radio choice between loading images and showing no images, preselected from the mode
 * string stored in AppPrefs. Changes are handled by ImageSetCheckListener, which gets this
 * activity and can reach the public settings field.
 */
package com.solvivo.app.tudi.activity;

import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.ImageSetCheckListener;

/**
 * 图片设置页面
 * 
 * 
 */
public class ImageSetActivity extends BaseActivity {

	private RadioGroup imageModeGroup;
	private RadioButton haveImageButton, noImageButton;
	public AppPrefs settings;
	private final String tag = getClass().getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_imageset,1);
		showMessage("返回", "图片设置", "");

		settings = this.app.getPrefs();

		noImageButton = (RadioButton) findViewById(R.id.rb_imageset_noimage);
		haveImageButton = (RadioButton) findViewById(R.id.rb_imageset_haveimage);
		imageModeGroup = (RadioGroup) findViewById(R.id.rg_imageset_imagemode);

		// Only "imageSetNoImage" and "imageNomal" preselect a button. Any other stored value
		// leaves the radio buttons as the layout defines them.
		if (settings.getImageMode().equals("imageSetNoImage")) {
			noImageButton.setChecked(true);
		} else if (settings.getImageMode().equals("imageNomal")) {
			haveImageButton.setChecked(true);
			noImageButton.setChecked(false);
		}

		// The listener is attached after the preselection, so the setChecked calls above do not
		// reach it.
		imageModeGroup.setOnCheckedChangeListener(new ImageSetCheckListener(this));
	}
}
