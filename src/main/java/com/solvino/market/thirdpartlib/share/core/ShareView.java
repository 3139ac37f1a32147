package com.solvino.market.thirdpartlib.share.core;

/**
 * The screen a share reports to. platform is the platform's name, as the user reads it.
 */
public interface ShareView {

    /**
     * The share went out to the platform's app, which now has the screen.
     */
    void onShareStarted();

    void onShareSuccess(String platform);

    void onShareFailure(String platform);

    /**
     * The platform's app came back without saying whether the share went out.
     */
    void onShareFinished(String platform);
}
