/*
 * Follows one interstitial from a stocked slot through load, show, each user interaction and
 * destroy. At each step it checks what the SDK was asked and what the host heard. It reaches into
 * the loader's interstitialAd field to fire the SDK listener's callbacks directly.
 */
package app.ads.alliance;

import static app.ads.alliance.Host.hostLog;
import static app.ads.alliance.Host.sdkLog;
import static app.ads.alliance.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;

import io.dcloud.api.custom.base.UniAdSlot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterstitialLoaderTest {

    @Test
    public void interstitialLoadsShowsAndIsReleased() throws Exception {
        Activity activity = Host.activity();
        AllianceInterstitialLoader loader =
                (AllianceInterstitialLoader) Host.initAdapter(activity).getAdsByType(15);
        SAAllianceAdSdk.stockAds("i1", "90");
        loader.setBidType(1);

        loader.load(activity, new UniAdSlot("i1", 0, null, null));
        waitFor("AllianceInterstitialLoader onLoadSuccess");
        // No user id, extra or image size reaches the SDK for this slot.
        assertTrue(sdkLog().contains("loadSAInterstitialAd posId=i1, userId=null, extraInfo=null, image=0x0"));
        // Bid type 1 with the whole ECPM 90 makes the loader report 90 to the host as its bid
        // price.
        assertTrue(hostLog().contains("AllianceInterstitialLoader setBidPrice(90)"));
        assertTrue(loader.isReady());

        // Clearing before show makes the host log below start with onAdShow.
        ShadowLog.clear();
        loader.show(activity);
        waitFor("AllianceInterstitialLoader onAdShow");
        SAInterstitialAdInteractionListener user = loader.interstitialAd.listener;
        user.onAdClick();
        // An SDK error with code 7 reaches the host as a play error with the same code and
        // message.
        user.onAdError(7, "broken");
        // A skipped video reaches the host as onAdSkip, and a dismiss as onAdClosed.
        user.onSkippedVideo();
        user.onAdDismiss();
        assertEquals(List.of("AllianceInterstitialLoader onAdShow()", "AllianceInterstitialLoader onAdClicked()",
                "AllianceInterstitialLoader onAdPlayError(7, broken)", "AllianceInterstitialLoader onAdSkip()",
                "AllianceInterstitialLoader onAdClosed()"), hostLog());

        SAInterstitialAd ad = loader.interstitialAd;
        loader.destroy();
        // destroy releases the SDK ad and leaves the loader not ready.
        assertTrue(ad.released);
        assertFalse(loader.isReady());
    }
}
