package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.handler.ViewClickHandler;

import base.BaseDialogFragment;

import com.torroro.save.R;

import app.binding.DialogDetailsAddBinding;
import app.binding.DialogFolderAddBinding;

import util.AppUtils2;

// kind 0 shows the add picture / add video dialog, any other kind the add folder dialog.
public final class FolderAddDialog extends BaseDialogFragment {

    public int kind;
    public Object binding;
    public Object host;

    public FolderAddDialog(AppCompatActivity activity, int i) {
        this.kind = i;
        this.host = activity;
        Bundle args = new Bundle();
        args.putInt("kind", i);
        setArguments(args);
    }

    /** The system re-creates a shown dialog through this constructor; onCreate reads its state back. */
    public FolderAddDialog() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.kind = requireArguments().getInt("kind");
        this.host = requireActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate;
        int id;
        // The branch must match onViewCreated, which casts binding to DialogDetailsAddBinding for kind 0 and to DialogFolderAddBinding
        // otherwise.
        switch (this.kind) {
            case 0:
                inflate = layoutInflater.inflate(R.layout.dialog_details_add, viewGroup, false);
                // id is updated before each lookup so that a missing view names the exact resource
                // that failed.
                id = R.id.detailsAdd_tv_addPicture;
                AppCompatTextView addPicture = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.detailsAdd_tv_addPicture);
                if (addPicture != null) {
                    id = R.id.detailsAdd_tv_addVideo;
                    AppCompatTextView addVideo = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.detailsAdd_tv_addVideo);
                    if (addVideo != null) {
                        id = R.id.detailsAdd_tv_title;
                        AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.detailsAdd_tv_title);
                        if (title != null) {
                            DialogDetailsAddBinding binding = new DialogDetailsAddBinding((ConstraintLayout) inflate, addPicture, addVideo, title);
                            this.binding = binding;
                            return binding.root;
                        }
                    }
                }
                // Reached whenever any required view is absent from the inflated layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            default:
                inflate = layoutInflater.inflate(R.layout.dialog_folder_add, viewGroup, false);
                id = R.id.folderAdd_tv_addFolder;
                AppCompatTextView addFolder = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.folderAdd_tv_addFolder);
                if (addFolder != null) {
                    id = R.id.folderAdd_tv_title;
                    AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(inflate, R.id.folderAdd_tv_title);
                    if (title != null) {
                        DialogFolderAddBinding binding = new DialogFolderAddBinding((ConstraintLayout) inflate, addFolder, title);
                        this.binding = binding;
                        return binding.root;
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
                ((AppCompatTextView) ((DialogDetailsAddBinding) this.binding).addVideo).setOnClickListener(new ChooseMediaClickListener(this, 0));
                ((AppCompatTextView) ((DialogDetailsAddBinding) this.binding).addPicture).setOnClickListener(new ChooseMediaClickListener(this, 1));
                return;
            default:
                ((AppCompatTextView) ((DialogFolderAddBinding) this.binding).addFolder).setOnClickListener(new ViewClickHandler(this, 2));
                return;
        }
    }
}
