package com.solvino.market.appcommon.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;

/**
 * Title bar of a screen: a left (back) part, the title in the middle and a right action. The
 * texts come from the title_text and right_text attributes; left_visible="false" hides the left.
 */
public class TitleView extends RelativeLayout implements View.OnClickListener {

    /**
     * position is 0 for the left part, 1 for the title and 2 for the right action.
     */
    public interface OnTitleClickListener {
        void onClick(View view, int position);
    }

    private TextView leftView;
    private TextView titleView;
    private TextView rightView;
    private OnTitleClickListener onTitleClickListener;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.ls_title_view, this);
        setMinimumHeight(DeviceUtils.dp2px(48));
        setBackgroundColor(Color.WHITE);
        leftView = (TextView) findViewById(R.id.title_left);
        titleView = (TextView) findViewById(R.id.title_center);
        rightView = (TextView) findViewById(R.id.title_right);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        titleView.setText(a.getString(R.styleable.TitleView_title_text));
        rightView.setText(a.getString(R.styleable.TitleView_right_text));
        if (!a.getBoolean(R.styleable.TitleView_left_visible, true)) {
            hideLeftLayout();
        }
        a.recycle();
    }

    /**
     * The left part finishes the activity.
     */
    public void setDefBackClick(final Activity activity) {
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /**
     * Every part reports its taps to the listener, the left part included.
     */
    public void setOnTitleClickListener(OnTitleClickListener listener) {
        onTitleClickListener = listener;
        leftView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        rightView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int position = v == leftView ? 0 : v == titleView ? 1 : 2;
        onTitleClickListener.onClick(v, position);
    }

    public void hideLeftLayout() {
        leftView.setVisibility(GONE);
    }

    public void setRightTextColor(int color) {
        rightView.setTextColor(color);
    }

    public void setTitleTextString(String title) {
        titleView.setText(title);
    }
}
