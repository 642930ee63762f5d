package com.torroro.save.ui.clip;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.torroro.save.ui.video.PictureWatermarkFragment;

import app.binding.PictureWatermarkBinding;
import app.ui.handler.WatermarkResultHandler;
import watermark.WatermarkProcessor;

/**
 * Watermark: text, colour, alpha and tiling over the picked picture (the extra "path"); preview, clear and save
 * (WatermarkConsumer). The screen's views are PictureWatermarkFragment's.
 */
public class PictureWatermarkActivity extends AppCompatActivity {
    public PictureWatermarkBinding binding;
    public String imageSource;
    /** The last preview; null until one is built (or after clear). */
    public WatermarkProcessor watermark;
    /**
     * The pen starts white until a colour is picked.
     */
    public int textColor = Color.WHITE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imageSource = getIntent().getStringExtra("path");
        // Registered before the fragment is added and tied to this activity's lifecycle, so the
        // result is delivered only while it is active.
        getSupportFragmentManager().setFragmentResultListener("watermark_result", this, new WatermarkResultHandler(this));
        // Added only on the first create; a recreated activity gets its fragment back from the
        // manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new PictureWatermarkFragment()).commit();
        }
    }
}
