/*
 * Test helpers that read the Robolectric log to see which callbacks the host received and which
 * requests the SDK got. They also build a running Activity and bring the adapter to its
 * initialised state. waitFor is how every test blocks until a callback arrives, and initAdapter
 * relies on it.
 */
package app.ads.alliance;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.alliance.ssp.ad.api.SAAllianceAdSdk;

import io.dcloud.api.custom.HostLog;
import io.dcloud.sdk.poly.adapter.custom.yt.CustomYTAdapter;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

/** What the host hears and the SDK records, and waiting for work that AdExecutor runs off the main thread. */
public final class Host {

    private Host() {
    }

    /**
     * Keeps only the message text of each entry under the tag, in logging order.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    public static List<String> hostLog() {
        return log(HostLog.TAG);
    }

    public static List<String> sdkLog() {
        return log(SAAllianceAdSdk.TAG);
    }

    /** Runs the main looper until the host has heard a callback that starts with the given text. */
    public static void waitFor(String callback) throws InterruptedException {
        // Up to 500 rounds of idling the main looper and sleeping 10 ms, about five seconds in
        // all. After that the test fails and lists everything the host did hear.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (hostLog().stream().anyMatch(l -> l.startsWith(callback))) {
                return;
            }
            Thread.sleep(10);
        }
        fail("the host never heard " + callback + "; it heard " + hostLog());
    }

    public static Activity activity() {
        // setup drives the Activity through create, start and resume, so it is visible and can
        // take views.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Initialises the SDK through the adapter, as the host does before it asks for ads. */
    public static CustomYTAdapter initAdapter(Activity activity) throws Exception {
        CustomYTAdapter adapter = new CustomYTAdapter();
        adapter.init(activity, new JSONObject().put("appid", "app-1"));
        // Returning only after onInitSuccess lets callers load at once. An init that never
        // succeeds ends the test when waitFor times out.
        waitFor("CustomYTAdapter onInitSuccess");
        return adapter;
    }
}
