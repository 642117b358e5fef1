// Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a locally made registration token.
package com.google.firebase.messaging;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import java.util.UUID;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private static final String TOKEN = UUID.randomUUID().toString();

    private FirebaseMessaging() {}

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    /** The process's token (a random UUID), delivered on the main looper. */
    public Task<String> getToken() {
        TaskCompletionSource<String> tcs = new TaskCompletionSource<>();
        new Handler(Looper.getMainLooper()).post(() -> tcs.setResult(TOKEN));
        return tcs.getTask();
    }
}
