// Stand-in for com.yucheng.ycbtsdk.AITools (a watch vendor's ECG clean-up, not served): a plain
// per-sample filter that removes the DC offset and baseline wander from the raw ECG stream with a
// first-order high-pass (DC blocker) y[n] = x[n] - x[n-1] + 0.995 y[n-1].
package com.yucheng.ycbtsdk;

public final class AITools {
    private static final AITools INSTANCE = new AITools();
    private double previousIn;
    private double previousOut;
    private boolean started;

    private AITools() {
    }

    public static AITools getInstance() {
        return INSTANCE;
    }

    public synchronized int makeValue(int sample) {
        if (!started) {
            previousIn = sample; // the first sample only sets the baseline
            started = true;
        }
        previousOut = sample - previousIn + 0.995 * previousOut;
        previousIn = sample;
        return (int) Math.round(previousOut);
    }
}
