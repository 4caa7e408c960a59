// Stand-in for the ad SDK: the result of an express feed load.
package com.alliance.ssp.ad.api.expressfeed;

import java.util.List;

public interface SAExpressFeedAdLoadListener {

    void onExpressFeedAdLoad(List<SAExpressFeedAd> ads);

    void onError(int code, String msg);

    void onResourceLoad();
}
