// Stand-in for the ad SDK: what happens while a reward video plays.
package com.alliance.ssp.ad.api.reward;

import com.alliance.ssp.ad.bean.RewardInfo;

public interface SARewardVideoAdInteractionListener {

    void onAdShow();

    void onAdClose();

    void onVideoComplete();

    void onVideoError();

    void onAdClick();

    void onRewardVerify(RewardInfo rewardInfo);
}
