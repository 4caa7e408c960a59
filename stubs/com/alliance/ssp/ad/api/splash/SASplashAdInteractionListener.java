// Stand-in for the ad SDK: what happens while a splash ad shows.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdInteractionListener {

    void onAdShow();

    void onAdClick();

    void onAdTimeOver();

    void onAdSkip();
}
