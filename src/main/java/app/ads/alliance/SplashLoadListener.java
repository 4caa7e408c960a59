/*
 * Connects the ad SDK's splash load callbacks to a YtSplashLoader: a timeout, an empty result or
 * an error each become a load failure. A loaded ad is stored, priced when bidding is on, reported
 * as loaded, and then given an interaction listener. That listener passes show, click, time-over
 * and skip events back to the loader.
 */
package app.ads.alliance;

import android.util.Log;

import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;

public class SplashLoadListener implements SASplashAdLoadListener {

    public final YtSplashLoader loader;

    public SplashLoadListener(YtSplashLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onResourceLoad() {

    }

    @Override
    public void onTimeOut() {
        //广告资源加载超时
        loader.reportTimeoutFail(36222454, "加载开屏广告超时");
    }

    @Override
    public void onSplashAdLoad(SASplashAd splashAd) {
        // A null ad is reported as an empty-ad failure and nothing is stored, so isReady on the
        // loader stays false.
        if (splashAd == null) {
            //广告为空
            loader.reportEmptyAdFail(36222455, "加载失败，广告为空");
            return;
        }

        // The ad is stored first because the price and listener steps below read it back through
        // getSplashAd.
        loader.setSplashAd(splashAd);

        try {
            // The ECPM string is used as the bid price only when the bid type is 1. A value that
            // is not an integer throws NumberFormatException, which is logged here, and load
            // success is still reported.
            if (loader.getBidType() == 1) {
                loader.applyBidPrice(Integer.parseInt(loader.getSplashAd().getECPM()));
            }
        } catch (Exception e) {
            Log.e("CustomYTSplashAd", "价格设置失败：ecpm = " + loader.getSplashAd().getECPM());
        }

        //广告加载成功
        loader.notifyLoadSuccess();

        loader.getSplashAd().setSplashAdInteractionListener(new SASplashAdInteractionListener() {
            @Override
            public void onAdShow() {
                loader.notifyAdShow();
            }

            @Override
            public void onAdClick() {
                loader.notifyAdClicked();
            }

            @Override
            public void onAdTimeOver() {
                // The container is cleared before play end or skip is reported, so the ad view is
                // gone by the time the host reacts.
                loader.clearContainer();
                loader.notifyPlayEnd();
            }

            @Override
            public void onAdSkip() {
                loader.clearContainer();
                loader.notifyAdSkip();
            }
        });
    }

    @Override
    public void onError(int code, String message) {
        //广告加载错误
        Log.e("CustomYTSplashAd", "onError, error code = " + code + ", error msg = " + message);
        // The SDK's own code and message are passed through unchanged, unlike the fixed codes used
        // for the other failures.
        loader.reportErrorFail(code, message);
    }

}
