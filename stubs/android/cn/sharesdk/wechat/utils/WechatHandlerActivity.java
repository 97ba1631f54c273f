// Stand-in for the share SDK's WeChat callback activity: reads WeChat's request from its intent
// and hands it to onGetMessageFromWXReq / onShowMessageFromWXReq, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    /** Intent extra: REQ_GET_MESSAGE or REQ_SHOW_MESSAGE. */
    public static final String EXTRA_REQUEST = "wechat_request";
    /** Intent extra: the app-extend info carried by a show-message request (absent: no media object). */
    public static final String EXTRA_EXT_INFO = "wechat_ext_info";
    public static final int REQ_GET_MESSAGE = 1;
    public static final int REQ_SHOW_MESSAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handle(getIntent());
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handle(intent);
        finish();
    }

    private void handle(Intent intent) {
        if (intent == null) {
            return;
        }
        int request = intent.getIntExtra(EXTRA_REQUEST, 0);
        String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
        WXMediaMessage msg = new WXMediaMessage(extInfo == null ? null : new WXAppExtendObject(extInfo));
        if (request == REQ_GET_MESSAGE) {
            onGetMessageFromWXReq(msg);
        } else if (request == REQ_SHOW_MESSAGE) {
            onShowMessageFromWXReq(msg);
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
