/*
 * Shows a full-screen splash with a white-tinted spinner and starts crash reporting. A zero-length
 * CountDownTimer then hides the spinner, opens MainActivity and closes the splash.
 */
package english.dot.swedish;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class DicSplashActivity extends AppCompatActivity {
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting starts before the layout is inflated, so errors raised while building
        // this screen are reported too.
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dicsplash);

        progressBar = (ProgressBar) findViewById(R.id.loadingpb);
        // Tints the indeterminate spinner's drawable white; SRC_ATOP keeps the drawable's shape
        // and replaces its color.
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.SRC_ATOP);
        progressBar.setVisibility(View.VISIBLE);

        // Zero-length timer: moves on to the main screen right away
        new CountDownTimer(0, 0) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                progressBar.setVisibility(View.INVISIBLE);
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // finish removes the splash from the back stack, so pressing Back in MainActivity
                // does not return to it.
                finish();
            }
        }.start();
    }
}
