/*
 * Adapts the alliance SDK's interstitial ad to the uni-ad custom interstitial contract. load
 * checks the slot and activity, then through AdExecutor creates an SAAllianceAd and starts a load.
 * The InterstitialLoadListener for that load stores the ad in interstitialAd and reports results
 * through the static dispatch methods. show, isReady and destroy then work from the shared
 * allianceAd and interstitialAd fields. The bid callbacks forward win or loss notices to
 * allianceAd once it exists.
 */
package app.ads.alliance;

import android.app.Activity;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import app.executor.AdExecutor;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;

import java.util.HashMap;
import java.util.Map;

public class AllianceInterstitialLoader extends UniAdCustomInterstitialLoader {
    /**
     * Assigned only inside the async load block, so it stays null until that block runs; show and
     * the bid reports skip their work while it is null.
     */
    public SAAllianceAd allianceAd;
    /**
     * Filled by InterstitialLoadListener when a non-null ad arrives and cleared by destroy;
     * whether it is set is all that isReady checks.
     */
    public SAInterstitialAd interstitialAd;

    // 供加载监听器调用父类的回调方法
    public static void dispatchLoadFail(AllianceInterstitialLoader loader, int code, String msg) {
        loader.onLoadFail(code, msg);
    }

    public static void dispatchBidPrice(AllianceInterstitialLoader loader, int price) {
        loader.setBidPrice(price);
    }

    public static void dispatchLoadSuccess(AllianceInterstitialLoader loader) {
        loader.onLoadSuccess();
    }

    public static void dispatchAdShow(AllianceInterstitialLoader loader) {
        loader.onAdShow();
    }

    public static void dispatchAdClicked(AllianceInterstitialLoader loader) {
        loader.onAdClicked();
    }

    public static void dispatchAdClosed(AllianceInterstitialLoader loader) {
        loader.onAdClosed();
    }

    public static void dispatchAdPlayError(AllianceInterstitialLoader loader, int code, String msg) {
        loader.onAdPlayError(code, msg);
    }

    public static void dispatchAdSkip(AllianceInterstitialLoader loader) {
        loader.onAdSkip();
    }

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {

        // A null slot, null id or empty id fails at once, before any SDK work; each failure path
        // in load reports its own code.
        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            onLoadFail(36222421, "posId无效");
            return;
        }

        if (activity == null) {
            onLoadFail(36222422, "activity为空");
            return;
        }

        // Inside this lambda, this still refers to the loader, so the listener receives the loader
        // whose fields it fills.
        AdExecutor.executeAsync(() -> {
            // 创建广告参数

            SAAllianceAdParams params = new SAAllianceAdParams();
            params.setPosId(uniAdSlot.getSlotId());

            // 创建广告SAAllianceAd
            allianceAd = SAAllianceAdSdk.getSAAllianceAdManager()
                    .createSAAllianceAd(activity);

            if (allianceAd == null) {
                onLoadFail(36222423, "创建SAAllianceAd失败");
                return;
            }

            // 加载广告
            allianceAd.loadSAInterstitialAd(params, new InterstitialLoadListener(this));
        });
    }

    @Override
    public void show(Activity activity) {
        AdExecutor.executeThenPost(() -> {
            // Showing goes through allianceAd rather than interstitialAd; a show before load
            // created allianceAd, or with a null activity, does nothing and reports nothing.
            if (allianceAd != null && activity != null) {
                allianceAd.showInterstitial(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        return interstitialAd != null;
    }

    @Override
    public void destroy() {
        AdExecutor.runOnMainThread(() -> {
            if (interstitialAd != null) {
                interstitialAd.destroy();
                interstitialAd = null;
            }
        });
    }

    // 竞胜上报
    @Override
    public void onBidSuccess(int bidToWin, int price) {
        super.onBidSuccess(bidToWin, price);

        // The price is passed on unchanged, in CNY with AdnTypeEnum.OTHER; the super call has
        // already run whether or not allianceAd exists.
        if (allianceAd != null) {
            allianceAd.notifyBiddingWin(price, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    // 竞败上报
    @Override
    public void onBidFail(int bidToLosing, int reason) {
        super.onBidFail(bidToLosing, reason);

        // The framework's numeric reason travels only in this map under biddingReason, while the
        // SDK loss reason is always LoseReasonEnum.OTHER.
        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put("biddingReason", reason);

        if (allianceAd != null) {
            allianceAd.notifyBiddingLose(bidToLosing, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extendParams);
        }
    }
}
