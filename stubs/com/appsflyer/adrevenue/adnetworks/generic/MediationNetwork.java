// Stand-in: replaces com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork from the AppsFlyer
// ad revenue SDK (not served). Only the members this project calls.
package com.appsflyer.adrevenue.adnetworks.generic;

/** The mediation platform an ad revenue report names. */
public enum MediationNetwork {
    googleadmob
}
