/*
 * Follows a reward video from a stocked slot through load, show, the delayed end of play, further
 * user events and destroy, checking the host's log. The SDK's scheduled video end is reached by
 * advancing the main looper clock instead of waiting.
 */
package app.ads.alliance;

import static app.ads.alliance.Host.hostLog;
import static app.ads.alliance.Host.sdkLog;
import static app.ads.alliance.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.reward.SARewardVideoAd;

import io.dcloud.api.custom.base.UniAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardLoaderTest {

    @Test
    public void rewardVideoLoadsPlaysAndIsReleased() throws Exception {
        Activity activity = Host.activity();
        AllianceRewardLoader loader = (AllianceRewardLoader) Host.initAdapter(activity).getAdsByType(9);
        SAAllianceAdSdk.stockAds("r1", "120");
        loader.setBidType(1);

        loader.load(activity, new UniAdSlot("r1", 0, "u1", "x"));
        waitFor("AllianceRewardLoader onLoadSuccess");
        // Unlike the empty strings in LoaderRulesTest, a real user id and extra are passed to the
        // SDK as given.
        assertTrue(sdkLog().contains("loadSARewardAd posId=r1, userId=u1, extraInfo=x, image=0x0"));
        assertTrue(loader.isReady());

        ShadowLog.clear();
        loader.show(activity);
        waitFor("AllianceRewardLoader onAdShow");
        // Runs the SDK's end-of-video task. The host hears it as play end, reward and close, in
        // that order.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAAllianceAd.VIDEO_MS));
        loader.rewardVideoAd.listener.onAdClick();
        // An SDK video error carries no code, so the host gets play error 1 with a fixed message.
        loader.rewardVideoAd.listener.onVideoError();
        assertEquals(List.of("AllianceRewardLoader onAdShow()", "AllianceRewardLoader onAdPlayEnd()",
                "AllianceRewardLoader onReward()", "AllianceRewardLoader onAdClosed()",
                "AllianceRewardLoader onAdClicked()", "AllianceRewardLoader onAdPlayError(1, 激励视频发生错误)"),
                hostLog());

        SARewardVideoAd ad = loader.rewardVideoAd;
        loader.destroy();
        // destroy releases the SDK ad, and the loader is then not ready.
        assertTrue(ad.released);
        assertFalse(loader.isReady());
    }
}
