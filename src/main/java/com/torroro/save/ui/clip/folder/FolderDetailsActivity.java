/*
 * Shows the files of one private folder, whose path comes in the "path" extra, and lets the user
 * add media, search and act on each file. onCreate fills the list once from a directory listing.
 * It ties a WaitingDialog to the view model's showLoading flag and hooks the add button to
 * ActionConsumer 10. selectMedia opens the picker. Its answer reaches onResult, which sets
 * showLoading to true before BatchFileTask starts copying, so the dialog stays up until the flag
 * turns false again.
 */
package com.torroro.save.ui.clip.folder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.FileUtils;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.adapter.FolderDetailsAdapter;
import app.binding.ActivityFolderDetailsBinding;
import app.download.ActionConsumer;
import app.ui.dialog.FolderDetailsHost;
import app.ui.dialog.SearchEditorActionListener;
import app.ui.handler.ViewClickHandler;
import config.Engines;
import dialog.WaitingDialog;
import viewmodel.ClipViewModel;
import x1.BatchFileTask;

/**
 * One private folder (extras "name", "path"): its files; add pictures or videos (ActionConsumer 10, picked with
 * PictureSelector, copied in by BatchFileTask), search by name, and per file "more" (rename, move, delete).
 */
public class FolderDetailsActivity extends AppCompatActivity implements FolderDetailsHost,
        OnResultCallbackListener<LocalMedia> {
    public static final int DEFAULT_ID = 0;
    public static int mode;
    public ActivityFolderDetailsBinding binding;
    public FolderDetailsAdapter adapter;
    public ClipViewModel viewModel;
    public String folderPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityFolderDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        folderPath = getIntent().getStringExtra("path");
        binding.titleText.setText(getIntent().getStringExtra("name"));
        viewModel = new ViewModelProvider(this).get(ClipViewModel.class);
        // The observer handles both directions of the flag, so showing and hiding the wait dialog
        // is driven only by showLoading.
        viewModel.showLoading.observe(this, show -> {
            // The dialog is looked up by its tag, so repeated true values show only one
            // WaitingDialog, and a false with no dialog on screen does nothing.
            Fragment dialog = getSupportFragmentManager().findFragmentByTag("WaitingDialog");
            if (show && dialog == null) {
                new WaitingDialog().show(getSupportFragmentManager(), "WaitingDialog");
            } else if (!show && dialog != null) {
                ((DialogFragment) dialog).dismissAllowingStateLoss();
            }
        });
        adapter = new FolderDetailsAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        // The folder is read here only once; onCreate has no onResume counterpart that reads it
        // again.
        adapter.replaceFiles(FileUtils.listFilesInDir(folderPath));
        binding.backButton.setOnClickListener(new ViewClickHandler(this, 3));
        // throttleFirst keeps only the first tap in each 1000 ms window, so a quick double tap
        // starts one add, not two.
        RxView.clicks(binding.addButton).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new ActionConsumer(this, 10)).isDisposed();
        binding.searchEdit.setOnEditorActionListener(new SearchEditorActionListener(this, binding));
    }

    /** Opens the picker for pictures or videos (a SelectMimeType); the picked files come back to onResult. */
    public void selectMedia(int mimeType) {
        // forResult(this) sends the choice back to this activity's onResult, or to onCancel if the
        // user backs out.
        PictureSelector.create(this).openGallery(mimeType).setImageEngine(Engines.imageEngine).forResult(this);
    }

    /** The picked media: copied into this folder one by one, then the list re-read (ActionConsumer 1). */
    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        // A null or empty pick returns before the loading flag is set, so the wait dialog never
        // appears with no copy running.
        if (result == null || result.isEmpty()) return;
        viewModel.showLoading.setValue(true);
        new BatchFileTask(this, result).processNext();
    }

    /**
     * A cancelled pick has changed nothing, so there is nothing to undo or refresh.
     */
    @Override
    public void onCancel() {
    }
}
