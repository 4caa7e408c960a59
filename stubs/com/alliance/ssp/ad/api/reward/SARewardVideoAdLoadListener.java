// Stand-in for the ad SDK: the result of a reward video load.
package com.alliance.ssp.ad.api.reward;

public interface SARewardVideoAdLoadListener {

    void onRewardVideoAdLoad(SARewardVideoAd ad);

    void onError(int code, String msg);

    void onResourceLoad();
}
