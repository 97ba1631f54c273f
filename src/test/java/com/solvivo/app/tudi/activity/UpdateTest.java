/*
 * Tests the upgrade flow. AppConstants.currentVersion is set below or equal to the server's "1.0"
 * to steer the check that MoreActivity starts. The recorded UpdateActivity and InstallActivity
 * intents are then started by hand. On the optional path the dialog offers "以后再说", and accepting
 * finishes the screen while the download runs on. The installer then appears with a cancel button
 * and views the downloaded APK. The forced path is entered by giving UpgradeHandler a message
 * directly. There the two-button row is hidden, back is ignored, and UpdateActivity stays open
 * with a progress dialog until the installer is started.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.click;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitForStarted;
import static com.solvivo.app.tudi.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.solvivo.app.entity.Upgrade;
import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.ApiRequests;
import unnamed.AppConstants;
import unnamed.UpgradeHandler;

/** Checking for a new version (GetLandAppVersion), downloading it from the server and offering to install. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@Test
	public void manualCheckFindsNewerVersionDownloadsAndOffersInstall() {
		MyApplication app = MyApplication.getInstance();
		// "0.9" is below the server's "1.0", so the check reports an update.
		AppConstants.currentVersion = "0.9";
		MoreActivity more = start(MoreActivity.class);
		click(more.findViewById(R.id.rlayout_more_update));
		assertEquals("正在检测新版本...", ShadowToast.getTextOfLatestToast());

		// the update dialog
		Intent started = waitForStarted(more);
		assertEquals(UpdateActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1.0", started.getStringExtra("app_version"));
		assertFalse(started.getBooleanExtra("force_update", true));
		// The check sets updateNeeded as well as starting the dialog.
		assertTrue(app.updateNeeded);

		UpdateActivity update = start(UpdateActivity.class, started);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("最新版本：1.0"));
		assertEquals("以后再说", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
		click(dialog.findViewById(R.id.btn_ok));
		// Accepting finishes UpdateActivity at once, and the download goes on without it.
		assertTrue(update.isFinishing());

		// the download runs on with its progress in the notification, then the installer is offered
		Intent install = waitForStarted(update);
		assertEquals(InstallActivity.class.getName(), install.getComponent().getClassName());
		File apk = new File(install.getStringExtra("update_apk_path"), install.getStringExtra("apk_name"));
		assertEquals("tudi-1.0.apk", apk.getName());
		assertTrue(apk.length() > 0);
		// The downloading flag is cleared by the time the installer intent is started.
		assertFalse(app.downloading);

		InstallActivity installer = start(InstallActivity.class, install);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(View.VISIBLE, offer.findViewById(R.id.btn_cancel).getVisibility());
		click(offer.findViewById(R.id.btn_ok));
		Intent view = shadowOf(installer).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/vnd.android.package-archive", view.getType());
		assertEquals(apk.getPath(), view.getData().getPath());
	}

	@Test
	public void sameVersionIsReportedAsLatest() {
		MyApplication app = MyApplication.getInstance();
		AppConstants.currentVersion = "1.0";
		MoreActivity more = start(MoreActivity.class);
		click(more.findViewById(R.id.rlayout_more_update));
		waitForToast("已经是最新版本啦！！！");
		assertFalse(app.updateNeeded);
		// A matching version starts nothing and leaves updateNeeded false.
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void forcedUpdateAllowsNoCancel() {
		MyApplication app = MyApplication.getInstance();
		AppConstants.currentVersion = "1.0";
		Upgrade upgrade = ApiRequests.getUpgrade();
		assertNotNull(upgrade);
		// Setting isupdate to "1" on the server's answer makes it a forced update.
		upgrade.isupdate = "1";
		// what UpgradeChecker sends for code 100 with isupdate 1
		new UpgradeHandler(app).handleMessage(Message.obtain(null, 1002, upgrade));
		Intent started = shadowOf(app).getNextStartedActivity();
		assertTrue(started.getBooleanExtra("force_update", false));

		UpdateActivity update = start(UpdateActivity.class, started);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, dialog.findViewById(R.id.ll_two_button).getVisibility());
		dialog.onBackPressed();
		// Back on the forced dialog leaves it showing.
		assertTrue(dialog.isShowing());
		// checked before the looper runs, as the download on its own thread may already be done
		dialog.findViewById(R.id.btn_one).performClick();
		assertFalse(update.isFinishing());
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());

		Intent install = waitForStarted(update);
		assertFalse(progress.isShowing());
		// The progress dialog is dismissed but still reports 100% from the finished download.
		assertEquals("100%", ((TextView) progress.findViewById(R.id.tv_update_size)).getText().toString());
		assertTrue(install.getBooleanExtra("force_update", false));
		start(InstallActivity.class, install);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals(View.GONE, offer.findViewById(R.id.ll_two_button).getVisibility());
		offer.onBackPressed();
		// The forced install offer also has no cancel row and ignores back.
		assertTrue(offer.isShowing());
	}
}
