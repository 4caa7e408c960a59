// Stand-in for the ad SDK: a value of its bid reports.
package com.alliance.ssp.ad.event;

public enum AdnTypeEnum {
    OTHER
}
