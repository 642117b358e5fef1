// Stand-in for the IronSource mediation SDK for local runs and tests: no network; the app never loads an interstitial, so none is ever ready.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() { return "IronSourceError{code=" + errorCode + ", message=" + errorMessage + "}"; }
}
