/*
 * Turns the alliance SDK's express feed load result into AllianceNativeAd objects for one
 * AllianceNativeAdLoader. Each returned ad is wrapped with the loader's activity and shared
 * allianceAd, and its eCPM may set the loader's bid price. The whole list is then reported as one
 * success. A null or empty list, or an SDK error, becomes a load failure.
 */
package app.ads.alliance;

import android.app.Activity;
import android.util.Log;

import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;

import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

import java.util.ArrayList;
import java.util.List;

class NativeAdLoadListener implements SAExpressFeedAdLoadListener {

    private final AllianceNativeAdLoader loader;

    private final Activity activity;

    NativeAdLoadListener(AllianceNativeAdLoader loader, Activity activity) {
        this.loader = loader;
        this.activity = activity;
    }

    @Override
    public void onExpressFeedAdLoad(List<SAExpressFeedAd> saExpressFeedAds) {
        if (saExpressFeedAds == null || saExpressFeedAds.isEmpty()) {
            // 广告为空
            AllianceNativeAdLoader.dispatchLoadFail(loader, 36222434, "加载失败，广告为空");
            return;
        }

        List<UniAdCustomNativeAd> ads = new ArrayList<>();
        for (SAExpressFeedAd ad : saExpressFeedAds) {
            AllianceNativeAd nativeAd = new AllianceNativeAd(activity, ad, loader.allianceAd);
            try {
                // With bid type 1, setBidPrice is called once for each ad whose eCPM parses as an
                // int; an unparseable value is logged and that ad is still added.
                if (loader.getBidType() == 1) {
                    int ecpm = Integer.parseInt(ad.getECPM());
                    AllianceNativeAdLoader.dispatchBidPrice(loader, ecpm);
                }
            } catch (Exception e) {
                Log.e("CustomYTNativeAdLoader", "价格设置失败：ecpm = " + ad.getECPM());
            }

            ads.add(nativeAd);
        }

        // 广告加载成功，回调上层
        AllianceNativeAdLoader.dispatchLoadSuccess(loader, ads);
    }

    @Override
    public void onError(int code, String message) {
        // The SDK's code and message are passed through unchanged.
        Log.e("CustomYTNativeAdLoader", "onAdError, error code = " + code + ", error msg = " + message);
        AllianceNativeAdLoader.dispatchLoadFail(loader, code, message);
    }

    @Override
    public void onResourceLoad() {

    }
}
