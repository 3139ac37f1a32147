/*
 * A modal dialog that shows an animated progress image. The animation starts in show() and stops
 * in dismiss(), so it only runs while the dialog is up. setBackgroundMode switches the content
 * area between a transparent and a white background.
 */
package com.lanmevio.ui.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.solvino.market.appcommon.R;

/**
 * 通用加载对话框
 */
public class LoadingDialog extends Dialog {
    private FrameLayout contentRoot;
    private final AnimationDrawable progressDrawable;

    public LoadingDialog(Context context) {
        super(context, R.style.Theme_Dialog);
        init();
        setContentView(R.layout.xg_dialog_base);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // This must run after setContentView, because findViewById looks in the inflated layout.
        // The image in the layout must hold an AnimationDrawable, or the cast throws.
        progressDrawable = (AnimationDrawable) ((ImageView) findViewById(R.id.iv_progress)).getDrawable();
        contentRoot = findViewById(R.id.content_root);
    }

    private void init() {

    }

    /**
     * 设置加载框样式
     */
    public void setBackgroundMode(int backgroundMode) {
        // Modes 0 and 2 set white with zero alpha, which makes the area transparent, and mode 1
        // sets opaque white. Any other value leaves the background unchanged.
        switch (backgroundMode) {
            case 0:
                contentRoot.setBackgroundColor(0x00FFFFFF);
                break;
            case 1:
                contentRoot.setBackgroundColor(Color.WHITE);
                break;
            case 2:
                contentRoot.setBackgroundColor(0x00FFFFFF);
                break;
        }
    }

    @Override
    public void dismiss() {
        // The animation is stopped only if it is running, and then the dialog closes.
        if (progressDrawable.isRunning()) {
            progressDrawable.stop();
        }
        super.dismiss();
    }

    @Override
    public void show() {
        progressDrawable.start();
        super.show();
    }
}
