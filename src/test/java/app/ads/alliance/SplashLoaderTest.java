/*
 * Checks where the splash view goes and, through the heard list, how many views the container held
 * at the moment each callback reached the host. loadAndShow loads from a stocked slot, gives the
 * container a placeholder, hooks the log stream and shows the ad. Both tests start from there,
 * then either fire the SDK listener directly or advance the looper to end the countdown.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;

import io.dcloud.api.custom.base.UniAdSlot;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashLoaderTest {

    private Activity activity;
    private FrameLayout container;
    /** What the splash loader told the host, each with the number of views in the container then. */
    private final List<String> heard = new ArrayList<>();

    private YtSplashLoader loadAndShow() throws Exception {
        activity = Host.activity();
        YtSplashLoader loader = (YtSplashLoader) Host.initAdapter(activity).getAdsByType(1);
        SAAllianceAdSdk.stockAds("s1", "80");
        loader.load(activity, new UniAdSlot("s1", 0, null, null));
        waitFor("YtSplashLoader onLoadSuccess");

        container = new FrameLayout(activity);
        // The placeholder child proves that the loader clears the container before adding its own
        // layout.
        container.addView(new View(activity));
        // Robolectric prints each log entry to this stream as it is logged, so the child count is
        // read at the moment of the callback. The text after "YtSplashLoader " (15 characters) is
        // kept, so "onAdShow()" becomes "onAdShow() with 1".
        ShadowLog.stream = new PrintStream(OutputStream.nullOutputStream()) {
            @Override
            public void println(String line) {
                if (line.contains("YtSplashLoader on")) {
                    heard.add(line.substring(line.indexOf("YtSplashLoader ") + 15) + " with " + container.getChildCount());
                }
            }
        };
        loader.show(container);
        waitFor("YtSplashLoader onAdShow");
        return loader;
    }

    @After
    public void stopListening() {
        // Resets the stream so later tests do not write into this test's list.
        ShadowLog.stream = null;
    }

    @Test
    public void splashShowsInTheContainerUntilItsTimeIsOver() throws Exception {
        YtSplashLoader loader = loadAndShow();
        // Splash loads ask the SDK with a 3000 ms timeout.
        assertTrue(sdkLog().contains("loadSASplashAd posId=s1, userId=null, extraInfo=null, image=0x0, timeout=3000"));

        // The placeholder is gone. The single child is the loader's full-size FrameLayout, which
        // holds the SDK's view.
        assertEquals(1, container.getChildCount());
        View layout = container.getChildAt(0);
        assertTrue(layout instanceof FrameLayout);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, layout.getLayoutParams().height);
        assertEquals(1, ((FrameLayout) layout).getChildCount());

        loader.splashAd.listener.onAdClick();
        // The end of the countdown is heard as a play end, by which time the container is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SAAllianceAd.SPLASH_MS));
        assertEquals(List.of("onAdShow() with 1", "onAdClicked() with 1", "onAdPlayEnd() with 0"), heard);
        // The load success was heard before the stream was hooked, so it is checked in the log
        // rather than in heard.
        assertTrue(hostLog().contains("YtSplashLoader onLoadSuccess()"));

        SASplashAd ad = loader.splashAd;
        loader.destroy();
        assertTrue(ad.released);
        assertFalse(loader.isReady());
    }

    @Test
    public void skipEmptiesTheContainerBeforeTheHostHears() throws Exception {
        YtSplashLoader loader = loadAndShow();

        // A skip empties the container before the host is told.
        loader.splashAd.listener.onAdSkip();

        assertEquals(List.of("onAdShow() with 1", "onAdSkip() with 0"), heard);
    }
}
