// Stand-in for the ad SDK: a loaded interstitial ad.
package com.alliance.ssp.ad.api.interstitial;

import com.alliance.ssp.ad.api.StockedAd;

public class SAInterstitialAd extends StockedAd {

    public SAInterstitialAdInteractionListener listener;

    public SAInterstitialAd(String ecpm) {
        super(ecpm);
    }

    public void setInterstitialAdInteractionListener(SAInterstitialAdInteractionListener listener) {
        this.listener = listener;
    }
}
