// Stand-in for Google AdMob (play-services-ads) for local runs and tests: no network; an interstitial shows as opened then closed.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Holds the test device ids it was built with. */
public class RequestConfiguration {
    /**
     * The real class returns this list from getTestDeviceIds; here nothing reads it.
     */
    private final List<String> testDeviceIds;

    private RequestConfiguration(List<String> testDeviceIds) { this.testDeviceIds = testDeviceIds; }

    public static class Builder {
        private final List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> ids) {
            testDeviceIds.clear();
            if (ids != null) testDeviceIds.addAll(ids);
            return this;
        }

        public RequestConfiguration build() { return new RequestConfiguration(new ArrayList<>(testDeviceIds)); }
    }
}
