package com.torroro.save.ui.welcome;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;

import java.util.concurrent.TimeUnit;

import app.download.ActionConsumer;
import config.AppConstants;

/**
 * The update page, opened when the version-control reply switches "update" on: update goes to the
 * app store (ActionConsumer's default case) or to the download page in a browser.
 */
public class UpdateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        ((TextView) findViewById(R.id.update_tv_version)).setText(AppConstants.versionName);
        // One tap per second at most, so the store or browser opens only once.
        RxView.clicks(findViewById(R.id.update_bt_update)).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 20)).isDisposed();
    }
}
