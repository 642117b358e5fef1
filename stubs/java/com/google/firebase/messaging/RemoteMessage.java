// Stand-in for Firebase Cloud Messaging's RemoteMessage: a message's data payload.
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** Data from the bundle's string values. */
    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new HashMap<>();
        if (bundle != null) {
            for (String k : bundle.keySet()) {
                Object v = bundle.get(k);
                if (v instanceof String) map.put(k, (String) v);
            }
        }
        this.data = Collections.unmodifiableMap(map);
    }

    public Map<String, String> getData() { return data; }
}
