/*
 * Checks the rules every loader kind keeps around its SDK call: slot and activity checks, a
 * missing SDK handle, SDK errors, empty results, and when a bid price is set. Each loader has its
 * own block of failure codes. The tests add fixed offsets to the first code of each block, so one
 * table covers all four kinds. Load listeners are also built directly and fed null or empty
 * results.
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

/**
 * Failure codes are the TYPES code plus an offset: +1 for a missing activity, +2 for no SDK
 * handle, +3 for an empty result and for the splash timeout, and +4 for an empty splash result.
 */
@RunWith(RobolectricTestRunner.class)
public class LoaderRulesTest {

    /** Each ad type with the first of its loader's failure codes (no slot id). */
    private static final int[][] TYPES = {{9, 36222441}, {15, 36222421}, {1, 36222451}, {4, 36222431}};

    private static UniAdSlot slot(String id) {
        // The user id and extra are empty strings, which the loaders drop, so the SDK logs them as
        // null.
        return new UniAdSlot(id, 0, "", "");
    }

    @Test
    public void slotAndActivityAreCheckedBeforeTheSdk() {
        Activity activity = Host.activity();
        for (int[] type : TYPES) {
            ShadowLog.clear();
            // A loader from an uninitialised adapter is enough here, since these checks fail
            // before any SDK call.
            UniAdCustomBaseLoader loader = new CustomYTAdapter().getAdsByType(type[0]);
            String fail = loader.getClass().getSimpleName() + " onLoadFail(";

            // A null slot, a null id and an empty id all give the same no-slot failure. The null
            // activity is tried with a valid slot, so it is the activity check that fails.
            loader.load(activity, null);
            loader.load(activity, slot(null));
            loader.load(activity, slot(""));
            loader.load(null, slot("s"));

            String noSlot = fail + type[1] + ", posId无效)";
            assertEquals(List.of(noSlot, noSlot, noSlot, fail + (type[1] + 1) + ", activity为空)"), hostLog());
        }
        assertTrue(sdkLog().isEmpty());
    }

    @Test
    public void loadFailsWithoutSdkHandle() throws Exception {
        Activity activity = Host.activity();
        // After the SDK is initialised this way, every load fails at offset +2 and no load request
        // is logged, only this init.
        SAAllianceAdSdk.init("", activity, null);
        for (int[] type : TYPES) {
            UniAdCustomBaseLoader loader = new CustomYTAdapter().getAdsByType(type[0]);
            loader.load(activity, slot("s"));
            waitFor(loader.getClass().getSimpleName() + " onLoadFail(" + (type[1] + 2) + ", 创建SAAllianceAd失败)");
        }
        assertEquals(List.of("init appId="), sdkLog());
    }

    @Test
    public void sdkErrorsPassUnchangedAndEmptyAdsFail() throws Exception {
        Activity activity = Host.activity();
        CustomYTAdapter adapter = Host.initAdapter(activity);
        for (int[] type : TYPES) {
            UniAdCustomBaseLoader loader = adapter.getAdsByType(type[0]);
            // Nothing is stocked under this id, so the stub's no-fill code 20001 and its message
            // must arrive as they are.
            loader.load(activity, slot("unstocked"));
            waitFor(loader.getClass().getSimpleName() + " onLoadFail(20001, no ad to fill)");
        }
        assertTrue("empty user id and extra are not passed",
                sdkLog().contains("loadSARewardAd posId=unstocked, userId=null, extraInfo=null, image=0x0"));

        ShadowLog.clear();
        // Each listener is fed a null ad directly. Each loader fails at +3, except splash, whose
        // empty result is +4 and whose timeout is +3.
        new RewardLoadListener(new AllianceRewardLoader()).onRewardVideoAdLoad(null);
        new InterstitialLoadListener(new AllianceInterstitialLoader()).onInterstitialAdLoad(null);
        SplashLoadListener splash = new SplashLoadListener(new YtSplashLoader());
        splash.onSplashAdLoad(null);
        splash.onTimeOut();
        NativeAdLoadListener feed = new NativeAdLoadListener(new AllianceNativeAdLoader(), activity);
        feed.onExpressFeedAdLoad(null);
        // An empty feed list fails exactly like a null one.
        feed.onExpressFeedAdLoad(List.of());
        assertEquals(List.of("AllianceRewardLoader onLoadFail(36222444, 加载失败，广告为空)",
                "AllianceInterstitialLoader onLoadFail(36222424, 加载失败，广告为空)",
                "YtSplashLoader onLoadFail(36222455, 加载失败，广告为空)",
                "YtSplashLoader onLoadFail(36222454, 加载开屏广告超时)",
                "AllianceNativeAdLoader onLoadFail(36222434, 加载失败，广告为空)",
                "AllianceNativeAdLoader onLoadFail(36222434, 加载失败，广告为空)"), hostLog());
    }

    @Test
    public void onlyBidTypeOneWithAWholeEcpmSetsAPrice() throws Exception {
        Activity activity = Host.activity();
        CustomYTAdapter adapter = Host.initAdapter(activity);
        for (int[] type : TYPES) {
            UniAdCustomBaseLoader fraction = adapter.getAdsByType(type[0]);
            // Two loaders of one type: one bids with a fractional ECPM, the other uses bid type 2
            // with a whole ECPM. Neither may report a price.
            UniAdCustomBaseLoader notBidding = adapter.getAdsByType(type[0]);
            String name = fraction.getClass().getSimpleName();
            SAAllianceAdSdk.stockAds("p" + type[0], "12.5");
            SAAllianceAdSdk.stockAds("q" + type[0], "120");
            fraction.setBidType(1);
            notBidding.setBidType(2);

            ShadowLog.clear();
            fraction.load(activity, slot("p" + type[0]));
            waitFor(name + " onLoadSuccess");
            // Only onLoadSuccess is heard. The price failure is logged under another tag, so the
            // search covers every log entry.
            assertEquals(name + " sets no price", 1, hostLog().size());
            assertTrue(name, ShadowLog.getLogs().stream().anyMatch(l -> l.msg.equals("价格设置失败：ecpm = 12.5")));

            ShadowLog.clear();
            notBidding.load(activity, slot("q" + type[0]));
            waitFor(name + " onLoadSuccess");
            assertEquals(name + " sets no price", 1, hostLog().size());
        }
    }
}
