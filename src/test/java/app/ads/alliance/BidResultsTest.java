/*
 * Checks that bid results given to a loader, or to a single feed ad, are always logged for the
 * host, but are passed on to the SDK only once a load has produced an ad. The first test loads
 * each ad type from a stocked slot, clears the log, then reports a win and a loss and compares
 * both logs whole. The second test reports results on loaders that never loaded and expects the
 * SDK to hear nothing.
 */
package app.ads.alliance;

import static app.ads.alliance.Host.hostLog;
import static app.ads.alliance.Host.sdkLog;
import static app.ads.alliance.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.UniAdCustomBaseLoader;
import io.dcloud.sdk.poly.adapter.custom.yt.CustomYTAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BidResultsTest {

    /**
     * Ad types 9, 1, 15 and 4, one for each loader kind.
     */
    private static final int[] TYPES = {9, 1, 15, 4};

    @Test
    public void bidResultsReachTheHostAndTheSdkAfterALoad() throws Exception {
        Activity activity = Host.activity();
        CustomYTAdapter adapter = Host.initAdapter(activity);
        for (int type : TYPES) {
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            String name = loader.getClass().getSimpleName();
            SAAllianceAdSdk.stockAds("b" + type, "50");
            loader.load(activity, new UniAdSlot("b" + type, 100, null, null));
            waitFor(name + " onLoadSuccess");
            // Clearing here leaves only the bid results in the logs, so the lists below can be
            // compared whole.
            ShadowLog.clear();

            loader.onBidSuccess(150, 120);
            loader.onBidFail(100, 2);

            assertEquals(List.of(name + " onBidSuccess(150, 120)", name + " onBidFail(100, 2)"), hostLog());
            // The win passes its second argument, 120, as the price, with fixed currency and
            // network values. The loss passes its first argument, 100, and puts its second, 2,
            // under biddingReason.
            assertEquals(name, List.of("notifyBiddingWin(120, CNY, OTHER, null)",
                    "notifyBiddingLose(100, CNY, OTHER, OTHER, {biddingReason=2})"), sdkLog());

            // Each feed ad shares the loader's SDK handle, so its own results reach the SDK too:
            // here a win at 60 and a loss at 70 with reason 3.
            if (loader instanceof AllianceNativeAdLoader) {
                ShadowLog.clear();
                AllianceNativeAd ad = (AllianceNativeAd) ((AllianceNativeAdLoader) loader).getLoadedAds().get(0);
                ad.onBidSuccess(80, 60);
                ad.onBidFail(70, 3);
                assertEquals(List.of("AllianceNativeAd onBidSuccess(80, 60)", "AllianceNativeAd onBidFail(70, 3)"),
                        hostLog());
                assertEquals(List.of("notifyBiddingWin(60, CNY, OTHER, null)",
                        "notifyBiddingLose(70, CNY, OTHER, OTHER, {biddingReason=3})"), sdkLog());
            }
        }
    }

    @Test
    public void beforeALoadOnlyTheHostHearsBidResults() {
        // This adapter is never initialised and no loader loads, so no SDK handle exists.
        CustomYTAdapter adapter = new CustomYTAdapter();
        for (int type : TYPES) {
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type);
            loader.onBidSuccess(150, 120);
            loader.onBidFail(100, 2);
        }
        new AllianceNativeAd(null, null, null).onBidFail(100, 2);

        // Four loaders with two results each make 8 host lines, and the feed ad built from null
        // arguments adds the ninth. None of them reaches the SDK.
        assertEquals(9, hostLog().size());
        assertTrue(sdkLog().isEmpty());
    }
}
