// Stand-in for MPAndroidChart's Utils: number helpers the axis renderers use.
package com.github.mikephil.charting.utils;

public final class Utils {
    private Utils() {
    }

    /** number rounded to its first significant digit (0 for 0, infinity or NaN), e.g. 0.0372 -> 0.04. */
    public static float roundToNextSignificant(double number) {
        if (number == 0 || Double.isInfinite(number) || Double.isNaN(number)) return 0;
        double magnitude = Math.pow(10, Math.floor(Math.log10(Math.abs(number))));
        return (float) (Math.round(number / magnitude) * magnitude);
    }

    /** The next double above d, so a value computed as d still passes a d <= limit test. */
    public static double nextUp(double d) {
        return Math.nextUp(d);
    }
}
