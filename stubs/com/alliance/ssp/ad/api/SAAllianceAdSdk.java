// Stand-in for the ad SDK: its entry point. It keeps the app id given to init and a stock of ads per
// slot id (ECPM strings) that the caller fills with stockAds.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SAAllianceAdSdk {

    public static final String TAG = "AllianceSdk";

    private static volatile String appId;
    private static final Map<String, List<String>> stock = new HashMap<>();

    public static void init(String appId, Context context, SAAllianceAdInitParams params) {
        SAAllianceAdSdk.appId = appId;
        Log.i(TAG, "init appId=" + appId);
    }

    public static SAAllianceAdManager getSAAllianceAdManager() {
        return new SAAllianceAdManager();
    }

    public static String getYouTuiADNSDKVersion() {
        return "stand-in 1.0";
    }

    /** Adds ads, one per ECPM, to the stock of a slot. */
    public static synchronized void stockAds(String posId, String... ecpms) {
        stock.computeIfAbsent(posId, k -> new ArrayList<>()).addAll(Arrays.asList(ecpms));
    }

    /** Takes up to max ads of the slot out of the stock. */
    static synchronized List<String> take(String posId, int max) {
        List<String> ads = stock.getOrDefault(posId, new ArrayList<>());
        List<String> taken = new ArrayList<>(ads.subList(0, Math.min(max, ads.size())));
        ads.subList(0, taken.size()).clear();
        return taken;
    }

    public static class SAAllianceAdManager {

        /** Null while the SDK has no app id. */
        public SAAllianceAd createSAAllianceAd(Activity activity) {
            return TextUtils.isEmpty(appId) ? null : new SAAllianceAd(activity);
        }
    }
}
