package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.q_2;
import androidx.appcompat.app.z0_2;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.handler.ViewClickHandler;

import base.BaseDialogFragment;

import com.torroro.save.R;

import app.animation.h_2;

import j1.c_2;

// kind 0 shows the add picture / add video dialog, any other kind the add folder dialog.
public final class FolderAddDialog extends BaseDialogFragment {

    public final int kind;
    public Object binding;
    public final Object host;

    public FolderAddDialog(q_2 activity, int i) {
        this.kind = i;
        this.host = activity;
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        int id;
        // The branch must match onViewCreated, which casts binding to h_2 for kind 0 and to z0_2
        // otherwise.
        switch (this.kind) {
            case 0:
                inflate = layoutInflater.inflate(R.layout.dialog_details_add, viewGroup, false);
                // id is updated before each lookup so that a missing view names the exact resource
                // that failed.
                id = R.id.detailsAdd_tv_addPicture;
                AppCompatTextView addPicture = (AppCompatTextView) c_2.C(inflate, R.id.detailsAdd_tv_addPicture);
                if (addPicture != null) {
                    id = R.id.detailsAdd_tv_addVideo;
                    AppCompatTextView addVideo = (AppCompatTextView) c_2.C(inflate, R.id.detailsAdd_tv_addVideo);
                    if (addVideo != null) {
                        id = R.id.detailsAdd_tv_title;
                        AppCompatTextView title = (AppCompatTextView) c_2.C(inflate, R.id.detailsAdd_tv_title);
                        if (title != null) {
                            h_2 binding = new h_2((ConstraintLayout) inflate, addPicture, addVideo, title, 8);
                            this.binding = binding;
                            return binding.l();
                        }
                    }
                }
                // Reached whenever any required view is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            default:
                inflate = layoutInflater.inflate(R.layout.dialog_folder_add, viewGroup, false);
                id = R.id.folderAdd_tv_addFolder;
                AppCompatTextView addFolder = (AppCompatTextView) c_2.C(inflate, R.id.folderAdd_tv_addFolder);
                if (addFolder != null) {
                    id = R.id.folderAdd_tv_title;
                    AppCompatTextView title = (AppCompatTextView) c_2.C(inflate, R.id.folderAdd_tv_title);
                    if (title != null) {
                        z0_2 binding = new z0_2((ConstraintLayout) inflate, addFolder, title, 11);
                        this.binding = binding;
                        return binding.o();
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        switch (this.kind) {
            case 0:
                super.onDestroyView();
                // The binding is dropped with the view so that no stale view references outlive
                // it.
                this.binding = null;
                return;
            default:
                super.onDestroyView();
                this.binding = null;
                return;
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        switch (this.kind) {
            case 0:
                ((AppCompatTextView) ((h_2) this.binding).d).setOnClickListener(new ChooseMediaClickListener(this, 0));
                ((AppCompatTextView) ((h_2) this.binding).c).setOnClickListener(new ChooseMediaClickListener(this, 1));
                return;
            default:
                ((AppCompatTextView) ((z0_2) this.binding).c).setOnClickListener(new ViewClickHandler(this, 2));
                return;
        }
    }
}
