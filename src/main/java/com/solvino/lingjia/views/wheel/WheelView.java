package com.solvino.lingjia.views.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.solvino.lingjia.views.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of text items over the platform's NumberPicker, which scrolls, flings and settles on an
 * item. The picker draws its items itself: the adapter's item views give only their texts, and the
 * picker shows three items, spread over the height of the visible items.
 */
public class WheelView extends NumberPicker {
    private int itemHeight;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The current item is chosen by turning the wheel, not typed.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                for (OnWheelChangedListener listener : changingListeners) {
                    listener.onChanged(WheelView.this, oldVal, newVal);
                }
            }
        });
    }

    public void setItemHeight(int itemHeight) {
        this.itemHeight = itemHeight;
    }

    /**
     * Shows the adapter's items, not cyclic.
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        String[] texts = new String[adapter.getItemsCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) adapter.getItem(i, null, this)).getText().toString();
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(texts.length - 1);
        setDisplayedValues(texts);
        setWrapSelectorWheel(false);
    }

    /**
     * Makes the wheel as high as the given number of items.
     */
    public void setVisibleItems(int count) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = itemHeight * count;
        setLayoutParams(params);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Redraws the wheel; the picker keeps no item views to clear.
     */
    public void invalidateWheel(boolean clearCaches) {
        invalidate();
    }
}
