/*
 * Plugs the ad SDK into the uni ad framework. The framework calls init once with its parameters
 * and asks getAdsByType for a loader of each ad type. init checks the app id, then runs SDK
 * start-up on a pool thread and reports success from that thread. The loaders it returns do their
 * own loading and showing.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import app.ads.alliance.AllianceInterstitialLoader;
import app.ads.alliance.AllianceNativeAdLoader;
import app.ads.alliance.AllianceRewardLoader;
import app.ads.alliance.YtSplashLoader;
import app.executor.AdExecutor;

import android.content.Context;
import android.text.TextUtils;

import com.alliance.ssp.ad.api.SAAllianceAdInitParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public class CustomYTAdapter extends UniAdCustomAdapter {

    @Override
    public UniAdCustomBaseLoader getAdsByType(int adType) {
        // Types 9, 1, 15 and 4 map to the reward, splash, interstitial and native loaders. A new
        // loader is created on every call.
        switch (adType) {
            case 9:
                return new AllianceRewardLoader();
            case 1:
                return new YtSplashLoader();
            case 15:
                return new AllianceInterstitialLoader();
            case 4:
                return new AllianceNativeAdLoader();
            default:
                break;
        }
        // Any other type gives null, so the caller has to handle an unsupported type itself.
        return null;
    }

    @Override
    public void setPersonalAd(boolean isOpen) {
        //隐私设置
    }

    @Override
    public void init(Context context, JSONObject params) {

        // A missing appid key gives the same empty string as a blank value, so both fail here
        // before any SDK call.
        if (TextUtils.isEmpty(params.optString("appid"))) {
            //必须传递合法的appId
            super.onInitFail(36222411, "appId无效");
            return;
        }

        AdExecutor.executeAsync(new Runnable() {
            @Override
            public void run() {
                // Debug mode is switched on for every init.
                SAAllianceAdInitParams initParams = new SAAllianceAdInitParams.Builder()
                        .setDebug(true).build();
                SAAllianceAdSdk.init(params.optString("appid"),
                        context,
                        initParams);
                // Success is reported from the worker thread as soon as SDK init returns.
                CustomYTAdapter.super.onInitSuccess();
            }
        });

    }

    @Override
    public String getSDKVersion() {
        return SAAllianceAdSdk.getYouTuiADNSDKVersion();
    }

    @Override
    public int getAdapterVersion() {
        // Fixed adapter version reported to the framework. It is separate from the SDK version
        // above.
        return 100;
    }
}
