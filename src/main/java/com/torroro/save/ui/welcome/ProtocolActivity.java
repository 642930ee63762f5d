package com.torroro.save.ui.welcome;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;

import app.download.ActionConsumer;

/**
 * The user agreement and privacy page shown on the app's first use (MMKV "firstUsed"); back closes.
 */
public class ProtocolActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Plain layout, no binding class: views are looked up by id.
        setContentView(R.layout.activity_protocol);
        View back = findViewById(R.id.protocol_ib_back);
        // Not throttled; ActionConsumer kind 19 handles back.
        RxView.clicks(back).subscribe(new ActionConsumer(this, 19)).isDisposed();
    }
}
