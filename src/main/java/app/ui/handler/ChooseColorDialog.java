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
    public ChooseColorBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_choose_color, container, false);
        int id = R.id.chooseColor_bt_confirm;
        View chooseColor_bt_confirm = AppUtils2.findChildViewById(view, R.id.chooseColor_bt_confirm);
        if (chooseColor_bt_confirm != null) {
            id = R.id.chooseColor_colorPicker;
            View chooseColor_colorPicker = AppUtils2.findChildViewById(view, R.id.chooseColor_colorPicker);
            if (chooseColor_colorPicker != null) {
                id = R.id.chooseColor_tv_title;
                View chooseColor_tv_title = AppUtils2.findChildViewById(view, R.id.chooseColor_tv_title);
                if (chooseColor_tv_title != null) {
                    binding = new ChooseColorBinding((ConstraintLayout) view, (MaterialButton) chooseColor_bt_confirm, (ColorPickerView) chooseColor_colorPicker, (AppCompatTextView) chooseColor_tv_title, 7);
                    return binding.getRoot();
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        binding.confirmButton.setOnClickListener(new ViewClickHandler(this, 0));
    }
}
