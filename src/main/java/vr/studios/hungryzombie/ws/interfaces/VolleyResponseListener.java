/*
 * Callback VolleyService invokes once per request, with success or failure.
 */
package vr.studios.hungryzombie.ws.interfaces;

import com.android.volley.VolleyError;

public interface VolleyResponseListener {

    void onResponse(Object baseResponse, String tag, boolean isSuccess, VolleyError error);
}
