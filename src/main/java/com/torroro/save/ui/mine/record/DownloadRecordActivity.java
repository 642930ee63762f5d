/*
 * Shows the download-record screen: it inflates its own layout, sends back-button clicks to
 * ActionConsumer kind 16, and puts one RecordFragment into the record container, which loads and
 * manages the list itself.
 */
package com.torroro.save.ui.mine.record;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.save.R;

import java.util.concurrent.TimeUnit;

import app.binding.DownloadRecordBinding;
import app.download.ActionConsumer;

/**
 * Download records: a back button over the record list (RecordFragment).
 */
public class DownloadRecordActivity extends AppCompatActivity {
    public DownloadRecordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DownloadRecordBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.root);
        // throttleFirst passes only the first click in each 1000 ms window, so a quick double tap
        // reaches the consumer once.
        RxView.clicks(binding.backButton).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 16)).isDisposed();
        // On re-creation the FragmentManager restores the old fragment, so adding another here
        // would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.download_record_container, new RecordFragment()).commitNow();
        }
    }
}
