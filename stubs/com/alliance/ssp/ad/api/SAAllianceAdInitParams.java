// Stand-in for the ad SDK: its init settings.
package com.alliance.ssp.ad.api;

public class SAAllianceAdInitParams {

    public final boolean debug;

    private SAAllianceAdInitParams(boolean debug) {
        this.debug = debug;
    }

    public static class Builder {

        private boolean debug;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SAAllianceAdInitParams build() {
            return new SAAllianceAdInitParams(debug);
        }
    }
}
