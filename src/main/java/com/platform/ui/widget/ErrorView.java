/*
 * Shows an error page whose icon, message and two buttons are chosen by the msgType of a bound
 * MsgTO. populate casts the item to Entry and passes it on, and setData records msgType and sets
 * up each control for that type. Buttons either call the registered ReloadListener with the stored
 * msgType or open the app's details page or the system Settings screen. Binding again with another
 * MsgTO rewrites the controls in place.
 */
package com.platform.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanmevio.entry.interfaces.Populatable;
import com.lanmevio.entry.data.Entry;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.platform.BaseApplication;
import com.platform.data.MsgTO;
import com.platform.ui.ReloadListener;

public class ErrorView extends LinearLayout implements View.OnClickListener, Populatable {
        private ImageView iconView;
        private TextView msgText;
        private TextView commitButton;
        // 重新加載
        private TextView reloadButton;
        private ReloadListener reloadListener;
        /**
         * Type of the last bound MsgTO, read when a reload click fires so the listener gets the
         * current type.
         */
        int msgType;

        /**
         * Shared by the reload and commit buttons in the cases that retry; does nothing while no
         * listener is set.
         */
        private View.OnClickListener reloadClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (reloadListener != null) {
                                reloadListener.onReload(msgType);
                        }
                }
        };

        /**
         * Opens this app's details screen in system Settings, using the package name from
         * BaseApplication.instance.
         */
        private View.OnClickListener settingsClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", BaseApplication.instance.getPackageName(), null));
                        getContext().startActivity(intent);
                }
        };

        private View.OnClickListener systemSettingsListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
        };

        public ErrorView(Context context, AttributeSet attrs) {
                super(context, attrs);
                initViews();
        }

        public ErrorView(Context context) {
                super(context);
                initViews();
        }

        public ErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
                super(context, attrs, defStyleAttr);
                initViews();
        }


        private void initViews() {
                // Skipped in the layout editor, where no children are inflated and the view fields
                // stay null.
                if (isInEditMode()) {
                        return;
                }
                setOrientation(LinearLayout.VERTICAL);
                inflate(getContext(), R.layout.x_error_default, this);
                // 50 dp of top padding, converted to pixels, pushes the content down; the
                // background is opaque white.
                int paddingTop = DeviceUtils.dp2px(50.0F);
                setPadding(0, paddingTop, 0, 0);
                setBackgroundColor(Color.argb(255, 255, 255, 255));
                iconView = (ImageView) findViewById(R.id.err_img);
                msgText = (TextView) findViewById(R.id.v_error_msg);
                commitButton = (TextView) findViewById(R.id.err_commit);
                reloadButton = (TextView) findViewById(R.id.tv_reload);
        }

        /**
         * Every case sets the visibility of both buttons, so a rebind never leaves a button from
         * the earlier type visible; click listeners set by an earlier call stay attached to a
         * button that is now hidden.
         */
        private void setData(MsgTO data) {
                this.msgType = data.msgType;
                // The retry label is reset on every bind, while the commit label is only set by
                // the cases that show that button.
                reloadButton.setText("重试");
                switch (data.msgType) {
                        // Only the retry button is shown, and it reports -4 to the listener.
                        case -4:
                                iconView.setImageResource(R.drawable.lsshop_network_icon);
                                commitButton.setVisibility(GONE);
                                msgText.setText(R.string.x_error_net_req);
                                reloadButton.setVisibility(VISIBLE);
                                reloadButton.setOnClickListener(reloadClickListener);
                                break;
                        // Neither button is shown, so this state offers no action.
                        case -12:
                                iconView.setImageResource(R.drawable.ls_location_not_open);
                                msgText.setText(R.string.ls_city_not_open);
                                commitButton.setVisibility(VISIBLE);
                                commitButton.setVisibility(GONE);
                                reloadButton.setVisibility(GONE);
                                break;
                        // Both buttons show: commit opens the app's details settings and retry
                        // calls the listener.
                        case -13:
                                iconView.setImageResource(R.drawable.ls_location_not_open);
                                msgText.setText(R.string.ls_location_not_open);
                                commitButton.setVisibility(VISIBLE);
                                commitButton.setText("开启定位");
                                commitButton.setOnClickListener(settingsClickListener);
                                reloadButton.setOnClickListener(reloadClickListener);
                                reloadButton.setVisibility(VISIBLE);
                                break;
                        // Here the commit button itself retries, calling the listener with -11,
                        // and the separate retry button is hidden.
                        case -11:
                                iconView.setImageResource(R.drawable.ls_location_error);
                                msgText.setText(R.string.ls_location_error);
                                commitButton.setVisibility(VISIBLE);
                                commitButton.setText("重新定位");
                                commitButton.setOnClickListener(reloadClickListener);
                                reloadButton.setVisibility(GONE);
                                break;
                        // Commit opens the system Settings screen, and retry calls the listener.
                        case -14:
                                iconView.setImageResource(R.drawable.ls_net_error);
                                msgText.setText(R.string.ls_net_error);
                                commitButton.setVisibility(VISIBLE);
                                commitButton.setText("设置网络");
                                commitButton.setOnClickListener(systemSettingsListener);
                                reloadButton.setOnClickListener(reloadClickListener);
                                reloadButton.setVisibility(VISIBLE);
                                break;
                        // Any other msgType gets the x_error_program text and no buttons.
                        default:
                                iconView.setImageResource(R.drawable.ls_net_error);
                                commitButton.setVisibility(GONE);
                                msgText.setText(R.string.x_error_program);
                                reloadButton.setVisibility(GONE);
                }
        }

        public void bindEntry(Entry data) {
                // null or an Entry that is not a MsgTO is ignored, so the last shown state stays.
                if (data != null && data instanceof MsgTO) {
                        MsgTO to = (MsgTO) data;
                        setData(to);
                }
        }

        @Override
        public void onClick(View v) {
                // Forwards a click on a view with id err_commit to the listener with the stored
                // msgType.
                if (com.solvino.market.appcommon.R.id.err_commit == v.getId()) {
                        if (reloadListener != null) {
                                reloadListener.onReload(msgType);
                        }
                }
        }

        @Override
        public void populate(Object item) {
                bindEntry((Entry) item);
        }

        /**
         * May be given null, which makes every reload click do nothing.
         */
        public void setReloadListener(ReloadListener reloadListener) {
                this.reloadListener = reloadListener;
        }
}
