// Stand-in for the ad host framework's API: what every loader shares.
package io.dcloud.api.custom.type;

import android.app.Activity;

import io.dcloud.api.custom.HostLog;
import io.dcloud.api.custom.base.UniAdSlot;

public abstract class UniAdCustomBaseLoader {

    private int bidType;

    public abstract void load(Activity activity, UniAdSlot uniAdSlot);

    /** A loader that keeps no ad of its own (the native feed one) is never ready itself. */
    public boolean isReady() {
        return false;
    }

    public void destroy() {
    }

    /** The host's bid type for this loader: 0 (not bidding) until the host sets it. */
    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public void setBidPrice(int price) {
        HostLog.report(this, "setBidPrice", price);
    }

    public void onLoadFail(int code, String msg) {
        HostLog.report(this, "onLoadFail", code, msg);
    }

    public void onBidSuccess(int bidToWin, int price) {
        HostLog.report(this, "onBidSuccess", bidToWin, price);
    }

    public void onBidFail(int bidToLosing, int reason) {
        HostLog.report(this, "onBidFail", bidToLosing, reason);
    }
}
