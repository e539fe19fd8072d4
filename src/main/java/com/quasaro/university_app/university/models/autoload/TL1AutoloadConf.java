/*
 * Immutable pair of an autoload threshold and an autoload amount, with toString for logging.
 */
package com.quasaro.university_app.university.models.autoload;

public class TL1AutoloadConf {

    /**
     * The threshold is a double while the amount is a long; both are stored exactly as passed.
     */
    private final double autoloadThreshold;
    private final long autoloadAmount;

    public TL1AutoloadConf(double autoloadThreshold, long autoloadAmount) {
        this.autoloadThreshold = autoloadThreshold;
        this.autoloadAmount = autoloadAmount;
    }

    public double getAutoloadThreshold() {
        return autoloadThreshold;
    }

    public long getAutoloadAmount() {
        return autoloadAmount;
    }

    @Override
    public String toString() {
        return "TL1AutoloadConf{" +
                "autoloadThreshold=" + autoloadThreshold +
                ", autoloadAmount=" + autoloadAmount +
                '}';
    }
}
