/*
 * When the Firebase registration token is refreshed, posts the new token with the app id to the
 * server's store-token endpoint. The reply arrives in onResponse, whose only case matches the
 * endpoint URL and takes no action.
 */
package vr.studios.hungryzombie.application;

import android.util.Log;

import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.HashMap;

import vr.studios.hungryzombie.constants.WebConstants;
import vr.studios.hungryzombie.ws.VolleyService;
import vr.studios.hungryzombie.ws.interfaces.VolleyResponseListener;
import vr.studios.hungryzombie.ws.models.Response;

public class MyFirebaseInstanceIdService extends FirebaseInstanceIdService implements VolleyResponseListener {

    @Override
    public void onTokenRefresh() {
        //Getting registration token
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.e("ContentValues", "Refreshed token received");
        // getToken can return null before registration completes, so nothing is sent in that case.
        if (refreshedToken != null) {
            callWSToStoreToken(refreshedToken);
        }

    }
    public void callWSToStoreToken(String token) {
        HashMap<String, String> hashMap = new HashMap<>();
        // Sent as form parameters: the fixed app id plus the device token.
        hashMap.put("app_id", WebConstants.APP_ID);
        hashMap.put("device_token", token);
        VolleyService.PostMethod(WebConstants.BASE_URL + WebConstants.STORE_FCM_TOKEN,
                Response.class, hashMap, this);

    }
    @Override
    public void onResponse(Object baseResponse, String tag, boolean isSuccess, VolleyError error) {
        switch (tag) {
            // Both parts are compile-time constant strings, so their concatenation is a legal
            // switch label equal to the posted URL.
            case WebConstants.BASE_URL + WebConstants.STORE_FCM_TOKEN:

                break;
        }

    }
}
