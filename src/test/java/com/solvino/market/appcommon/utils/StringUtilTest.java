package com.solvino.market.appcommon.utils;

import static org.junit.Assert.assertEquals;

import com.platform.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class StringUtilTest {

    @Test
    public void yuanAndFenConvertExactly() {
        // Amounts typed as yuan go to the gateway in fen; 0.29 * 100 in double would be 28.999...
        assertEquals("29", StringUtil.changeY2F("0.29"));
        assertEquals("1234", StringUtil.changeY2F("12.34"));
        assertEquals("50", StringUtil.changeY2F("0.5"));
        assertEquals("0", StringUtil.changeY2F(""));
        assertEquals("13.00", StringUtil.changeF2Y(1300));
        assertEquals("0.05", StringUtil.changeF2Y(5));
        assertEquals("95.50", StringUtil.formartY(95.5));
    }
}
