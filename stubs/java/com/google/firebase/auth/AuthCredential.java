// Stand-in for Firebase Auth's AuthCredential: a Google id token (and access token).
package com.google.firebase.auth;

public class AuthCredential {
    private final String provider, idToken, accessToken;

    AuthCredential(String provider, String idToken, String accessToken) {
        this.provider = provider;
        this.idToken = idToken;
        this.accessToken = accessToken;
    }

    public String getProvider() { return provider; }
    String idToken() { return idToken; }
    String accessToken() { return accessToken; }
}
