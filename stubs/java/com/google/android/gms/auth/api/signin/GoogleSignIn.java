// Stand-in for Google Sign-In's GoogleSignIn entry point: the client, and the account from the result Intent.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class GoogleSignIn {
    /** Status code of a cancelled sign-in (GoogleSignInStatusCodes.SIGN_IN_CANCELLED). */
    public static final int SIGN_IN_CANCELLED = 12501;

    private static final Map<String, GoogleSignInAccount> BY_ID_TOKEN = new ConcurrentHashMap<>();

    private GoogleSignIn() {}

    /**
     * The context is unused here; the real client is built with it.
     */
    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    /** A completed Task: the account the Intent carries, or ApiException(12501) when it holds no id token. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String token = data == null ? null : data.getStringExtra(GoogleSignInAccount.EXTRA_ID_TOKEN);
        if (token == null || token.isEmpty()) {
            // Any missing token reads as cancelled here, where the real call reports the status
            // that the sign-in screen returned.
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data);
        BY_ID_TOKEN.put(token, account);
        return Tasks.forResult(account);
    }

    /** Stand-in link for FirebaseAuth: the last account read with this id token, or null. */
    public static GoogleSignInAccount accountForIdToken(String idToken) {
        return idToken == null ? null : BY_ID_TOKEN.get(idToken);
    }
}
