// Stand-in for the ad host framework's API: the splash loader.
package io.dcloud.api.custom.type.splash;

import android.view.ViewGroup;

import io.dcloud.api.custom.HostLog;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

public abstract class UniAdCustomSplashLoader extends UniAdCustomBaseLoader {

    public abstract void show(ViewGroup viewGroup);

    public void onLoadSuccess() {
        HostLog.report(this, "onLoadSuccess");
    }

    public void onAdShow() {
        HostLog.report(this, "onAdShow");
    }

    public void onAdClicked() {
        HostLog.report(this, "onAdClicked");
    }

    public void onAdPlayEnd() {
        HostLog.report(this, "onAdPlayEnd");
    }

    public void onAdSkip() {
        HostLog.report(this, "onAdSkip");
    }
}
