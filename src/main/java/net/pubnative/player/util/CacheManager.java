/*
 * Caches downloaded URLs as files in the app cache directory, each named by the decimal hashCode
 * of its URL. getCachedFile and isCached look up that same name, and download fills it through
 * HttpTools, reporting the outcome to a CacheProgressListener.
 */
package net.pubnative.player.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class CacheManager {
    public static String TAG = "CacheManager";

    public interface CacheProgressListener {
        void onSuccess();

        void onError(Throwable t);
    }

    public static File getCachedFile(Context context, String url) {
        // URLs with equal hash codes share one file, and a negative hash gives a name starting
        // with a minus sign.
        File file = new File(context.getCacheDir(), String.valueOf(url.hashCode()));
        // Only existence counts as cached; the file's size is not checked.
        if(!file.exists()) {
            return null;
        }
        return file;
    }

    public static boolean isCached(Context context, String url) {
        return getCachedFile(context, url) != null;
    }

    public static void download(final Context context, final String url, final CacheProgressListener listener) {
        final File file = new File(context.getCacheDir(), String.valueOf(url.hashCode()));

        HttpTools.DownloadListener downloadListener = new HttpTools.DownloadListener() {
            @Override
            public void onSuccess() {
                Log.d(TAG, "Cache Request success");
                listener.onSuccess();
            }

            @Override
            public void onFailure(Throwable t) {
                Log.d(TAG, "Cache Request failed", t);
                // An empty or partial file would count as cached, so it goes for a later retry.
                file.delete();
                listener.onError(t);
            }
        };

        // If the file already exists, nothing is fetched and the listener gets no call.
        if (!file.exists())
            try {
                file.createNewFile();
                HttpTools.downloadToFile(url, file, downloadListener);
            } catch (IOException e) {
                e.printStackTrace();
                listener.onError(e);
                if (file.exists())
                    file.delete();
            }
    }
}
