/*
 * Loads express feed ads from the alliance SDK for a uni-ad native ad slot. load checks the slot
 * and activity, then through AdExecutor builds parameters with the slot id and a pixel width. It
 * then creates an SAAllianceAd and starts the feed load with a NativeAdLoadListener, which wraps
 * each returned ad in an AllianceNativeAd. The loader itself keeps only allianceAd, which is used
 * for bid reports and handed to every wrapped ad.
 */
package app.ads.alliance;

import android.app.Activity;
import android.content.Context;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import app.executor.AdExecutor;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AllianceNativeAdLoader extends UniAdCustomNativeAdLoader {

    public SAAllianceAd allianceAd;

    // 供加载监听器调用父类的回调方法
    public static void dispatchLoadFail(AllianceNativeAdLoader loader, int code, String msg) {
        loader.onLoadFail(code, msg);
    }

    public static void dispatchBidPrice(AllianceNativeAdLoader loader, int price) {
        loader.setBidPrice(price);
    }

    public static void dispatchLoadSuccess(AllianceNativeAdLoader loader, List<UniAdCustomNativeAd> ads) {
        loader.onLoadSuccess(ads);
    }

    @Override
    public void load(Activity activity, UniAdSlot uniAdSlot) {

        if (uniAdSlot == null || uniAdSlot.getSlotId() == null || uniAdSlot.getSlotId().isEmpty()) {
            onLoadFail(36222431, "posId无效");
            return;
        }

        if (activity == null) {
            onLoadFail(36222432, "activity为空");
            return;
        }

        AdExecutor.executeAsync(() -> {

            SAAllianceAdParams params = new SAAllianceAdParams();
            // 设置广告位Id
            params.setPosId(uniAdSlot.getSlotId());
            // The slot width is treated as dp and converted to pixels; for example, 360 dp at
            // density 2.75 gives 990 px.
            params.setImageAcceptedWidth(dp2px(activity, uniAdSlot.getWidth()));
            params.setImageAcceptedHeight(0);

            // 创建广告SAAllianceAd
            allianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd(activity);

            // A creation failure is reported with its own code, and the feed load is never
            // started.
            if (allianceAd == null) {
                onLoadFail(36222433, "创建SAAllianceAd失败");
                return;
            }

            // The activity goes to the listener as well, because each wrapped AllianceNativeAd
            // keeps it.
            allianceAd.loadSAExpressFeedAd(params, null, new NativeAdLoadListener(this, activity));
        });
    }

    // 竞胜上报
    @Override
    public void onBidSuccess(int bidToWin, int price) {
        super.onBidSuccess(bidToWin, price);

        // Nothing is reported if the async block has not yet created allianceAd.
        if (allianceAd != null) {
            allianceAd.notifyBiddingWin(price, CurrencyEnum.CNY, AdnTypeEnum.OTHER, null);
        }
    }

    // 竞败上报
    @Override
    public void onBidFail(int bidToLosing, int reason) {
        super.onBidFail(bidToLosing, reason);

        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put("biddingReason", reason);

        if (allianceAd != null) {
            // The framework reason is sent only inside extendParams; the SDK reason enum is fixed
            // to OTHER.
            allianceAd.notifyBiddingLose(bidToLosing, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extendParams);
        }
    }

    /**
     * Returns dpValue * density rounded half up. For example, 300 at density 3.0 gives (int)(900 +
     * 0.5) = 900.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
