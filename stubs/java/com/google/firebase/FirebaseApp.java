// Stand-in for Firebase App (com.google.firebase.FirebaseApp): records the initialised app.
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static volatile FirebaseApp instance;

    private FirebaseApp() {}

    public static FirebaseApp initializeApp(Context context) {
        synchronized (FirebaseApp.class) {
            // Never null here; the real call returns null when the resources hold no Firebase
            // options.
            if (instance == null) instance = new FirebaseApp();
            return instance;
        }
    }
}
