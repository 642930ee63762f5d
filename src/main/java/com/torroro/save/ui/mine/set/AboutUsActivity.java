/*
 * Shows AboutUsFragment as the whole content view; on re-creation the restored fragment is kept,
 * so only a fresh start adds it.
 */
package com.torroro.save.ui.mine.set;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * About us: hosts AboutUsFragment (logo, name, version name; back closes).
 */
public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new AboutUsFragment()).commitNow();
        }
    }
}
