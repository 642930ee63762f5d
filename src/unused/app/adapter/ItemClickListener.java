package app.adapter;

import options.OptionAdapter;
import options.OptionPicker;

// ItemClickListener's default branch: ExoPlayer StyledPlayerControlView's track option adapter
// click (library internals), moved here unchanged.
final class ItemClickListenerDefaultBranch {
    public final void onClick(View view) {
        switch (this.type) {
            default:
                OptionAdapter optionAdapter = (OptionAdapter) adapter;
                int selectedIndex = optionAdapter.selectedIndex;
                OptionPicker picker = optionAdapter.picker;
                // Tapping the already-selected option only closes the popup, without selecting it
                // again.
                if (position != selectedIndex) {
                    OptionPicker.select(picker, optionAdapter.values[position]);
                }
                picker.popup.dismiss();
                return;
        }
    }
}
