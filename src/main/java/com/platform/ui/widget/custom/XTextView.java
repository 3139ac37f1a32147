/*
 * Text view that darkens its background while pressed, while still passing touches to a listener
 * set through setOnTouchListener.
 */
package com.platform.ui.widget.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XTextView extends AppCompatTextView {
	private View.OnTouchListener touchListener;

	public XTextView(Context context) {
		this(context, null);
	}

	public XTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The feedback listener is registered through super, and the overridden setOnTouchListener
		// only stores the caller's listener, so callers can't remove the feedback.
		super.setOnTouchListener(feedbackTouchListener);
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	private OnTouchListener feedbackTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The caller's listener runs first and its result is ignored; returning false lets
			// normal click handling go on.
			if (touchListener != null) {
				touchListener.onTouch(v, event);
			}
			Drawable background = v.getBackground();
			if (background != null) {
				PorterDuff.Mode PORTER_MODE;
				final int alpha = 174;
				int colorValue;

				// DST_IN keeps the background scaled by the filter's alpha, 174/255, about 68%
				// opacity; mutate keeps the filter off other users of the same drawable.
				PORTER_MODE = PorterDuff.Mode.DST_IN;
				colorValue = Color.argb(alpha, 0, 0, 0);
				background.mutate();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						background.setColorFilter(colorValue, PORTER_MODE);
						v.setBackgroundDrawable(background);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						background.clearColorFilter();
						v.setBackgroundDrawable(background);
						break;
				}
			}
			return false;
		}
	};

}
