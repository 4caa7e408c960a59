// Stand-in for the ad SDK: what a verified reward carries (nothing the plug-in reads).
package com.alliance.ssp.ad.bean;

public class RewardInfo {
}
