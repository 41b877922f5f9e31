// Stand-in for com.holtek.libHTBodyfat.HTBodyfat (a scale vendor's body-fat library, not served):
// CC() gives the body fat percentage of the most recent HTPeopleGeneral computation (0 before any).
package com.holtek.libHTBodyfat;

public final class HTBodyfat {
    static volatile double lastBodyfatPercentage;

    private HTBodyfat() {
    }

    public static double CC() {
        return lastBodyfatPercentage;
    }
}
