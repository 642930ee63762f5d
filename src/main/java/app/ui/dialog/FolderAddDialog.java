/*
 * A dialog fragment that shows one of two small menus chosen by kind. The kind is saved in the
 * arguments bundle, so a re-created instance restores it in onCreate and takes the attached
 * activity as host. onCreateView inflates the matching layout, checks that each required child
 * view exists and keeps a typed binding in the untyped binding field. onViewCreated casts that
 * binding back by the same kind to attach click listeners, and onDestroyView drops it.
 */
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

    /**
     * Every switch in this class casts by this value, so it must not change between onCreateView
     * and onDestroyView.
     */
    public int kind;
    /**
     * Holds a DialogDetailsAddBinding for kind 0 or a DialogFolderAddBinding otherwise; it is set
     * in onCreateView and null after onDestroyView.
     */
    public Object binding;
    /**
     * The owning activity; ChooseMediaClickListener casts it to FolderDetailsActivity.
     */
    public Object host;

    public FolderAddDialog(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.host = activity;
        Bundle args = new Bundle();
        // Saved so the instance built by the no-argument constructor reads the same kind back in
        // onCreate.
        args.putInt("kind", kind);
        setArguments(args);
    }

    /** The system re-creates a shown dialog through this constructor; onCreate reads its state back. */
    public FolderAddDialog() {
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.kind = requireArguments().getInt("kind");
        // A re-created instance gets no host from a constructor, so the attached activity becomes
        // the host.
        this.host = requireActivity();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        int id;
        // The branch must match onViewCreated, which casts binding to DialogDetailsAddBinding for kind 0 and to DialogFolderAddBinding
        // otherwise.
        switch (this.kind) {
            case 0:
                view = layoutInflater.inflate(R.layout.dialog_details_add, viewGroup, false);
                id = R.id.detailsAdd_tv_addPicture;
                // Each lookup sets id first, so when one returns null the exception names exactly
                // that view; for example, a missing add-video view reports detailsAdd_tv_addVideo.
                AppCompatTextView addPicture = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.detailsAdd_tv_addPicture);
                if (addPicture != null) {
                    id = R.id.detailsAdd_tv_addVideo;
                    AppCompatTextView addVideo = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.detailsAdd_tv_addVideo);
                    if (addVideo != null) {
                        id = R.id.detailsAdd_tv_title;
                        AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.detailsAdd_tv_title);
                        if (title != null) {
                            DialogDetailsAddBinding binding = new DialogDetailsAddBinding((ConstraintLayout) view, addPicture, addVideo, title);
                            this.binding = binding;
                            return binding.root;
                        }
                    }
                }
                // Reached only when one of the three lookups returned null.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            default:
                view = layoutInflater.inflate(R.layout.dialog_folder_add, viewGroup, false);
                id = R.id.folderAdd_tv_addFolder;
                AppCompatTextView addFolder = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.folderAdd_tv_addFolder);
                if (addFolder != null) {
                    id = R.id.folderAdd_tv_title;
                    AppCompatTextView title = (AppCompatTextView) AppUtils2.findChildViewById(view, R.id.folderAdd_tv_title);
                    if (title != null) {
                        DialogFolderAddBinding binding = new DialogFolderAddBinding((ConstraintLayout) view, addFolder, title);
                        this.binding = binding;
                        return binding.root;
                    }
                }
                // Reached only when the add-folder or title lookup returned null, with id naming
                // the missing one.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        switch (this.kind) {
            case 0:
                super.onDestroyView();
                // Both branches release the binding once the view is gone, so the fragment no
                // longer holds the destroyed view hierarchy.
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
            // The indexes are swapped against the layout order: add-video gets 0, which picks
            // videos, and add-picture gets 1, which picks images.
            case 0:
                ((DialogDetailsAddBinding) this.binding).addVideo.setOnClickListener(new ChooseMediaClickListener(this, 0));
                ((DialogDetailsAddBinding) this.binding).addPicture.setOnClickListener(new ChooseMediaClickListener(this, 1));
                return;
            default:
                ((DialogFolderAddBinding) this.binding).addFolder.setOnClickListener(new ViewClickHandler(this, 2));
                return;
        }
    }
}
