// Stand-in: replaces com.singular.sdk.SingularAdData from the Singular attribution SDK (not
// served). Only the members this project calls.
package com.singular.sdk;

/** One ad revenue report for Singular.adRevenue. */
public class SingularAdData {
    private final String adPlatform;
    private final String currency;
    private final double revenue;
    private String adUnitId;
    private String networkName;

    public SingularAdData(String adPlatform, String currency, double revenue) {
        this.adPlatform = adPlatform;
        this.currency = currency;
        this.revenue = revenue;
    }

    public SingularAdData withAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
        return this;
    }

    public SingularAdData withNetworkName(String networkName) {
        this.networkName = networkName;
        return this;
    }
}
