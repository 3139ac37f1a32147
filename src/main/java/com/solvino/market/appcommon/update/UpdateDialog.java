/*
 * Version-update dialog showing the new version, its description and a progress bar, plus an
 * action button whose tag tells IAppVersionUpdateManager what to do. initUI inflates the layout
 * and sets tag 12. bindData fills the text, wires the button listener, applies forced or optional
 * mode and shows the dialog. updateProgress then moves the button from update, through disabled,
 * to install as the download fraction grows.
 */
package com.solvino.market.appcommon.update;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lanmevio.util.TextViewUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.dialog.BaseDialog;

public class UpdateDialog extends BaseDialog {
    private TextView versionCodeView;
    private TextView contentView;
    private IAppVersionUpdateView updateView;
    private TextView okButton;
    private String versionText;
    private String descText;
    private View.OnClickListener okListener;

    public UpdateDialog(Context context) {
        super(context, R.style.btn_dialog);
    }

    /**
     * The state is chosen by fraction. At 0 the update button returns with tag 12, cancel is
     * re-enabled, and the dialog is cancelable only when the cancel button is visible. Between 0
     * and 1 the button and back-press cancelling are disabled. At 1 or above the button becomes
     * install with tag 13 and is re-enabled, while cancelability stays as set during the download.
     */
    public void updateProgress(float progress) {
        updateView.setProgress(progress);
        if (progress == 0) {
            if (okButton != null) {
                okButton.setText(R.string.version_update);
                okButton.setTag(12);
                okButton.setEnabled(true);
                findViewById(R.id.btn_cancel).setEnabled(true);
                setCancelable(findViewById(R.id.btn_cancel).getVisibility() == View.VISIBLE);
            }

        } else if (progress > 0 && progress < 1) {
            if (okButton != null) {
                okButton.setEnabled(false);
                setCancelable(false);
            }

        } else if (progress >= 1) {
            if (okButton != null) {
                okButton.setText(R.string.version_install);
                okButton.setTag(13);
                okButton.setEnabled(true);
            }
        }
    }

    public void bindData(IAppVersionDO versionDO, View.OnClickListener clickListener) {
        versionText = versionDO.appVersion;
        descText = versionDO.updateDesc;
        okListener = clickListener;
        TextViewUtils.setTextOrEmpty(versionCodeView, versionText);
        TextViewUtils.setTextOrEmpty(contentView, descText);
        if (this.okListener != null) {
            this.findViewById(R.id.btn_ok).setOnClickListener(this.okListener);
        }


        // Forced updates hide cancel and its divider and block back-press dismissal.
        // updateProgress later reads the cancel button's visibility to tell which mode applies.
        if (versionDO.updateForce) {
            setCancelable(false);
            findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            findViewById(R.id.view_line).setVisibility(View.GONE);
        } else {
            setCancelable(true);
            findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel is ignored once a download has reported progress, so the dialog stays
                // open mid-download.
                if (updateView.getProgress() > 0) {
                    return;
                }
                dismiss();
            }
        });
        // Avoids calling show() on a dialog that is already visible when its content is rebound.
        if (!isShowing()) {
            show();

        }
    }

    @Override
    protected void initUI(Context mContext) {
        setContentView(R.layout.dialog_version_update);
        // Tapping outside never closes the dialog. Back-press dismissal is governed by
        // setCancelable in bindData and updateProgress.
        setCanceledOnTouchOutside(false);
        versionCodeView = (TextView) findViewById(R.id.tv_version_code);
        contentView = (TextView) findViewById(R.id.tv_content);
        updateView = (IAppVersionUpdateView) findViewById(R.id.uv_update_view);
        okButton = (TextView) findViewById(R.id.btn_ok);
        // Starts in the update state, which IAppVersionUpdateManager handles by starting the
        // download.
        okButton.setTag(12);
    }

    @Override
    protected void initListener(Context mContext) {
    }

    @Override
    protected void initAnim(Context mContext) {
    }

    @Override
    protected void initData(Context mContext) {
    }
}
