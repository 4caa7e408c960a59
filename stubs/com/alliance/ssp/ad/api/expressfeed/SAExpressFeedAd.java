// Stand-in for the ad SDK: one loaded express feed ad, which renders its own view.
package com.alliance.ssp.ad.api.expressfeed;

import android.content.Context;
import android.view.View;

import com.alliance.ssp.ad.api.StockedAd;

public class SAExpressFeedAd extends StockedAd {

    private final Context context;
    public SAExpressFeedAdInteractionListener listener;

    public SAExpressFeedAd(Context context, String ecpm) {
        super(ecpm);
        this.context = context;
    }

    public void setExpressFeedAdInteractionListener(SAExpressFeedAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        View view = new View(context);
        view.setBackgroundColor(0xFF1565C0);
        listener.onRenderSuccess(view);
        listener.onAdShow();
    }
}
