// Stand-in for Google Sign-In's GoogleSignInClient: the sign-in Intent and sign-out.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GoogleSignInClient {
    /** Action of the sign-in screen Intent; no activity here handles it (the host/test answers it). */
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) { this.options = options; }

    public Intent getSignInIntent() {
        Intent intent = new Intent(ACTION_SIGN_IN);
        if (options.getServerClientId() != null) intent.putExtra("serverClientId", options.getServerClientId());
        intent.putExtra("requestEmail", options.isEmailRequested());
        return intent;
    }

    public Task<Void> signOut() {
        TaskCompletionSource<Void> tcs = new TaskCompletionSource<>();
        // Completes on the next main-loop turn without signing anything out; the real client first
        // clears the Google Play services sign-in.
        new Handler(Looper.getMainLooper()).post(() -> tcs.setResult(null));
        return tcs.getTask();
    }
}
