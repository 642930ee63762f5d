package dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torroro.save.R;

import base.BaseDialogFragment;

/**
 * A spinner shown while a request runs; it can't be cancelled by the user.
 */
public final class WaitingDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Blocks dismissal by back and by touches outside the dialog; only a dismiss call in code
        // closes it.
        setCancelable(false);
        return inflater.inflate(R.layout.dialog_waiting, container, false);
    }
}
