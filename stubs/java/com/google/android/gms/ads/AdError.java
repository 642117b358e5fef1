// Stand-in for Google AdMob (play-services-ads) for local runs and tests: no network; an interstitial shows as opened then closed.
package com.google.android.gms.ads;

/**
 * The real class's getCode, getMessage and getDomain getters are absent here; only toString reads
 * the fields.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() { return "AdError{code=" + code + ", message=" + message + ", domain=" + domain + "}"; }
}
