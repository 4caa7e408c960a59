/*
 * Follows a feed load at xxhdpi from a slot stocked with two ads. It checks the pixel width sent
 * to the SDK, one bid price per ad and the SDK handle both ads share. It then follows rendering,
 * user events and destroy for the first ad, firing events by calling the SDK feed ad's listener
 * directly.
 */
package app.ads.alliance;

import static app.ads.alliance.Host.hostLog;
import static app.ads.alliance.Host.sdkLog;
import static app.ads.alliance.Host.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;

import io.dcloud.api.custom.base.UniAdSlot;
import io.dcloud.api.custom.type.feed.UniAdCustomNativeAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class NativeAdTest {

    @Test
    public void feedAdsLoadRenderAndClose() throws Exception {
        Activity activity = Host.activity();
        AllianceNativeAdLoader loader = (AllianceNativeAdLoader) Host.initAdapter(activity).getAdsByType(4);
        SAAllianceAdSdk.stockAds("f1", "60", "75");
        loader.setBidType(1);

        loader.load(activity, new UniAdSlot("f1", 300, null, null));
        waitFor("AllianceNativeAdLoader onLoadSuccess");
        // A slot width of 300 dp at density 3 gives 900 px, and the height stays 0.
        assertTrue("300 dp at density 3 asks for 900 px",
                sdkLog().contains("loadSAExpressFeedAd posId=f1, userId=null, extraInfo=null, image=900x0"));
        // Each ad reports its own stocked ECPM as a price, and the host hears one load success
        // covering both.
        assertTrue(hostLog().containsAll(List.of("AllianceNativeAdLoader setBidPrice(60)",
                "AllianceNativeAdLoader setBidPrice(75)", "AllianceNativeAdLoader onLoadSuccess(2 ads)")));
        List<UniAdCustomNativeAd> ads = loader.getLoadedAds();
        AllianceNativeAd ad = (AllianceNativeAd) ads.get(0);
        // Both ads hold the loader's own SDK handle, which is what lets a single ad pass bid
        // results on.
        assertSame(loader.allianceAd, ad.allianceAd);
        assertSame(loader.allianceAd, ((AllianceNativeAd) ads.get(1)).allianceAd);

        ShadowLog.clear();
        ad.render();
        View view = ad.getNativeAd();
        FrameLayout page = new FrameLayout(activity);
        // By the time the click is fired, the host has heard the render success and then the show.
        page.addView(view);
        ad.expressFeedAd.listener.onAdClick();
        ad.expressFeedAd.listener.onRenderFail(3, "no template");
        // Closing reaches the host with a fixed reason text and takes the view out of its parent,
        // as checked below.
        ad.expressFeedAd.listener.onAdClose();
        assertEquals(List.of("AllianceNativeAd onRenderSuccess(view)", "AllianceNativeAd onAdShow()",
                "AllianceNativeAd onAdClicked()", "AllianceNativeAd onRenderFail(3, no template)",
                "AllianceNativeAd onAdClosed(用户不感兴趣)"), hostLog());
        assertNull(view.getParent());

        SAExpressFeedAd feedAd = ad.expressFeedAd;
        ad.destroy();
        // destroy on a single ad releases its SDK feed ad.
        assertTrue(feedAd.released);
    }
}
