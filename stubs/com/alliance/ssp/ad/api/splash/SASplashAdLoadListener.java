// Stand-in for the ad SDK: the result of a splash load.
package com.alliance.ssp.ad.api.splash;

public interface SASplashAdLoadListener {

    void onResourceLoad();

    void onTimeOut();

    void onSplashAdLoad(SASplashAd ad);

    void onError(int code, String msg);
}
