// Stand-in for the ad host framework's API: one native feed ad as the host holds it.
package io.dcloud.api.custom.type.feed;

import android.view.View;

import io.dcloud.api.custom.HostLog;

public abstract class UniAdCustomNativeAd {

    public abstract void render();

    public abstract View getNativeAd();

    public abstract void destroy();

    public void onBidSuccess(int bidToWin, int price) {
        HostLog.report(this, "onBidSuccess", bidToWin, price);
    }

    public void onBidFail(int bidToLosing, int reason) {
        HostLog.report(this, "onBidFail", bidToLosing, reason);
    }

    public void onAdShow() {
        HostLog.report(this, "onAdShow");
    }

    public void onAdClicked() {
        HostLog.report(this, "onAdClicked");
    }

    public void onAdClosed(String reason) {
        HostLog.report(this, "onAdClosed", reason);
    }

    /** The host takes the ad's view at this moment. */
    public void onRenderSuccess() {
        HostLog.report(this, "onRenderSuccess", getNativeAd() != null ? "view" : "no view");
    }

    public void onRenderFail(int code, String msg) {
        HostLog.report(this, "onRenderFail", code, msg);
    }
}
