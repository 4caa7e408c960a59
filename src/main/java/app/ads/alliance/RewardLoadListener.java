/*
 * Receives the alliance SDK's reward video load result for one AllianceRewardLoader. A non-null ad
 * is stored on the loader, and its eCPM becomes the bid price when getBidType() returns 1. Success
 * is then reported, and an interaction listener relays show, close, completion, error, click and
 * reward verification through the loader's static dispatch methods.
 */
package app.ads.alliance;

import android.util.Log;

import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;

class RewardLoadListener implements SARewardVideoAdLoadListener {

    private final AllianceRewardLoader loader;

    RewardLoadListener(AllianceRewardLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onRewardVideoAdLoad(SARewardVideoAd saRewardVideoAd) {
        // A null result fails with a local code and leaves rewardVideoAd unchanged.
        if (saRewardVideoAd == null) {
            // 广告为空
            AllianceRewardLoader.dispatchLoadFail(loader, 36222444, "加载失败，广告为空");
            return;
        }
        loader.rewardVideoAd = saRewardVideoAd;
        try {
            if (loader.getBidType() == 1) {
                // parseInt accepts only an integer string such as "80"; anything else throws and
                // is logged, and the load is still reported as a success.
                int ecpm = Integer.parseInt(loader.rewardVideoAd.getECPM());
                AllianceRewardLoader.dispatchBidPrice(loader, ecpm);
            }
        } catch (Exception e) {
            Log.e("CustomYTRewardAd", "价格设置失败：ecpm = " + loader.rewardVideoAd.getECPM());
        }

        // 广告加载成功，回调上层
        AllianceRewardLoader.dispatchLoadSuccess(loader);

        loader.rewardVideoAd.setRewardVideoAdInteractionListener(new SARewardVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                AllianceRewardLoader.dispatchAdShow(loader);
            }

            @Override
            public void onAdClose() {
                AllianceRewardLoader.dispatchAdClosed(loader);
            }

            @Override
            public void onVideoComplete() {
                AllianceRewardLoader.dispatchAdPlayEnd(loader);
            }

            @Override
            public void onVideoError() {
                // This callback carries no code or message, so a fixed code of 1 and a fixed
                // message are reported.
                AllianceRewardLoader.dispatchAdPlayError(loader, 1, "激励视频发生错误");
            }

            @Override
            public void onAdClick() {
                AllianceRewardLoader.dispatchAdClicked(loader);
            }

            @Override
            public void onRewardVerify(RewardInfo rewardInfo) {
                // The RewardInfo contents are not read; every verification callback is forwarded
                // as onReward.
                AllianceRewardLoader.dispatchReward(loader);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        Log.e("CustomYTRewardAd", "onError, error code = " + code + ", error msg = " + message);
        AllianceRewardLoader.dispatchLoadFail(loader, code, message);
    }

    @Override
    public void onResourceLoad() {

    }
}
