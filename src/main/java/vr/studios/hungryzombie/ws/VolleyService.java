/*
 * Sends GET or POST requests through ALAppController's shared Volley queue, which must already
 * exist, and reports each outcome to the listener as a Gson-parsed object of the requested class,
 * the url as tag, a success flag and an error.
 */
package vr.studios.hungryzombie.ws;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Map;

import vr.studios.hungryzombie.other.ALAppController;
import vr.studios.hungryzombie.ws.interfaces.VolleyResponseListener;

public class VolleyService {

    public static void GetMethod(String url, Class<?> responseClass, HashMap<String, String> params, VolleyResponseListener listener) {
        addRequest(Request.Method.GET, url, responseClass, params, listener);
    }

    public static void PostMethod(String url, Class<?> responseClass, HashMap<String, String> params, VolleyResponseListener listener) {
        addRequest(Request.Method.POST, url, responseClass, params, listener);
    }

    private static void addRequest(int method, String url, Class<?> responseClass,
                                   HashMap<String, String> params, VolleyResponseListener listener) {
        ALAppController.requestQueue.add(new StringRequest(method, url, json -> {
            Object parsed = null;
            try {
                parsed = new Gson().fromJson(json, responseClass);
            } catch (JsonParseException e) {
                e.printStackTrace();
            }
            // Success means only that parsing gave an object: an empty body parses to null and is
            // reported as a ParseError, while valid JSON of the wrong shape still succeeds.
            listener.onResponse(parsed, url, parsed != null, parsed == null ? new ParseError() : null);
        }, error -> listener.onResponse(null, url, false, error)) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these into the body only for POST here; a GET drops them.
                return params;
            }
        });
    }
}
