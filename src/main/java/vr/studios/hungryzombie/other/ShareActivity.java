/*
 * Shows the user's creation and lets them share it: with no SplashActivity.uri it hides the share
 * button and keeps the no-creation text; otherwise it hides that text, shows the photo and wires
 * the button to a send chooser.
 */
package vr.studios.hungryzombie.other;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import vr.studios.hungryzombie.R;
import vr.studios.hungryzombie.aasplash.activity.SplashActivity;

public class ShareActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        View btnShare = findViewById(R.id.btnShare);
        if (SplashActivity.uri == null) {
            btnShare.setVisibility(View.GONE);
        } else {
            findViewById(R.id.tvNoCreation).setVisibility(View.GONE);
            Utils.showPhoto(findViewById(R.id.ivCreation), SplashActivity.uri);
            // The uri is read again on each click, so the button shares whatever
            // SplashActivity.uri holds then, not necessarily the photo shown.
            btnShare.setOnClickListener(view -> {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, SplashActivity.uri);
                startActivity(Intent.createChooser(share, "Share"));
            });
        }
    }
}
