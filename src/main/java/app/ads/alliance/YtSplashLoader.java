/*
 * Loads and shows a splash ad through the ad SDK on behalf of the uni ad framework. load checks
 * its input, then builds the SDK ad object on a pool thread and hands the load to
 * SplashLoadListener. The listener stores the result in splashAd and calls the public report and
 * notify wrappers, which forward to the protected base-class callbacks. show needs saAllianceAd,
 * which only a load sets, and puts the ad into the given container on the main thread. destroy and
 * the bid callbacks then act on the same SDK objects.
 */
package app.ads.alliance;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import app.executor.AdExecutor;

import java.util.HashMap;
import java.util.Map;

public class YtSplashLoader extends UniAdCustomSplashLoader {

    /**
     * Set on a pool thread inside load, and null until that step has run.
     */
    public SAAllianceAd saAllianceAd;
    /**
     * Only assigned in show. removeContainerViews relies on it and does nothing before show has
     * run.
     */
    public ViewGroup container;
    public Activity activity;
    public SASplashAd splashAd;

    /**
     * These three wrappers let SplashLoadListener, which is a separate class, reach the protected
     * base onLoadFail. They differ only in which listener path calls them.
     */
    public void reportTimeoutFail(int errorCode, String message) {
        super.onLoadFail(errorCode, message);
    }

    public void reportEmptyAdFail(int errorCode, String message) {
        super.onLoadFail(errorCode, message);
    }

    public void reportErrorFail(int errorCode, String message) {
        super.onLoadFail(errorCode, message);
    }

    /**
     * Also returns the ad it was given, so a call can be chained.
     */
    public SASplashAd setSplashAd(SASplashAd splashAd) {
        this.splashAd = splashAd;
        return splashAd;
    }

    public SASplashAd getSplashAd() {
        return splashAd;
    }

    public void applyBidPrice(int price) {
        super.setBidPrice(price);
    }

    public void notifyLoadSuccess() {
        super.onLoadSuccess();
    }

    public void notifyAdClicked() {
        super.onAdClicked();
    }

    public void notifyAdShow() {
        super.onAdShow();
    }

    public void clearContainer() {
        removeContainerViews();
    }

    public void notifyPlayEnd() {
        super.onAdPlayEnd();
    }

    public void notifyAdSkip() {
        super.onAdSkip();
    }

    @Override
    public void load(Activity activity, UniAdSlot adSlot) {
        // An empty or null slot id is rejected before any SDK call. It gets its own code so it can
        // be told apart from the null-activity failure below.
        if (adSlot == null || adSlot.getSlotId() == null || adSlot.getSlotId().isEmpty()) {
            //adSlot.posid为空
            super.onLoadFail(36222451, "posId无效");
            return;
        }

        if (activity == null) {
            //activity为空，必须传递
            super.onLoadFail(36222452, "activity为空");
            return;
        }

        // Kept for show, which builds its wrapper layout from this activity.
        this.activity = activity;

        // SDK object creation and the load request run on a pool thread. The result arrives later
        // through SplashLoadListener, not through this method.
        AdExecutor.executeAsync(() -> {

            SAAllianceAdParams adParams = new SAAllianceAdParams();
            adParams.setPosId(adSlot.getSlotId());
            saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);

            if (saAllianceAd == null) {
                //SAAllianceAd创建失败
                super.onLoadFail(36222453, "创建SAAllianceAd失败");
                return;
            }

            // 3000 is the timeout argument. If it runs out, the listener's onTimeOut reports a
            // load failure.
            saAllianceAd.loadSASplashAd(adParams, null, 3000, new SplashLoadListener(YtSplashLoader.this));

        });
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // A show call before load has created saAllianceAd only logs and returns, so no callbacks
        // fire.
        if (saAllianceAd == null || viewGroup == null) {
            Log.e("CustomYTSplashAd", "saAllianceAd || viewGroup is null");
            return;
        }
        this.container = viewGroup;
        // 调用 showSplash() 展示开屏广告
        AdExecutor.executeThenPost(() -> {
            if (activity != null) {
                // With an activity, the ad is shown into a new full-size FrameLayout that replaces
                // the container's children. Without one, the container is emptied and used
                // directly.
                FrameLayout allianceLayout = new FrameLayout(activity);
                allianceLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                saAllianceAd.showSplash(allianceLayout);
                viewGroup.removeAllViews();
                viewGroup.addView(allianceLayout);
            } else {
                viewGroup.removeAllViews();
                saAllianceAd.showSplash(viewGroup);
            }
        });
    }


    @Override
    public boolean isReady() {
        // True only once the listener has stored a non-null ad, and false again after destroy.
        return splashAd != null;
    }

    @Override
    public void destroy() {
        // Runs at once on the main thread, or is posted there. splashAd is then set to null so
        // isReady returns false.
        AdExecutor.runOnMainThread(() -> {
            if (splashAd != null) {
                splashAd.destroy();
                splashAd = null;
            }
        });
    }

    @Override
    public void onBidSuccess(int bidToWin, int price) {
        super.onBidSuccess(bidToWin, price);
        if (saAllianceAd != null) {
            // The winning price is passed on in CNY. The extra-info argument is null here.
            saAllianceAd.notifyBiddingWin(price, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    @Override
    public void onBidFail(int bidToLosing, int reason) {
        super.onBidFail(bidToLosing, reason);
        // The framework's reason code travels to the SDK under "biddingReason", while the SDK's
        // own reason enum is fixed to OTHER.
        Map<String, Object> extraInfo = new HashMap<>();
        extraInfo.put("biddingReason", reason);
        if (saAllianceAd != null) {
            saAllianceAd.notifyBiddingLose(bidToLosing, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extraInfo);
        }
    }

    public final void removeContainerViews() {
        if (container != null) {
            container.removeAllViews();
        }
    }

}
