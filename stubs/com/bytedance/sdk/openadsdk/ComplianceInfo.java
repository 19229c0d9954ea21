// Stand-in for the ad SDK's compliance details of an ad (no member is called).
package com.bytedance.sdk.openadsdk;

public class ComplianceInfo {
}
