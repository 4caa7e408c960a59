// Stand-in for the ad SDK: what its four ad kinds share. Each ad is one ECPM out of the stock.
package com.alliance.ssp.ad.api;

import android.util.Log;

public abstract class StockedAd {

    private final String ecpm;
    public boolean released;

    protected StockedAd(String ecpm) {
        this.ecpm = ecpm;
    }

    public String getECPM() {
        return ecpm;
    }

    public void destroy() {
        released = true;
        Log.i(SAAllianceAdSdk.TAG, "destroy " + getClass().getSimpleName() + " ecpm=" + ecpm);
    }
}
