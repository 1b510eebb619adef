/*
 * Asks whether to leave: Yes only finishes this activity, while No starts the splash screen and
 * then finishes, so the exit screen leaves the back stack either way.
 */
package vr.studios.hungryzombie.aasplash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import vr.studios.hungryzombie.R;

public class ExitScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.btnYes).setOnClickListener(view -> finish());
        findViewById(R.id.btnNo).setOnClickListener(view -> {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        });
    }
}
