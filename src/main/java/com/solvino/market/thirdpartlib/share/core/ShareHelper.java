package com.solvino.market.thirdpartlib.share.core;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.solvino.market.thirdpartlib.share.WxHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a ShareMsg on one platform and reports the outcome to its ShareView: WeChat and Moments
 * through the WeChat SDK, SMS through the system's SMS screen. The app has no QQ SDK, so a QQ
 * share fails.
 */
public class ShareHelper {
    public static final int QQ = -1000;
    public static final int WECHAT = -2000;
    public static final int MOMENTS = -3000;
    public static final int SMS = -4000;
    /**
     * Request code of the SMS screen; its result ends an SMS share.
     */
    private static final int REQUEST_SMS = 4000;

    private Activity activity;
    private IWXAPI wxApi;
    private ShareParams smsShare;
    /**
     * Platform name of a share handed to WeChat, which answers to the app and not to this screen.
     */
    private String pendingResult;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareParams params) {
        String name = platformName(params.platform);
        if (params.platform == WECHAT || params.platform == MOMENTS) {
            if (wxApi == null) {
                wxApi = WxHelper.createWxApi(activity);
            }
            WXMediaMessage media = new WXMediaMessage(new WXWebpageObject(params.shareMsg.targetUrl));
            media.title = params.shareMsg.title;
            media.description = params.shareMsg.content;
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = media;
            req.scene = params.platform == WECHAT ? SendMessageToWX.Req.WXSceneSession
                    : SendMessageToWX.Req.WXSceneTimeline;
            // false when WeChat is not installed or refuses the message.
            if (wxApi.sendReq(req)) {
                pendingResult = name;
                params.shareView.onShareStarted();
            } else {
                params.shareView.onShareFailure(name);
            }
        } else if (params.platform == SMS) {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + params.shareMsg.phone));
            intent.putExtra("sms_body", params.shareMsg.content);
            activity.startActivityForResult(intent, REQUEST_SMS);
            smsShare = params;
            params.shareView.onShareStarted();
        } else {
            params.shareView.onShareFailure(name);
        }
    }

    /**
     * Takes the result of the SMS screen.
     */
    public void handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SMS && smsShare != null) {
            String name = platformName(SMS);
            if (resultCode == Activity.RESULT_OK) {
                smsShare.shareView.onShareSuccess(name);
            } else {
                smsShare.shareView.onShareFinished(name);
            }
            smsShare = null;
        }
    }

    public String getPendingResult() {
        return pendingResult;
    }

    public void release() {
        if (wxApi != null) {
            wxApi.detach();
            wxApi = null;
        }
        smsShare = null;
        activity = null;
    }

    private static String platformName(int platform) {
        switch (platform) {
            case QQ:
                return "QQ";
            case WECHAT:
                return "微信";
            case MOMENTS:
                return "朋友圈";
            default:
                return "短信";
        }
    }

    /**
     * One share: the platform (-1000 QQ, -2000 WeChat, -3000 Moments, -4000 SMS), the platform's
     * app id, the message and the screen that hears the outcome.
     */
    public static class ShareParams {
        final int platform;
        final String appId;
        final ShareMsg shareMsg;
        final ShareView shareView;

        public ShareParams(int platform, String appId, ShareMsg shareMsg, ShareView shareView) {
            this.platform = platform;
            this.appId = appId;
            this.shareMsg = shareMsg;
            this.shareView = shareView;
        }
    }
}
