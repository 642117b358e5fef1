// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig.FirebaseRemoteConfig).
// fetchAndActivate() GETs <base>/remoteconfig on a background thread; the server answers a JSON
// object of key -> value (non-string values are kept as their JSON text). base = system property
// "remoteconfig.url", else environment REMOTE_CONFIG_URL, else http://127.0.0.1:3000.
// Every call fetches (the minimum fetch interval is recorded, not enforced).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public final class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "remoteconfig.url";
    public static final String URL_ENV = "REMOTE_CONFIG_URL";
    public static final String DEFAULT_URL = "http://127.0.0.1:3000";

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> values = Collections.emptyMap();

    private FirebaseRemoteConfig() {}

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> tcs = new TaskCompletionSource<>();
        Thread t = new Thread(() -> {
            try {
                Map<String, String> fetched = fetch();
                boolean changed = !fetched.equals(values);
                values = fetched;
                tcs.setResult(changed);
            } catch (IOException e) {
                tcs.setException(e);
            } catch (RuntimeException e) {
                tcs.setException(e);
            }
        }, "remoteconfig-fetch");
        t.setDaemon(true);
        t.start();
        return tcs.getTask();
    }

    public String getString(String key) {
        String v = values.get(key);
        return v == null ? "" : v;
    }

    static String baseUrl() {
        String base = System.getProperty(URL_PROPERTY);
        if (base == null || base.isEmpty()) base = System.getenv(URL_ENV);
        if (base == null || base.isEmpty()) base = DEFAULT_URL;
        while (base.endsWith("/")) base = base.substring(0, base.length() - 1);
        return base;
    }

    private static Map<String, String> fetch() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(baseUrl() + "/remoteconfig").openConnection();
        conn.setConnectTimeout(10_000);
        conn.setReadTimeout(10_000);
        conn.setRequestProperty("Accept", "application/json");
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("remote config fetch failed: HTTP " + code);
            String body;
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
                body = new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
            JSONObject json = new JSONObject(body);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String k = it.next();
                Object v = json.get(k);
                if (v != JSONObject.NULL) map.put(k, String.valueOf(v));
            }
            return Collections.unmodifiableMap(map);
        } catch (JSONException e) {
            throw new IOException("remote config answer is not a JSON object", e);
        } finally {
            conn.disconnect();
        }
    }
}
