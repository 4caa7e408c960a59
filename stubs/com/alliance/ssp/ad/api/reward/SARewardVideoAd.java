// Stand-in for the ad SDK: a loaded reward video.
package com.alliance.ssp.ad.api.reward;

import com.alliance.ssp.ad.api.StockedAd;

public class SARewardVideoAd extends StockedAd {

    public SARewardVideoAdInteractionListener listener;

    public SARewardVideoAd(String ecpm) {
        super(ecpm);
    }

    public void setRewardVideoAdInteractionListener(SARewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }
}
