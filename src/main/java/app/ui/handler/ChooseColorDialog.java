/*
 * Shows a color picker dialog and reports the chosen color back through the parent fragment
 * manager. onCreateView inflates the layout and binds its three required child views by hand.
 * onViewCreated then wires the confirm button to ViewClickHandler action 0, which reads the picker
 * color, posts it as a fragment result and dismisses the dialog.
 */
package app.ui.handler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.torroro.save.R;
import com.google.android.material.button.MaterialButton;
import com.skydoves.colorpickerview.ColorPickerView;

import app.animation.ChooseColorBinding;
import base.BaseDialogFragment;
import util.AppUtils2;

public class ChooseColorDialog extends BaseDialogFragment {

    public static final int DEFAULT_ID = 0;
    /**
     * Holds the bound views from onCreateView until onDestroyView and is null outside that window;
     * ViewClickHandler reads colorPicker from it.
     */
    public ChooseColorBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_color, container, false);
        // id always names the view being looked up at that moment, so the exception below reports
        // the first missing view, checked in the order confirm button, picker, title.
        int id = R.id.chooseColor_bt_confirm;
        View confirmButton = AppUtils2.findChildViewById(view, R.id.chooseColor_bt_confirm);
        if (confirmButton != null) {
            id = R.id.chooseColor_colorPicker;
            View colorPicker = AppUtils2.findChildViewById(view, R.id.chooseColor_colorPicker);
            if (colorPicker != null) {
                id = R.id.chooseColor_tv_title;
                View titleView = AppUtils2.findChildViewById(view, R.id.chooseColor_tv_title);
                if (titleView != null) {
                    binding = new ChooseColorBinding((ConstraintLayout) view, (MaterialButton) confirmButton, (ColorPickerView) colorPicker, (AppCompatTextView) titleView, 7);
                    return binding.getRoot();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared so the fragment keeps no references to views after its view is destroyed.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.confirmButton.setOnClickListener(new ViewClickHandler(this, 0));
    }
}
