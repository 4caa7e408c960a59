// The host's part, played once: loads the plug-in as the ad host framework does, asks it for each ad
// kind and shows what comes back. Run with: mvn -B test -Pexample

import static app.ads.alliance.Host.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ads.alliance.Host;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import io.dcloud.api.custom.UniAdCustomAdapter;
import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAdLoader;
import io.dcloud.api.custom.type.interstitial.UniAdCustomInterstitialLoader;
import io.dcloud.api.custom.type.reward.UniAdCustomRewardLoader;
import io.dcloud.api.custom.type.splash.UniAdCustomSplashLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Runs under Robolectric at xxhdpi, density 3, so the 300 dp feed slot below reaches the SDK as
 * 900 px. Nothing is asserted: the run prints its progress and stops early only if a waitFor gives
 * up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class HostExample {

    private static void say(String line) {
        System.out.println("== " + line);
    }

    /**
     * Advances the main looper's clock by ms and runs every task due by then. This is how the
     * SDK's delayed video end and splash countdown are reached without real waiting.
     */
    private static void passTime(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        // Sends every Log line to standard output, host callbacks and SDK requests alike, so the
        // run can be followed.
        ShadowLog.stream = System.out;
        Activity activity = Host.activity();
        LinearLayout page = new LinearLayout(activity);
        page.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(page);
        // Each stockAds call puts ads with the given ECPM strings under a slot id, and loads for
        // that id draw from this stock. feed-1 holds two ads, so the feed load below returns two.
        SAAllianceAdSdk.stockAds("reward-1", "120");
        SAAllianceAdSdk.stockAds("splash-1", "80");
        SAAllianceAdSdk.stockAds("interstitial-1", "12.5");
        SAAllianceAdSdk.stockAds("feed-1", "60", "75");

        // initAdapter returns only once the host has heard onInitSuccess, so every loader below
        // finds the SDK ready.
        UniAdCustomAdapter adapter = Host.initAdapter(activity);
        say("SDK version " + adapter.getSDKVersion() + ", adapter version " + adapter.getAdapterVersion());

        say("reward video (9), bid type 1");
        // Type 9 gives the reward loader.
        UniAdCustomRewardLoader reward = (UniAdCustomRewardLoader) adapter.getAdsByType(9);
        reward.setBidType(1);
        // The slot's user id and extra text reach the SDK's load request as given, as
        // RewardLoaderTest checks.
        reward.load(activity, new UniAdSlot("reward-1", 0, "user-7", "level=3"));
        waitFor("AllianceRewardLoader onLoadSuccess");
        say("reward ready: " + reward.isReady());
        reward.show(activity);
        waitFor("AllianceRewardLoader onAdShow");
        // The SDK posts the end of the video VIDEO_MS after the show. Passing that time lets the
        // host hear the play end, the reward and the close before the next ad starts.
        passTime(SAAllianceAd.VIDEO_MS);

        say("splash (1)");
        UniAdCustomSplashLoader splash = (UniAdCustomSplashLoader) adapter.getAdsByType(1);
        splash.load(activity, new UniAdSlot("splash-1", 0, null, null));
        waitFor("YtSplashLoader onLoadSuccess");
        FrameLayout container = new FrameLayout(activity);
        page.addView(container);
        // show takes the container, not the activity. The loader puts a full-size FrameLayout of
        // its own in it, holding the SDK's view, so the count printed next is 1.
        splash.show(container);
        waitFor("YtSplashLoader onAdShow");
        say("splash container holds " + container.getChildCount() + " view");
        // When the countdown ends the container is emptied before the host hears the play end, so
        // the next line prints 0.
        passTime(SAAllianceAd.SPLASH_MS);
        say("after the countdown the container holds " + container.getChildCount() + " views");

        say("interstitial (15), ECPM 12.5 is no whole price");
        UniAdCustomInterstitialLoader interstitial = (UniAdCustomInterstitialLoader) adapter.getAdsByType(15);
        // With bid type 1, an ECPM of 12.5 is not taken as a price. The load still succeeds, but
        // the loader logs a price failure and the host hears no setBidPrice.
        interstitial.setBidType(1);
        interstitial.load(activity, new UniAdSlot("interstitial-1", 0, null, null));
        waitFor("AllianceInterstitialLoader onLoadSuccess");
        interstitial.show(activity);
        waitFor("AllianceInterstitialLoader onAdShow");

        say("native feed (4), slot 300 dp wide");
        UniAdCustomNativeAdLoader feed = (UniAdCustomNativeAdLoader) adapter.getAdsByType(4);
        feed.setBidType(1);
        // The slot width in dp is converted to pixels for the SDK, here 300 times 3 = 900. The
        // feed load takes every ad stocked for feed-1.
        feed.load(activity, new UniAdSlot("feed-1", 300, null, null));
        waitFor("AllianceNativeAdLoader onLoadSuccess");
        // Each ad renders before its view is taken and added to the page. The page then holds the
        // splash container plus the two feed views, three in all.
        for (UniAdCustomNativeAd ad : feed.getLoadedAds()) {
            ad.render();
            page.addView(ad.getNativeAd());
        }
        say("the page shows " + page.getChildCount() + " views");

        say("a slot with nothing in stock");
        UniAdCustomRewardLoader empty = (UniAdCustomRewardLoader) adapter.getAdsByType(9);
        // reward-none was never stocked, so the SDK's no-fill error, 20001 with its own message,
        // reaches the host unchanged.
        empty.load(activity, new UniAdSlot("reward-none", 0, null, null));
        waitFor("AllianceRewardLoader onLoadFail");

        say("bid results");
        // Bid results go to the host and, because these loaders have loaded, to the SDK as well.
        // The second number of onBidSuccess is the price the SDK is told it won at, and the second
        // number of onBidFail goes to the SDK as the biddingReason.
        reward.onBidSuccess(150, 120);
        interstitial.onBidFail(100, 2);
        // A single feed ad takes its own bid result. get(1) relies on feed-1 having filled two
        // ads.
        feed.getLoadedAds().get(1).onBidFail(75, 1);

        say("destroy");
        // destroy releases each SDK ad object, after which isReady is false for all three loaders.
        reward.destroy();
        splash.destroy();
        interstitial.destroy();
        for (UniAdCustomNativeAd ad : feed.getLoadedAds()) {
            ad.destroy();
        }
        say("ready after destroy: reward " + reward.isReady() + ", splash " + splash.isReady()
                + ", interstitial " + interstitial.isReady());
        say("type 99 gives " + adapter.getAdsByType(99));
    }
}
