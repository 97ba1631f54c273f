/*
 * Exercises the more tab and the screens it opens. Each action is checked through the intents,
 * dialogs and toasts Robolectric records rather than by real navigation. The first test seeds
 * application state before starting MoreActivity: the update flag and a 3 KB file in the files
 * directory. The red dot and the cache size then reflect that state. The other tests cover the
 * feedback form, which must refuse empty text and finish once the server answers. They also cover
 * the image-mode radio buttons, which write AppPrefs and send a broadcast.
 */
package com.solvivo.app.tudi.activity;

import static com.solvivo.app.tudi.TestSupport.click;
import static com.solvivo.app.tudi.TestSupport.logIn;
import static com.solvivo.app.tudi.TestSupport.start;
import static com.solvivo.app.tudi.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solvivo.app.tudi.MyApplication;
import com.solvivo.app.tudi.R;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppPrefs;

/** The more tab and the settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest {

	@Test
	public void moreTabClearsCacheSharesAndOpensTheStore() throws Exception {
		MyApplication app = MyApplication.getInstance();
		// The flag is set before the activity starts, because the red dot is checked straight
		// after creation.
		app.updateNeeded = true;
		File cached = new File(app.getFilesDir(), "zpgList.json");
		FileOutputStream out = new FileOutputStream(cached);
		// Exactly 3 × 1024 bytes are written, so clearing must drop the shown size by 3. For
		// example, "7KB" becomes "4KB".
		out.write(new byte[3 * 1024]);
		out.close();
		MoreActivity more = start(MoreActivity.class);

		assertEquals("V1.0", ((TextView) more.findViewById(R.id.tv_more_current_version)).getText().toString());
		assertEquals(View.VISIBLE, more.findViewById(R.id.iv_more_redpoint).getVisibility());
		TextView size = (TextView) more.findViewById(R.id.tv_cache_size);
		// The size text is filled in asynchronously, so the test polls until it ends in KB before
		// parsing the number.
		waitFor("cache size", () -> size.getText().toString().endsWith("KB"));
		int before = Integer.parseInt(size.getText().toString().replace("KB", ""));
		assertTrue(before >= 3);

		// 清除缓存: the dialog's "确定" sits in the negative slot
		click(more.findViewById(R.id.ll_more_clear_cache));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("确定", ((TextView) dialog.findViewById(R.id.btn_cancel)).getText().toString());
		// The button with id btn_cancel carries "确定", so clicking it confirms the clear.
		click(dialog.findViewById(R.id.btn_cancel));
		assertFalse(cached.exists());
		assertEquals("缓存清理成功~", ShadowToast.getTextOfLatestToast());
		// The expected text is the earlier number minus 3, which holds only if the rest of the
		// cache is unchanged between the two readings.
		waitFor("cache size after clearing", () -> size.getText().toString().equals((before - 3) + "KB"));

		click(more.findViewById(R.id.tv_more_share));
		Intent chooser = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the real send intent under EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://m.landapp.example/client.jsp"));

		ListView apps = (ListView) more.findViewById(R.id.lvRecommand);
		assertEquals(6, apps.getAdapter().getCount());
		apps.performItemClick(null, 1, 1);
		// The store intent is recorded on the application rather than the activity, which is why
		// it must carry FLAG_ACTIVITY_NEW_TASK.
		Intent market = shadowOf(app).getNextStartedActivity();
		assertEquals("market://details?id=com.solvivo.zf", market.getDataString());
		assertTrue((market.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		click(more.findViewById(R.id.tv_more_about));
		Intent about = shadowOf(more).getNextStartedActivity();
		AboutActivity aboutActivity = start(AboutActivity.class, about);
		assertEquals("1.0 (Android)", ((TextView) aboutActivity.findViewById(R.id.tv_version)).getText().toString());
		Spanned aboutText = (Spanned) ((TextView) aboutActivity.findViewById(R.id.tv_about1)).getText();
		// Each URLSpan click starts a view or dial intent. Clicking every span and then draining
		// the started intents gives the links in text order.
		for (URLSpan link : aboutText.getSpans(0, aboutText.length(), URLSpan.class)) {
			link.onClick(aboutActivity.findViewById(R.id.tv_about1));
		}
		List<String> opened = new ArrayList<>();
		// getNextStartedActivity removes one intent per call and returns null once none remain,
		// which ends the loop.
		for (Intent i; (i = shadowOf(aboutActivity).getNextStartedActivity()) != null;) {
			opened.add(i.getAction() + " " + i.getDataString());
		}
		assertEquals(Arrays.asList(Intent.ACTION_VIEW + " http://m.landapp.example", Intent.ACTION_DIAL + " tel:4000000000"), opened);

		click(more.findViewById(R.id.tv_more_help));
		Intent help = shadowOf(more).getNextStartedActivity();
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
		start(HelpActivity.class, help);
	}

	@Test
	public void feedbackNeedsTextAndIsSentToTheServer() {
		logIn("1", "13800138000", "北京市");
		FeedbackActivity feedback = start(FeedbackActivity.class);
		View send = feedback.findViewById(R.id.ll_header_right);
		click(send);
		assertEquals("请填写您的意见!", ShadowToast.getTextOfLatestToast());
		// With empty text only the toast appears and the screen stays open.
		assertFalse(feedback.isFinishing());

		((EditText) feedback.findViewById(R.id.et_feedback)).setText("希望增加更多城市");
		click(send);
		// The screen finishes only after the send completes, so the test polls.
		waitFor("feedback sent", feedback::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void imageModeIsSavedAndBroadcast() {
		MyApplication app = MyApplication.getInstance();
		ImageSetActivity imageSet = start(ImageSetActivity.class);
		click(imageSet.findViewById(R.id.rb_imageset_noimage));
		assertEquals("imageSetNoImage", new AppPrefs(app).getImageMode());
		// The last recorded broadcast is the one the radio click just sent.
		Intent broadcast = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
		assertEquals("broadcast_imageset", broadcast.getAction());

		click(imageSet.findViewById(R.id.rb_imageset_haveimage));
		assertEquals("imageNomal", new AppPrefs(app).getImageMode());
	}
}
