/*
 * Wraps one loaded express feed ad as a uni-ad custom native ad. render attaches an interaction
 * listener that turns the SDK's click, show, close and render events into the framework callbacks.
 * It keeps the rendered view in adView so that getNativeAd can return it. The allianceAd handed in
 * by the load listener carries the bid win and loss reports, so every ad from one load reports
 * through the same SAAllianceAd.
 */
package app.ads.alliance;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdInteractionListener;
import com.alliance.ssp.ad.event.AdnTypeEnum;
import com.alliance.ssp.ad.event.CurrencyEnum;
import com.alliance.ssp.ad.event.LoseReasonEnum;

import app.executor.AdExecutor;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

import java.util.HashMap;
import java.util.Map;

public class AllianceNativeAd extends UniAdCustomNativeAd {

    public Activity activity;
    public SAExpressFeedAd expressFeedAd;
    public SAAllianceAd allianceAd;
    /**
     * Null until onRenderSuccess runs, so getNativeAd returns null before a successful render.
     */
    public View adView;

    public AllianceNativeAd(Activity activity, SAExpressFeedAd expressFeedAd, SAAllianceAd allianceAd) {
        this.activity = activity;
        this.expressFeedAd = expressFeedAd;
        this.allianceAd = allianceAd;
    }

    @Override
    public void render() {
        // Also taken once destroy's cleanup has cleared expressFeedAd; render then only logs and
        // returns.
        if (expressFeedAd == null) {
            Log.e("CustomYTNativeAd", "saExpressFeedAd is null");
            return;
        }
        // The listener is attached before expressFeedAd.render() is called below, so the render
        // outcome is delivered to it.
        expressFeedAd.setExpressFeedAdInteractionListener(new SAExpressFeedAdInteractionListener() {
            @Override
            public void onAdClick() {
                // 广告被点击
                onAdClicked();
            }

            @Override
            public void onAdShow() {
                // 广告展示
                AllianceNativeAd.this.onAdShow();
            }

            @Override
            public void onAdClose() {
                // 广告被关闭
                onAdClosed("用户不感兴趣");
                // After the close is reported, the view is detached from whatever parent holds it;
                // a view that was never rendered or never added is left alone.
                if (adView != null && adView.getParent() != null) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
            }

            @Override
            public void onRenderFail(int code, String message) {
                // 广告渲染失败
                Log.e("CustomYTNativeAd", "广告渲染失败，code = " + code + ", msg = " + message);
                AllianceNativeAd.this.onRenderFail(code, message);
            }

            @Override
            public void onRenderSuccess(View nativeAdView) {
                // 广告渲染成功
                adView = nativeAdView;
                AllianceNativeAd.this.onRenderSuccess();
            }
        });

        // 渲染广告
        expressFeedAd.render();
    }

    @Override
    public View getNativeAd() {
        return adView;
    }

    @Override
    public void destroy() {
        AdExecutor.runOnMainThread(() -> {
            if (expressFeedAd != null) {
                expressFeedAd.destroy();
                expressFeedAd = null;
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

        // Matches the loaders' reports: CNY, AdnTypeEnum.OTHER, and the numeric reason sent only
        // inside extendParams.
        Map<String, Object> extendParams = new HashMap<>();
        extendParams.put("biddingReason", reason);

        if (allianceAd != null) {
            allianceAd.notifyBiddingLose(bidToLosing, CurrencyEnum.CNY, AdnTypeEnum.OTHER, LoseReasonEnum.OTHER, extendParams);
        }
    }
}
