/*
 * Checks the adapter's own duties: initialising the SDK with the configured appid, reporting
 * versions, refusing init without an appid, and mapping ad types to loaders.
 */
package io.dcloud.sdk.poly.adapter.custom.yt;

import static app.ads.alliance.Host.hostLog;
import static app.ads.alliance.Host.sdkLog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.ads.alliance.AllianceInterstitialLoader;
import app.ads.alliance.AllianceNativeAdLoader;
import app.ads.alliance.AllianceRewardLoader;
import app.ads.alliance.Host;
import app.ads.alliance.YtSplashLoader;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomYTAdapterTest {

    @Test
    public void initInitialisesTheSdkWithTheAppId() throws Exception {
        CustomYTAdapter adapter = Host.initAdapter(Host.activity());

        assertEquals(List.of("init appId=app-1"), sdkLog());
        assertEquals(List.of("CustomYTAdapter onInitSuccess()"), hostLog());
        // The SDK version comes straight from the SDK, and the adapter version is fixed at 100.
        assertEquals(SAAllianceAdSdk.getYouTuiADNSDKVersion(), adapter.getSDKVersion());
        assertEquals(100, adapter.getAdapterVersion());
    }

    @Test
    public void initWithoutAppIdFailsBeforeTheSdk() throws Exception {
        // With no appid in the config, init fails with its own code and the SDK is never called.
        new CustomYTAdapter().init(Host.activity(), new JSONObject());
        // The pause gives any background init work time to finish before the logs are read.
        Thread.sleep(100);

        assertEquals(List.of("CustomYTAdapter onInitFail(36222411, appId无效)"), hostLog());
        assertTrue(sdkLog().isEmpty());
    }

    @Test
    public void getAdsByTypeGivesTheLoaderOfEachType() {
        CustomYTAdapter adapter = new CustomYTAdapter();

        assertTrue(adapter.getAdsByType(9) instanceof AllianceRewardLoader);
        assertTrue(adapter.getAdsByType(1) instanceof YtSplashLoader);
        assertTrue(adapter.getAdsByType(15) instanceof AllianceInterstitialLoader);
        assertTrue(adapter.getAdsByType(4) instanceof AllianceNativeAdLoader);
        // A type without a loader, such as 2, gives null.
        assertNull(adapter.getAdsByType(2));
    }
}
