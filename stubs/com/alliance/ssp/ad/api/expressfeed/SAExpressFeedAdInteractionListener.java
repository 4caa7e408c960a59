// Stand-in for the ad SDK: what happens to an express feed ad once it renders.
package com.alliance.ssp.ad.api.expressfeed;

import android.view.View;

public interface SAExpressFeedAdInteractionListener {

    void onAdClick();

    void onAdShow();

    void onAdClose();

    void onRenderFail(int code, String msg);

    void onRenderSuccess(View view);
}
