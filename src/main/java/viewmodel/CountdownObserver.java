package viewmodel;

import androidx.lifecycle.MutableLiveData;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Writes the countdown text of one form into the view model; when the label comes back (last
 * tick) it enables that form's code button again. Kinds as in CountdownFunction.
 */
public final class CountdownObserver implements Consumer<String> {
    public final AuthViewModel viewModel;
    public final int kind;

    public CountdownObserver(AuthViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void accept(String text) {
        // Kinds other than 0, 1 and 2 all map to the register form's fields.
        MutableLiveData<String> label = kind == 0 ? viewModel.countdownText : kind == 1 ? viewModel.loginCountdownText
                : kind == 2 ? viewModel.bindCountdownText : viewModel.registerCountdownText;
        MutableLiveData<Boolean> enabled = kind == 0 ? viewModel.verifyCodeEnabled : kind == 1 ? viewModel.loginCodeEnabled
                : kind == 2 ? viewModel.bindCodeEnabled : viewModel.registerCodeEnabled;
        // setValue must run on the main thread, so the countdown has to be observed there.
        label.setValue(text);
        // Matches on the exact label string, so the button is re-enabled only on the last tick.
        // LABEL and CountdownFunction's text must stay the same string.
        if (CountdownFunction.LABEL.equals(text)) {
            enabled.setValue(true);
        }
    }
}
