package flc.ast;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ad.AdSdkManager;
import kwxx.sjtpzs.kng.R;

/**
 * The launcher: starts the ad SDK, then the home screen takes over.
 */
public class SplashAc extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        new AdSdkManager().init(getApplicationContext(), new SplashActivityCallback(this));
    }
}
