// Stand-in for the ad host framework's API: the adapter class that the host loads and initialises.
package io.dcloud.api.custom;

import android.content.Context;

import io.dcloud.api.custom.type.UniAdCustomBaseLoader;

import org.json.JSONObject;

public abstract class UniAdCustomAdapter {

    public abstract UniAdCustomBaseLoader getAdsByType(int adType);

    public abstract void setPersonalAd(boolean isOpen);

    public abstract void init(Context context, JSONObject params);

    public abstract String getSDKVersion();

    public abstract int getAdapterVersion();

    public void onInitSuccess() {
        HostLog.report(this, "onInitSuccess");
    }

    public void onInitFail(int code, String msg) {
        HostLog.report(this, "onInitFail", code, msg);
    }
}
