/*
 * Adapts the alliance SDK's reward video ad to the uni-ad custom reward contract. load checks the
 * slot and activity, then through AdExecutor fills the parameters, creates an SAAllianceAd and
 * loads a reward ad. Its RewardLoadListener stores the result in rewardVideoAd and relays every
 * playback and reward event through the static dispatch methods. show plays through allianceAd,
 * isReady and destroy act on rewardVideoAd, and the bid callbacks notify allianceAd of wins and
 * losses.
 */
package app.ads.alliance;

import android.app.Activity;
import android.text.TextUtils;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import app.executor.AdExecutor;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;

import java.util.HashMap;
import java.util.Map;

public class AllianceRewardLoader extends UniAdCustomRewardLoader {
    /**
     * Assigned only inside the async load block; until then, show and the bid reports do nothing.
     */
    public SAAllianceAd allianceAd;
    /**
     * Set by RewardLoadListener when a non-null ad loads and cleared by destroy, which makes
     * isReady false again.
     */
    public SARewardVideoAd rewardVideoAd;

    // 供加载监听器调用父类的回调方法
    public static void dispatchLoadFail(AllianceRewardLoader loader, int code, String msg) {
        loader.onLoadFail(code, msg);
    }

    public static void dispatchBidPrice(AllianceRewardLoader loader, int price) {
        loader.setBidPrice(price);
    }

    public static void dispatchLoadSuccess(AllianceRewardLoader loader) {
        loader.onLoadSuccess();
    }

    public static void dispatchAdShow(AllianceRewardLoader loader) {
        loader.onAdShow();
    }

    public static void dispatchAdClosed(AllianceRewardLoader loader) {
        loader.onAdClosed();
    }

    public static void dispatchAdPlayEnd(AllianceRewardLoader loader) {
        loader.onAdPlayEnd();
    }

    public static void dispatchAdPlayError(AllianceRewardLoader loader, int code, String msg) {
        loader.onAdPlayError(code, msg);
    }

    public static void dispatchAdClicked(AllianceRewardLoader loader) {
        loader.onAdClicked();
    }

    public static void dispatchReward(AllianceRewardLoader loader) {
        loader.onReward();
    }

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {

        // Checked before any SDK work; a failure here returns without creating an SAAllianceAd.
        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            onLoadFail(36222441, "posId无效");
            return;
        }

        if (activity == null) {
            onLoadFail(36222442, "activity为空");
            return;
        }

        AdExecutor.executeAsync(() -> {
            SAAllianceAdParams params = new SAAllianceAdParams();
            // TextUtils.isEmpty is true for both null and "", so the user id and the extra data
            // are passed on only when they hold text.
            if (!TextUtils.isEmpty(uniAdSlot.getUserId())) {
                // 设置APP端激励的用户ID
                params.setUserId(uniAdSlot.getUserId());
            }
            if (!TextUtils.isEmpty(uniAdSlot.getExtra())) {
                // 设置APP端自定义透传数据
                params.setExtraInfo(uniAdSlot.getExtra());
            }
            // 设置广告位Id
            params.setPosId(uniAdSlot.getSlotId());

            // Each load creates a new SAAllianceAd and overwrites the field, so show and the bid
            // reports use the most recent one.
            allianceAd = SAAllianceAdSdk.getSAAllianceAdManager()
                    .createSAAllianceAd(activity);

            if (allianceAd == null) {
                onLoadFail(36222443, "创建SAAllianceAd失败");
                return;
            }

            allianceAd.loadSARewardAd(params, new RewardLoadListener(this));
        });
    }

    @Override
    public void show(Activity activity) {
        AdExecutor.executeThenPost(() -> {
            // A null activity, or a load that never created allianceAd, makes show a silent no-op.
            if (allianceAd != null && activity != null) {
                allianceAd.showRewardAd(activity);
            }
        });
    }

    @Override
    public boolean isReady() {
        return rewardVideoAd != null;
    }

    @Override
    public void destroy() {
        AdExecutor.runOnMainThread(() -> {
            if (rewardVideoAd != null) {
                rewardVideoAd.destroy();
                rewardVideoAd = null;
            }
        });
    }

    // 竞胜上报
    @Override
    public void onBidSuccess(int bidToWin, int price) {
        super.onBidSuccess(bidToWin, price);
        if (allianceAd != null) {
            allianceAd.notifyBiddingWin(price, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    // 竞败上报
    @Override
    public void onBidFail(int bidToLosing, int reason) {
        super.onBidFail(bidToLosing, reason);

        // The numeric reason is sent only in this map under biddingReason, alongside a fixed
        // LoseReasonEnum.OTHER.
        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put("biddingReason", reason);

        if (allianceAd != null) {
            allianceAd.notifyBiddingLose(bidToLosing, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extendParams);
        }
    }

}
