/*
 * Application subclass that builds one Volley request queue at startup and shares it through a
 * static field that VolleyService posts to.
 */
package vr.studios.hungryzombie.other;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ALAppController extends Application {

    public static boolean shouldLaunchPhotoGallery;
    public static RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        requestQueue = Volley.newRequestQueue(this);
    }
}
