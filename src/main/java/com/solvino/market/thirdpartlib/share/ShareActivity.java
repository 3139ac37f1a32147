/*
 * Shows a bottom sheet of share targets and passes the chosen platform and ShareMsg to
 * ShareHelper. It closes itself when a share succeeds, fails or finishes, or when a
 * MessageInviteEvent arrives. Its fields come from the launch bundle through initDataBundle.
 * initViews then picks which buttons show from activityType and creates the helper. When the
 * message needs storage permission, the sheet stays hidden until the permission flow (codes 21 and
 * 50) shows or closes it. A hidden sheet closes without the exit animation.
 */
package com.solvino.market.thirdpartlib.share;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanmevio.bundle.BundledField;
import com.lanmevio.util.ToastUtils;
import com.solvino.market.appcommon.utils.MTJUtil;
import com.solvino.market.appcommon.utils.PermissionUtil;
import com.solvino.market.thirdpartlib.R;
import com.solvino.market.thirdpartlib.presenter.PayContract;
import com.solvino.market.thirdpartlib.presenter.PayPresenterImpl;
import com.solvino.market.thirdpartlib.share.core.ShareHelper;
import com.solvino.market.thirdpartlib.share.core.ShareMsg;
import com.solvino.market.thirdpartlib.share.core.ShareView;
import com.solvino.market.thirdpartlib.share.event.MessageInviteEvent;
import com.solvino.market.permission.AppSettingsDialog;
import com.platform.ui.BaseDialogActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShareActivity extends BaseDialogActivity<PayContract.PayPresenter> implements View.OnClickListener,
        PayContract.PayView, ShareView {

    @BundledField
    ShareMsg shareMsg;
    @BundledField
    String fissionNo;
    @BundledField
    String orderId;

    private View rootView;
    /**
     * 1：邀请 2：分享
     */
    private int activityType = 2;
    /**
     * Created in initViews; onActivityResult, onStart and onDestroy all call it, so they need
     * initViews to have run first.
     */
    ShareHelper shareHelper;
    /**
     * Middle word of the result toasts; initViews replaces it for types 1 and 2, and any other
     * type keeps this value.
     */
    private String shareTitle = "分享";


    @Override
    protected void onPermissionResult(int requestCode, boolean granted) {
        // 21：存储权限请求码
        if (21 == requestCode) {
            // A denial opens the settings dialog instead of closing, and the answer comes back
            // through onActivityResult with code 50. A grant reveals the sheet hidden in onCreate.
            if (!granted) {
                // 50：从设置页返回的请求码
                AppSettingsDialog.showPermissionDialog(this, R.string.third_msg_share_request_storage_permission, 50, true);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Records an analytics event only for invites (activityType 1); in share mode the clicks
     * record nothing.
     */
    public void reportInviteEvent(String eventId) {
        if (activityType == 1) {
            MTJUtil.onEvent(this, eventId, "邀请开卡");
        }
    }

    @Override
    public void onShareSuccess(String platform) {
        // The toast joins the platform name, the word chosen in initViews and the success suffix.
        ToastUtils.showToast(platform + shareTitle +"成功啦");
        finish();
    }

    @Override
    public void onShareFailure(String platform) {
        ToastUtils.showToast(platform + shareTitle +"失败啦");
        finish();
    }

    @Override
    public void onShareFinished(String platform) {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // If the sheet is hidden (permission pending or share started), it closes without the exit
        // animation.
        if (rootView.getVisibility() != View.VISIBLE) {
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void initViews() {
        // Type 1 hides the title and QQ and shows v_wx, v_wxcircle and v_message. Type 2 keeps the
        // title but hides QQ and v_message. So QQ is hidden in both modes.
        if (activityType == 1) {
            findViewById(R.id.tv_title).setVisibility(View.GONE);
            findViewById(R.id.v_qq).setVisibility(View.GONE);
            findViewById(R.id.v_wxcircle).setVisibility(View.VISIBLE);
            findViewById(R.id.v_wx).setVisibility(View.VISIBLE);
            findViewById(R.id.v_message).setVisibility(View.VISIBLE);
            shareTitle = "邀请";
        } else if (activityType == 2) {
            findViewById(R.id.v_qq).setVisibility(View.GONE);
            findViewById(R.id.v_wxcircle).setVisibility(View.VISIBLE);
            findViewById(R.id.v_wx).setVisibility(View.VISIBLE);
            findViewById(R.id.v_message).setVisibility(View.GONE);
            shareTitle = "分享";
        }

        // finish, onShareStarted and the permission callbacks all read rootView, so they rely on
        // this assignment having run.
        rootView = findViewById(R.id.v_root);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.v_wx).setOnClickListener(this);
        findViewById(R.id.v_wxcircle).setOnClickListener(this);
        findViewById(R.id.v_qq).setOnClickListener(this);
        findViewById(R.id.v_message).setOnClickListener(this);
        shareHelper = new ShareHelper(this);
    }

    @Override
    public int getLayoutID() {
        return R.layout.third_activity_share;
    }

    @Override
    public void onShareStarted() {
        onStopLoading();
        // Hiding the sheet here also makes the later finish close without the exit animation.
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void initDataBundle(Bundle bundle) {
        // With a null bundle the fields keep what they held, including activityType 2.
        if (bundle != null) {
            // Every call builds a new ShareMsg from the bundle; its type defaults to 0 when the
            // key is missing.
            shareMsg = new ShareMsg(bundle.getInt("type", 0));
            shareMsg.uri = bundle.getString("uri");
            shareMsg.setContent(bundle.getString("content"));
            shareMsg.setTitle(bundle.getString("title"));
            shareMsg.targetUrl = bundle.getString("targetUrl");
            fissionNo = bundle.getString("fissionNo");
            orderId = bundle.getString("orderId");
            shareMsg.setPhone(bundle.getString(("phone")));
            // getInt returns 0 for a missing key, replacing the default 2. initViews then matches
            // neither branch and leaves the layout's own visibility and the share title.
            activityType = bundle.getInt("activityType");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches the helper first, so its platform callbacks still arrive when the
        // request code is 50.
        shareHelper.handleResult(requestCode, resultCode, data);

        if (50 == requestCode) {
            // Coming back from settings rechecks the permission itself: if granted the sheet
            // shows, otherwise the activity closes.
            if (PermissionUtil.isAllowPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                rootView.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each target shows loading, then passes the platform constant, its app id, the message
        // and this activity as the ShareView callback. onShareStarted stops the loading. Only
        // v_wx, v_wxcircle and v_message record invite events.
        if (v.getId() == R.id.v_qq) {
            onStartLoading();
            shareHelper.share(new ShareHelper.ShareParams(ShareHelper.QQ, "YOUR_QQ_APP_ID", shareMsg, this));
        } else if (v.getId() == R.id.v_wx) {
            onStartLoading();
            shareHelper.share(new ShareHelper.ShareParams(ShareHelper.WECHAT, "YOUR_WX_APP_ID", shareMsg, this));
            reportInviteEvent("INVITATION_WX");
        } else if (v.getId() == R.id.v_wxcircle) {
            onStartLoading();
            shareHelper.share(new ShareHelper.ShareParams(ShareHelper.MOMENTS, "YOUR_WX_APP_ID", shareMsg, this));
            reportInviteEvent("INVITATION_WX_CYCLE");
        } else if (v.getId() == R.id.v_message) {
            onStartLoading();
            shareHelper.share(new ShareHelper.ShareParams(ShareHelper.SMS, "", shareMsg, this));
            reportInviteEvent("INVITATION_CONTACT");
        } else if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet's window sits along the bottom edge at the screen's width, as ChooseTypeActivity's.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        // Example: shareType 1, or any message with an empty uri, asks for storage permission with
        // code 21. shareType 0 with a non-empty uri skips the request and shows the sheet at once.
        // rootView must already be set by initViews here.
        if (shareMsg != null
                && (shareMsg.shareType == 1 || TextUtils.isEmpty(shareMsg.uri))) {
            if (PermissionUtil
                    .applyPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE", 21)) {
                // When applyPermission returns true, the sheet enters without animation and stays
                // hidden until onPermissionResult handles code 21.
                overridePendingTransition(0, 0);
                rootView.setVisibility(View.GONE);
            }
        }
        presenter.setBackgroundAlpha(this, 1.0F);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        shareHelper.release();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageInviteEvent event) {
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // If the helper holds a pending result when the activity becomes visible again, the sheet
        // closes instead of showing again.
        if(null != shareHelper.getPendingResult()){
            finish();
        }
    }

    @Override
    public void setPresenter() {
        // Passes this activity as the PayView; onCreate then uses the presenter to set the
        // background alpha to 1.0.
        presenter = new PayPresenterImpl(this);
    }
}
