// Stand-in for the ad SDK: what happens while an interstitial ad shows.
package com.alliance.ssp.ad.api.interstitial;

public interface SAInterstitialAdInteractionListener {

    void onAdShow();

    void onAdClick();

    void onAdDismiss();

    void onAdError(int code, String msg);

    void onSkippedVideo();
}
