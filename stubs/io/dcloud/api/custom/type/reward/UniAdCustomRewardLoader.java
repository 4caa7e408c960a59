// Stand-in for the ad host framework's API: the reward video loader.
package io.dcloud.api.custom.type.reward;

import android.app.Activity;

import io.dcloud.api.custom.HostLog;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomRewardLoader extends UniAdCustomBaseLoader {

    public abstract void show(Activity activity);

    public void onLoadSuccess() {
        HostLog.report(this, "onLoadSuccess");
    }

    public void onAdShow() {
        HostLog.report(this, "onAdShow");
    }

    public void onAdClicked() {
        HostLog.report(this, "onAdClicked");
    }

    public void onAdClosed() {
        HostLog.report(this, "onAdClosed");
    }

    public void onAdPlayEnd() {
        HostLog.report(this, "onAdPlayEnd");
    }

    public void onAdPlayError(int code, String msg) {
        HostLog.report(this, "onAdPlayError", code, msg);
    }

    public void onReward() {
        HostLog.report(this, "onReward");
    }
}
