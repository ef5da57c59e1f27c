// Stand-in: replaces com.singular.sdk.SingularConfig from the Singular attribution SDK (not
// served). Only the members this project calls.
package com.singular.sdk;

/** Settings handed to Singular.init; the stand-in keeps them and uses them for nothing. */
public class SingularConfig {
    private final String apiKey;
    private final String secret;
    private long sessionTimeoutInSec;

    public SingularConfig(String apiKey, String secret) {
        this.apiKey = apiKey;
        this.secret = secret;
    }

    public SingularConfig withSessionTimeoutInSec(long timeout) {
        this.sessionTimeoutInSec = timeout;
        return this;
    }
}
