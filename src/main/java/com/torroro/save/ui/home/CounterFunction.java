/*
 * Maps any input to an integer chosen by mode. Mode 0 gives the theme screen's next page number;
 * any other mode reports a pay dialog's option choice as 1 or 0.
 */
package com.torroro.save.ui.home;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.torroro.save.ui.mine.member.PayDialog;

import io.reactivex.rxjava3.functions.Function;

public final class CounterFunction implements Function {
    public final int mode;
    public final Object owner;

    public CounterFunction(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public Object apply(Object o) {
        if (mode == 0) {
            WallpaperThemeActivity activity =
                    (WallpaperThemeActivity) owner;
            Integer currentPage = (Integer) activity.viewModel.currentPage.getValue();

            // An unset page counts as nothing loaded, so this gives 1. After page 3 it gives 4.
            return currentPage == null ? 1 : (currentPage + 1);
        } else {
            PayDialog callback =
                    (PayDialog) owner;
            // A checked option gives 1 and an unchecked one gives 0. The input value is ignored.
            return (((AppCompatRadioButton) (callback.binding.optionRadioButton)).isChecked() ? 1 : 0);
        }
    }
}
