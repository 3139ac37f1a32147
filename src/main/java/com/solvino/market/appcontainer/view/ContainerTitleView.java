/*
 * A title bar that inflates a shared header layout into itself and keeps the left image, title
 * text, right text and right image for later calls. Every constructor runs initView, so the
 * setters work right after construction. The right slot shows either text or an icon: setRightMenu
 * and setRightIconMenuFrom each show one and hide the other. enableRightMenu instead shows or
 * hides both together.
 */
package com.solvino.market.appcontainer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvino.market.appcommon.Application;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcontainer.R;

public class ContainerTitleView extends RelativeLayout {

    private Context mContext;

    private ImageView leftImg;
    private ImageView rightImg;
    private TextView tv_right;
    private TextView title;

    public ContainerTitleView(Context context) {
        super(context);
        mContext = context;

        initView(context);
    }

    public ContainerTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;

        initView(context);
    }

    public ContainerTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;

        initView(context);
    }

    /**
     * Uses GONE, not INVISIBLE, so a hidden image takes no space in the layout;
     * setLeftImgVisibility behaves the same way.
     */
    public void enableLeftMenu(boolean isEnable) {
        if (isEnable) {
            leftImg.setVisibility(VISIBLE);
        } else {
            leftImg.setVisibility(GONE);
        }
    }

    /**
     * Unlike the two right-menu setters below, this toggles the text and the icon together, so
     * enabling it after setRightMenu also reveals the icon.
     */
    public void enableRightMenu(boolean isEnable) {
        if (isEnable) {
            tv_right.setVisibility(VISIBLE);
            rightImg.setVisibility(VISIBLE);
        } else {
            tv_right.setVisibility(GONE);
            rightImg.setVisibility(GONE);
        }
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    public void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as root attaches the inflated children to this view, so the lookups below
        // can find them; run before the inflate, they would return null.
        inflater.inflate(R.layout.layout_common_header, this);
        leftImg = (ImageView)findViewById(R.id.img_left);
        title = (TextView)findViewById(R.id.tv_title);
        tv_right = (TextView)findViewById(R.id.tv_right);
        rightImg = (ImageView)findViewById(R.id.img_right);
    }

    public void setLeftImgVisibility(boolean visible) {
        if (visible) {
            leftImg.setVisibility(VISIBLE);
        } else {
            leftImg.setVisibility(GONE);
        }
    }

    /**
     * The listener is reached through an OnClickListener wrapper that forwards the clicked left
     * image to doClick.
     */
    public void setLeftMenuListener(final OnMultiClickListener listener) {
        leftImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.doClick(view);
            }
        });
    }

    public void setRightIconMenuFrom(String url, View.OnClickListener listener) {
        rightImg.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
        // AppUtil first turns the url into an image, which is then loaded into the icon with the
        // application instance rather than the view's context.
        GlideUtil.loadLocalImg(Application.getInstance(), rightImg, AppUtil.getInstance()
                .generateImage(url));
        rightImg.setOnClickListener(listener);
    }

    public void setRightMenu(String ment, View.OnClickListener listener) {
        rightImg.setVisibility(GONE);
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(ment);
        tv_right.setOnClickListener(listener);
    }

    /**
     * Takes a string resource id, not the text itself.
     */
    public void setTitle(int StringID) {
        title.setText(StringID);
    }

    public void setTitle(String txt) {
        title.setText(txt);
    }

    /**
     * Also makes the title clickable, replacing any title click listener set before.
     */
    public void setTitle(String txt, View.OnClickListener listener) {
        title.setText(txt);
        title.setOnClickListener(listener);
    }

    /**
     * Callback for the left image; it receives the view that was clicked.
     */
    public interface OnMultiClickListener {
        void doClick(View v);
    }
}
