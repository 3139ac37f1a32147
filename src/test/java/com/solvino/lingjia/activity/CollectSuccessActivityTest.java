/*
 * Builds CollectSuccessActivity without extras and checks that its left title action is hidden and
 * that only the right one finishes it.
 */
package com.solvino.lingjia.activity;

import android.view.View;

import com.solvino.lingjia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: the success screen, left only through the title's right action.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectSuccessActivityTest {

    @Test
    public void onlyTheRightActionClosesIt() {
        CollectSuccessActivity screen = Robolectric.buildActivity(CollectSuccessActivity.class).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.title_left).getVisibility());

        // This click is the control case: the screen staying open here shows that finishing comes
        // from the right action alone.
        screen.findViewById(R.id.title_center).performClick();
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.title_right).performClick();
        assertTrue(screen.isFinishing());
    }
}
