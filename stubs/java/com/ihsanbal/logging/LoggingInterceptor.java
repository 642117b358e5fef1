// Stand-in for the ihsanbal LoggingInterceptor (com.ihsanbal.logging.LoggingInterceptor): an OkHttp
// interceptor that logs, via android.util.Log under the request/response tags, the request line
// (and headers from HEADERS, body from BODY) and the response status (and headers / peeked body).
// log(priority) sets the android.util.Log priority, clamped to VERBOSE..ASSERT.
package com.ihsanbal.logging;

import android.util.Log;
import java.io.IOException;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;

public final class LoggingInterceptor implements Interceptor {
    private static final long MAX_BODY = 1024 * 1024;

    private final Level level;
    private final int priority;
    private final String requestTag, responseTag;

    private LoggingInterceptor(Builder b) {
        level = b.level;
        priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, b.priority));
        requestTag = b.requestTag;
        responseTag = b.responseTag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) return chain.proceed(request);

        StringBuilder req = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        if (level != Level.BASIC) req.append('\n').append(request.headers());
        RequestBody body = request.body();
        if (level == Level.BODY && body != null && !body.isDuplex() && !body.isOneShot()) {
            Buffer buffer = new Buffer();
            body.writeTo(buffer);
            req.append('\n').append(buffer.readUtf8());
        }
        Log.println(priority, requestTag, req.toString());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            Log.println(priority, responseTag, "<-- HTTP FAILED: " + e);
            throw e;
        }
        long ms = (System.nanoTime() - start) / 1_000_000;

        StringBuilder res = new StringBuilder("<-- ").append(response.code());
        if (!response.message().isEmpty()) res.append(' ').append(response.message());
        res.append(' ').append(response.request().url()).append(" (").append(ms).append("ms)");
        if (level == Level.HEADERS) res.append('\n').append(response.headers());
        if (level == Level.BODY) {
            res.append('\n').append(response.headers());
            res.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        Log.println(priority, responseTag, res.toString());
        return response;
    }

    public static final class Builder {
        private Level level = Level.BASIC;
        private int priority = Log.INFO;
        private String requestTag = "LoggingI";
        private String responseTag = "LoggingI";

        public Builder setLevel(Level level) { this.level = level; return this; }
        public Builder log(int priority) { this.priority = priority; return this; }
        public Builder request(String tag) { requestTag = tag; return this; }
        public Builder response(String tag) { responseTag = tag; return this; }
        public LoggingInterceptor build() { return new LoggingInterceptor(this); }
    }
}
