/*
 * WeChat callback entry point built on ShareSDK's WechatHandlerActivity. One request brings this
 * app to the front through its launch intent. The other shows the extInfo of an app-extend message
 * in a toast.
 */
package com.solvivo.app.tudi.activity.wxapi;

import android.content.Intent;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

public class WXEntryActivity extends WechatHandlerActivity {

    /**
     * 处理微信发出的向第三方应用请求app message
     * <p>
     * 此处只是打开本应用
     */
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // Resolves the package's launcher intent, so WeChat requests open the app's normal start
        // screen.
        Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());
        startActivity(iLaunchMyself);
    }

    /**
     * 处理微信向第三方应用发起的消息
     * <p>
     * 此处只是将应用的自定义信息以Toast展示出来
     */
    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // A null message, null media object or any other media type shows nothing.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
        }
    }

}
