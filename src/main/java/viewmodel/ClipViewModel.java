package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The Clip tab's view model: whether a one-step video task is running (the waiting dialog shows).
 */
public class ClipViewModel extends ViewModel {
    /**
     * Starts false, so the dialog is hidden until a task sets it true. SaveResultView sets it back
     * to false.
     */
    public final MutableLiveData<Boolean> showLoading = new MutableLiveData<>(false);
}
