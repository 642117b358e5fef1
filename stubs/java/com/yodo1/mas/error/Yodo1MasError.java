// Stand-in for the Yodo1 MAS SDK for local runs and tests: ads load without network, show as opened then closed.
package com.yodo1.mas.error;

import org.json.JSONException;
import org.json.JSONObject;

/** The error a MAS listener receives. */
public class Yodo1MasError {
    private final int code;
    private final String message;

    public Yodo1MasError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() { return code; }

    public String getMessage() { return message; }

    public JSONObject getJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
        } catch (JSONException ignored) {
            // put with a non-null key does not throw for these values
        }
        return json;
    }

    @Override
    public String toString() { return "Yodo1MasError{code=" + code + ", message=" + message + "}"; }
}
