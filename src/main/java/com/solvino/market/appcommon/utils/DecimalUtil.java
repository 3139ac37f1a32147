/*
 * Does double arithmetic through BigDecimal values built from Double.toString, so each operand
 * takes its short decimal form (0.1 rather than its binary expansion). add keeps full precision.
 * mul, sub and format truncate toward zero at two decimals, and div truncates at a chosen scale
 * that defaults to 10.
 */
package com.solvino.market.appcommon.utils;

import java.math.BigDecimal;

/**
 * DecimalUtil
 * 大数精准计算
 */
public class DecimalUtil {
    private DecimalUtil() {
        
    }

    private static final int DEF_DIV_SCALE = 10;
    
    public static double add(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        
        return b1.add(b2).doubleValue();
    }
    
    public static double mul(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        
        // ROUND_DOWN truncates toward zero: 1.999 * 3 = 5.997 becomes 5.99, and -5.997 becomes
        // -5.99.
        return b1.multiply(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }
    
    public static double sub(double v1, double v2) {
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }
    
    public static double div(double v1, double v2) {
        return div(v1, v2, DEF_DIV_SCALE);
    }
    
    /**
     * 除法
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return double
     */
    public static double div(double v1, double v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));

        // A zero divisor makes BigDecimal.divide throw ArithmeticException. For example, div(10,
        // 3) gives 3.3333333333 and div(10, 3, 2) gives 3.33.
        return b1.divide(b2, scale, BigDecimal.ROUND_DOWN).doubleValue();
    }
    
    public static double format(double v1) {
        // BigDecimal.valueOf also goes through Double.toString, so format(2.679) gives 2.67.
        BigDecimal obj = BigDecimal.valueOf(v1);
        return obj.setScale(2, BigDecimal.ROUND_DOWN).doubleValue();
    }
}
