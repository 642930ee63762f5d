// The default branch of app/adapter/ItemClickListener: ExoPlayer StyledPlayerControlView.PlaybackSpeedAdapter's
// item click (library internals), moved here unchanged (outside the build), with its imports.

import options.OptionAdapter;
import options.OptionPicker;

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
