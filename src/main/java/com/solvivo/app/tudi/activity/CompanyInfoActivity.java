/*
 * Shows one company's logo and description, taking the company from the "Company" extra and
 * loading the details through CompanyInfoLoadTask. The task reaches the id and session token
 * through the static getters, reports progress through the load callbacks, and hands the result to
 * showCompany. A refresh repeats the same load.
 */
package com.solvivo.app.tudi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solvivo.app.entity.Company;
import com.solvivo.app.tudi.BaseActivity;
import com.solvivo.app.tudi.R;

import unnamed.AppPrefs;
import unnamed.CompanyInfoLoadTask;
import unnamed.StringUtils;

/**
 * 公司详细信息
 */
public class CompanyInfoActivity extends BaseActivity {
	private String companyId = "";
	private String companyName = "";
	private String sessionToken;

	private ImageView logoView;
	private TextView infoText;
	private LinearLayout infoLayout;

	public static String getCompanyId(CompanyInfoActivity a) { return a.companyId; }
	public static String getSessionToken(CompanyInfoActivity a) { return a.sessionToken; }
	public static void onLoadStart(CompanyInfoActivity a) { a.showList(); }
	public static void onLoadSuccess(CompanyInfoActivity a) { a.fadeOutOverlay(); }
	public static void onLoadFailed(CompanyInfoActivity a) { a.fadeInContent(); }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupLayout(R.layout.activity_company_info, 3);
		// The stored user id is read once here and serves as the session token for every load.
		sessionToken = new AppPrefs(this).getUserId();

		// Without extras the id and name stay "", so the title is empty; when extras exist, the
		// "Company" entry must be present.
		if ((getIntent() != null) && (getIntent().getExtras() != null)) {
			Company c = (Company) getIntent().getExtras().getSerializable(
					"Company");
			companyId = c.sCompanyID;
			companyName = c.sCompanyName;
		}

		showMessage("返回", companyName, "");

		logoView = (ImageView) findViewById(R.id.ivLogo);
		infoText = (TextView) findViewById(R.id.tvInfo);
		infoLayout = (LinearLayout) findViewById(R.id.llInfo);
		
		loadCompanyInfo();
	}

	private void loadCompanyInfo() {
		CompanyInfoLoadTask task = new CompanyInfoLoadTask(this);
		task.execute();
	}
	
	@Override
	protected final void refresh() {
		super.refresh();
		loadCompanyInfo();
	}

	/**
	 * An empty description shows a gray centered placeholder, hides the logo and stretches the
	 * info layout to fill its frame.
	 */
	public static void showCompany(CompanyInfoActivity activity, Company c) {
		ImageLoader.getInstance().displayImage(c.sLogoName, activity.logoView);

		if (StringUtils.isEmpty(c.sCompanyInfo)) {
			activity.infoText.setText("暂无企业信息");
			activity.infoText.setGravity(Gravity.CENTER | Gravity.CENTER_HORIZONTAL);
			activity.infoText.setTextColor(Color.GRAY);
			activity.logoView.setVisibility(View.GONE);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.CENTER;
			activity.infoLayout.setLayoutParams(lp);
		} else {
			String str = c.sCompanyInfo;
			if(str!=null)
				str = str.replace("\u3000\u3000", "").replace("  ", "").replace("<br />", "<br /><br />");
			activity.infoText.setText(Html.fromHtml(str));
		}		
	}
}
