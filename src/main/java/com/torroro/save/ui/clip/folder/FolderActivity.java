package com.torroro.save.ui.clip.folder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.jakewharton.rxbinding4.view.RxView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.adapter.FolderAdapter;
import app.binding.ActivityFolderBinding;
import app.download.ActionConsumer;
import app.ui.dialog.FolderHost;
import app.ui.handler.ViewClickHandler;

/**
 * The private folders (opened from the Clip tab once the password is right): the folders under the app's
 * private folder; add (ActionConsumer 9), and per folder open / "more" (rename, delete, encrypt). A file that
 * FolderDetailsActivity posts for moving waits here until the next folder tapped.
 */
public class FolderActivity extends AppCompatActivity implements FolderHost {
    public static final int DEFAULT_ID = 0;
    public ActivityFolderBinding binding;
    public FolderAdapter adapter;
    public String folderPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFolderBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Every private folder lives under "folder" in the app's internal files directory.
        folderPath = new File(getFilesDir(), "folder").getPath();
        // Created when missing, so the first listing in onResume has a directory to read.
        FileUtils.createOrExistsDir(folderPath);
        adapter = new FolderAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.backButton.setOnClickListener(new ViewClickHandler(this, 1));
        // throttleFirst keeps the first tap in each second and drops the rest, so a double tap
        // starts one add.
        RxView.clicks(binding.addButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 9)).isDisposed();
        // Registered in onCreate rather than onResume, so a move posted while
        // FolderDetailsActivity is on top still reaches this activity.
        EventBus.getDefault().register(this);
    }

    /** Re-reads the folders (their counts change in FolderDetailsActivity). */
    @Override
    protected void onResume() {
        super.onResume();
        adapter.replaceFolders(FileUtils.listFilesInDir(folderPath));
    }

    /** A file to move (FolderDetailsActivity's "移动"): the next folder tapped receives it. */
    @Subscribe
    public void onMoveFile(File file) {
        // Only one file is held: a second post before a folder tap replaces the first.
        adapter.movingFile = file;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
