package com.platform.ui.widget.custom;

import android.view.View;
import android.view.ViewGroup;

import com.platform.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FlowLayoutTest {

    @Test
    public void wrapsChildrenIntoRowsWithSpacingAndMargins() {
        FlowLayout layout = new FlowLayout(RuntimeEnvironment.getApplication(), null);
        layout.setHorizontalSpacing(10);
        layout.setVerticalSpacing(5);
        for (int i = 0; i < 3; i++) {
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(100, 40);
            lp.rightMargin = 2;
            layout.addView(new View(layout.getContext()), lp);
        }
        layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 250, layout.getMeasuredHeight());

        assertEquals(0, layout.getChildAt(0).getLeft());
        assertEquals(112, layout.getChildAt(1).getLeft());
        // 102 + 10 + 102 + 10 + 102 > 250: the third child starts the second row
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(45, layout.getChildAt(2).getTop());
        assertEquals(85, layout.getMeasuredHeight());
    }
}
