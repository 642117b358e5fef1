// Stand-in for Firebase Auth (com.google.firebase.auth.FirebaseAuth): signs a Google credential in locally.
// uid = UUID.nameUUIDFromBytes(idToken) without dashes; name/email/photo from the account that
// GoogleSignIn.getSignedInAccountFromIntent read with the same id token.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private volatile FirebaseUser currentUser;

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() { return currentUser; }

    public void signOut() { currentUser = null; }

    /** Completes on the main looper (after the caller attached its listeners). */
    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        TaskCompletionSource<AuthResult> tcs = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            String token = credential == null ? null : credential.idToken();
            if (token == null || token.isEmpty()) {
                tcs.setException(new IllegalArgumentException("credential has no id token"));
                return;
            }
            String uid = UUID.nameUUIDFromBytes(token.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            GoogleSignInAccount account = GoogleSignIn.accountForIdToken(token);
            FirebaseUser user = account == null
                    ? new FirebaseUser(uid, null, null, null)
                    : new FirebaseUser(uid, account.getDisplayName(), account.getEmail(), account.getPhotoUrl());
            currentUser = user;
            tcs.setResult(() -> user);
        });
        return tcs.getTask();
    }
}
