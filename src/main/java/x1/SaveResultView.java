package x1;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import util.AppUtils2;
import viewmodel.ClipViewModel;

/**
 * Where a one-step video task of the Clip tab ends (AppUtils2.startTask): hides the tab's waiting dialog and tells the
 * result.
 */
public final class SaveResultView {
    public final Fragment fragment;

    public SaveResultView(Fragment fragment) {
        this.fragment = fragment;
    }

    public void showResult(String message) {
        // Scoped to this fragment, so it must be the same fragment whose ClipViewModel showed the
        // dialog.
        new ViewModelProvider(fragment).get(ClipViewModel.class).showLoading.setValue(false);
        // requireContext throws if the fragment is detached, so this must run while it is
        // attached.
        AppUtils2.showToast(fragment.requireContext(), message);
    }
}
