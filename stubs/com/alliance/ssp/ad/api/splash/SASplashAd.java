// Stand-in for the ad SDK: a loaded splash ad.
package com.alliance.ssp.ad.api.splash;

import com.alliance.ssp.ad.api.StockedAd;

public class SASplashAd extends StockedAd {

    public SASplashAdInteractionListener listener;

    public SASplashAd(String ecpm) {
        super(ecpm);
    }

    public void setSplashAdInteractionListener(SASplashAdInteractionListener listener) {
        this.listener = listener;
    }
}
