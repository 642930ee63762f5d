package account.viewmodel;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Shows a countdown label on a code button (kind 0 unbind WeChat, 1 change password, 2 cancel
 * account) and enables the button again once the label is back to "获取验证码".
 */
public final class CountdownConsumer implements Consumer<String> {
    public final AccountViewModel viewModel;
    public final int kind;

    public CountdownConsumer(AccountViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /**
     * setValue must run on the main thread, which is why the countdown observes on the main thread
     * before reaching this consumer.
     */
    @Override
    public void accept(String label) {
        boolean done = CountdownFunction.READY.equals(label);
        if (kind == 0) {
            viewModel.unbindCodeText.setValue(label);
            if (done) viewModel.unbindCodeEnabled.setValue(Boolean.TRUE);
        } else if (kind == 1) {
            viewModel.changePasswordCodeText.setValue(label);
            if (done) viewModel.changePasswordCodeEnabled.setValue(Boolean.TRUE);
        } else {
            // Kind 2, and any kind above 1, sets only the label and never an enabled flag.
            viewModel.countDownStatusLiveData.setValue(label);
        }
    }
}
