/*
 * Receives the alliance SDK's interstitial load result for one AllianceInterstitialLoader. A
 * non-null ad is stored on the loader, and its eCPM is offered as the bid price when getBidType()
 * returns 1. Success is then reported, and an interaction listener forwards show, click, dismiss,
 * error and skip events through the loader's static dispatch methods. SDK load errors reach the
 * loader as load failures with the SDK's own code and message.
 */
package app.ads.alliance;

import android.util.Log;

import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;

class InterstitialLoadListener implements SAInterstitialAdLoadListener {

    private final AllianceInterstitialLoader loader;

    InterstitialLoadListener(AllianceInterstitialLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onInterstitialAdLoad(SAInterstitialAd saInterstitialAd) {
        // A null ad counts as a load failure with a local code, and interstitialAd is left
        // unchanged.
        if (saInterstitialAd == null) {
            // 广告为空
            AllianceInterstitialLoader.dispatchLoadFail(loader, 36222424, "加载失败，广告为空");
            return;
        }

        loader.interstitialAd = saInterstitialAd;

        try {
            if (loader.getBidType() == 1) {
                // getECPM yields a string: "150" becomes 150, while a decimal such as "1.5" or a
                // null makes parseInt throw. The exception is logged, and the load still reports
                // success without a bid price.
                int ecpm = Integer.parseInt(loader.interstitialAd.getECPM());
                AllianceInterstitialLoader.dispatchBidPrice(loader, ecpm);
            }
        } catch (Exception e) {
            Log.e("CustomYTInterstitialAd", "价格设置失败：ecpm = " + loader.interstitialAd.getECPM());
        }

        // 广告加载成功，回调上层
        AllianceInterstitialLoader.dispatchLoadSuccess(loader);

        // 设置广告交互事件
        loader.interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
            @Override
            public void onAdShow() {
                AllianceInterstitialLoader.dispatchAdShow(loader);
            }

            @Override
            public void onAdClick() {
                AllianceInterstitialLoader.dispatchAdClicked(loader);
            }

            @Override
            public void onAdDismiss() {
                AllianceInterstitialLoader.dispatchAdClosed(loader);
            }

            @Override
            public void onAdError(int code, String message) {
                Log.e("CustomYTInterstitialAd", "onAdError, error code = " + code + ", error msg = " + message);
                AllianceInterstitialLoader.dispatchAdPlayError(loader, code, message);
            }

            @Override
            public void onSkippedVideo() {
                AllianceInterstitialLoader.dispatchAdSkip(loader);
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's code and message are passed through unchanged.
        Log.e("CustomYTInterstitialAd", "onError, error code = " + code + ", error msg = " + message);
        AllianceInterstitialLoader.dispatchLoadFail(loader, code, message);
    }

    @Override
    public void onResourceLoad() {

    }
}
