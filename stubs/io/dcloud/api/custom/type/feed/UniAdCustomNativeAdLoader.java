// Stand-in for the ad host framework's API: the native feed loader.
package io.dcloud.api.custom.type.feed;

import io.dcloud.api.custom.HostLog;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import java.util.List;

public abstract class UniAdCustomNativeAdLoader extends UniAdCustomBaseLoader {

    private List<UniAdCustomNativeAd> loadedAds;

    public void onLoadSuccess(List<UniAdCustomNativeAd> ads) {
        loadedAds = ads;
        HostLog.report(this, "onLoadSuccess", ads.size() + " ads");
    }

    /** The ads of the last load, as the host received them. */
    public List<UniAdCustomNativeAd> getLoadedAds() {
        return loadedAds;
    }
}
