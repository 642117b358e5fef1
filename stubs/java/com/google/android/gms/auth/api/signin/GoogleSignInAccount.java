// Stand-in for Google Sign-In's GoogleSignInAccount: the account read from the sign-in result Intent.
// The result Intent carries the account as the string extras named by the EXTRA_* keys below.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;

public final class GoogleSignInAccount {
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    private final String idToken, id, displayName, email, photoUrl;

    GoogleSignInAccount(Intent data) {
        idToken = data.getStringExtra(EXTRA_ID_TOKEN);
        id = data.getStringExtra(EXTRA_ID);
        displayName = data.getStringExtra(EXTRA_DISPLAY_NAME);
        email = data.getStringExtra(EXTRA_EMAIL);
        photoUrl = data.getStringExtra(EXTRA_PHOTO_URL);
    }

    public String getIdToken() { return idToken; }
    public String getId() { return id; }
    public String getDisplayName() { return displayName; }
    public String getEmail() { return email; }
    public Uri getPhotoUrl() { return photoUrl == null ? null : Uri.parse(photoUrl); }
}
