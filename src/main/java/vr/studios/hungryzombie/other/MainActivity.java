/*
 * Shows the photo at SplashActivity.uri, read once when the activity is created, by decoding it
 * through Utils.showPhoto into the layout's image view.
 */
package vr.studios.hungryzombie.other;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import vr.studios.hungryzombie.R;
import vr.studios.hungryzombie.aasplash.activity.SplashActivity;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Utils.showPhoto(findViewById(R.id.ivPhoto), SplashActivity.uri);
    }
}
