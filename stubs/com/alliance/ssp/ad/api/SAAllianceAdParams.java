// Stand-in for the ad SDK: what one ad request asks for.
package com.alliance.ssp.ad.api;

public class SAAllianceAdParams {

    String posId;
    private String userId;
    private String extraInfo;
    private int imageAcceptedWidth;
    private int imageAcceptedHeight;

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setImageAcceptedWidth(int width) {
        this.imageAcceptedWidth = width;
    }

    public void setImageAcceptedHeight(int height) {
        this.imageAcceptedHeight = height;
    }

    @Override
    public String toString() {
        return "posId=" + posId + ", userId=" + userId + ", extraInfo=" + extraInfo
                + ", image=" + imageAcceptedWidth + "x" + imageAcceptedHeight;
    }
}
