// Stand-in for the ad SDK: the handle that loads and shows ads and takes bid results. Ads come out
// of the stock that SAAllianceAdSdk.stockAds fills; results are delivered on the main looper, and
// what a real ad reports later (end of a video, of a splash countdown) is posted with a delay.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdInteractionListener;
import com.alliance.ssp.ad.api.reward.SARewardVideoAdLoadListener;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.alliance.ssp.ad.bean.RewardInfo;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class SAAllianceAd {

    public static final int NO_FILL = 20001;
    public static final String NO_FILL_MSG = "no ad to fill";
    public static final long VIDEO_MS = 15000;
    public static final long SPLASH_MS = 5000;

    private final Activity activity;
    private final Handler main = new Handler(Looper.getMainLooper());
    private SARewardVideoAd rewardVideoAd;
    private SAInterstitialAd interstitialAd;
    private SASplashAd splashAd;

    SAAllianceAd(Activity activity) {
        this.activity = activity;
    }

    public void loadSARewardAd(SAAllianceAdParams params, SARewardVideoAdLoadListener listener) {
        load("loadSARewardAd " + params, params, 1, () -> listener.onError(NO_FILL, NO_FILL_MSG),
                ads -> listener.onRewardVideoAdLoad(rewardVideoAd = new SARewardVideoAd(ads.get(0))));
    }

    public void loadSAInterstitialAd(SAAllianceAdParams params, SAInterstitialAdLoadListener listener) {
        load("loadSAInterstitialAd " + params, params, 1, () -> listener.onError(NO_FILL, NO_FILL_MSG),
                ads -> listener.onInterstitialAdLoad(interstitialAd = new SAInterstitialAd(ads.get(0))));
    }

    /**
     * The timeout is only logged in this stub and onTimeOut is never called, unlike the real SDK,
     * which gives up after it.
     */
    public void loadSASplashAd(SAAllianceAdParams params, Object extra, int timeout, SASplashAdLoadListener listener) {
        load("loadSASplashAd " + params + ", timeout=" + timeout, params, 1,
                () -> listener.onError(NO_FILL, NO_FILL_MSG),
                ads -> listener.onSplashAdLoad(splashAd = new SASplashAd(ads.get(0))));
    }

    public void loadSAExpressFeedAd(SAAllianceAdParams params, Object extra, SAExpressFeedAdLoadListener listener) {
        load("loadSAExpressFeedAd " + params, params, Integer.MAX_VALUE,
                () -> listener.onError(NO_FILL, NO_FILL_MSG), ads -> {
                    List<SAExpressFeedAd> feed = new ArrayList<>();
                    for (String ecpm : ads) {
                        feed.add(new SAExpressFeedAd(activity, ecpm));
                    }
                    listener.onExpressFeedAdLoad(feed);
                });
    }

    private void load(String request, SAAllianceAdParams params, int max, Runnable noFill,
                      Consumer<List<String>> filled) {
        Log.i(SAAllianceAdSdk.TAG, request);
        // Ads come only from the in-memory stock that stockAds fills, with no network request,
        // unlike the real SDK, which asks its ad server.
        List<String> ads = SAAllianceAdSdk.take(params.posId, max);
        main.post(ads.isEmpty() ? noFill : () -> filled.accept(ads));
    }

    /** Plays the video to its end; the viewer earns the reward and closes it. */
    public void showRewardAd(Activity activity) {
        if (rewardVideoAd == null || rewardVideoAd.released) {
            return;
        }
        SARewardVideoAdInteractionListener listener = rewardVideoAd.listener;
        listener.onAdShow();
        // Completion, reward and close follow on a fixed timer in this stub, whatever the viewer
        // does, unlike the real SDK, which reports real playback.
        main.postDelayed(() -> {
            listener.onVideoComplete();
            listener.onRewardVerify(new RewardInfo());
            listener.onAdClose();
        }, VIDEO_MS);
    }

    public void showInterstitial(Activity activity) {
        if (interstitialAd != null && !interstitialAd.released) {
            // Nothing is shown on screen here, unlike the real SDK, which displays the
            // interstitial.
            interstitialAd.listener.onAdShow();
        }
    }

    /** Puts the ad's view into the layout; the countdown ends after SPLASH_MS. */
    public void showSplash(ViewGroup layout) {
        if (splashAd == null || splashAd.released) {
            return;
        }
        View view = new View(layout.getContext());
        view.setBackgroundColor(0xFF2E7D32);
        layout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        splashAd.listener.onAdShow();
        main.postDelayed(splashAd.listener::onAdTimeOver, SPLASH_MS);
    }

    public void notifyBiddingWin(int price, CurrencyEnum currency, AdnTypeEnum adnType,
                                 Map<String, Object> extra) {
        Log.i(SAAllianceAdSdk.TAG, "notifyBiddingWin(" + price + ", " + currency + ", " + adnType
                + ", " + extra + ")");
    }

    public void notifyBiddingLose(int price, CurrencyEnum currency, AdnTypeEnum adnType,
                                  LoseReasonEnum reason, Map<String, Object> extra) {
        Log.i(SAAllianceAdSdk.TAG, "notifyBiddingLose(" + price + ", " + currency + ", " + adnType
                + ", " + reason + ", " + extra + ")");
    }
}
