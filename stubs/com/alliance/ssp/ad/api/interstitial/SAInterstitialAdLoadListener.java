// Stand-in for the ad SDK: the result of an interstitial load.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdLoadListener {

    void onInterstitialAdLoad(SAInterstitialAd ad);

    void onError(int code, String msg);

    void onResourceLoad();
}
