// The default branch of app/adapter/ItemClickListener: ExoPlayer StyledPlayerControlView.PlaybackSpeedAdapter's
// item click (library internals), moved here unchanged (outside the build), with its imports.

import options.OptionAdapter;
import options.OptionPicker;

            default:
                /**
                 * The picker is told to select the tapped value only when its position differs
                 * from selectedIndex; with selectedIndex 2, tapping row 2 skips select and just
                 * closes the popup.
                 */
                OptionAdapter optionAdapter = (OptionAdapter) adapter;
                int selectedIndex = optionAdapter.selectedIndex;
                OptionPicker picker = optionAdapter.picker;
                if (position != selectedIndex) {
                    OptionPicker.select(picker, optionAdapter.values[position]);
                }
                /**
                 * The popup is dismissed on every tap, whether or not the selection changed.
                 */
                picker.popup.dismiss();
                return;

// Cases 1 and 2 of app/adapter/ItemClickListener with PopupMenu's own inflate and show() inlined (library internals); the app calls PopupMenu.getMenuInflater().inflate and show().
                Context context = view.getContext();
                /**
                 * The popup is anchored to the tapped view, and its listener gets the adapter, the
                 * position and 0, where case 2 passes 1.
                 */
                PopupMenu popupMenu = new PopupMenu(context, view);
                popupMenu.c = new FolderMenuItemListener(folderAdapter, position, 0);
                new CompatMenuInflater(context).inflate(R.menu.folder_menu, popupMenu.a);
                PopupHelper popupHelper = popupMenu.b;
                /**
                 * Showing is skipped when already visible; a null anchor throws
                 * IllegalStateException rather than showing, and otherwise the popup opens at
                 * offset 0, 0.
                 */
                if (!popupHelper.isShowing()) {
                    if (popupHelper.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper.showPopup(0, 0, false, false);
                }
                return;
            case 2:
                FolderDetailsAdapter folderDetailsAdapter = (FolderDetailsAdapter) adapter;
                Context context2 = view.getContext();
                PopupMenu popupMenu2 = new PopupMenu(context2, view);
                /**
                 * Same flow as case 1, but with the details adapter, the folder_details_menu
                 * resource and 1 as the listener's last argument.
                 */
                popupMenu2.c = new FolderMenuItemListener(folderDetailsAdapter, position, 1);
                new CompatMenuInflater(context2).inflate(R.menu.folder_details_menu, popupMenu2.a);
                PopupHelper popupHelper2 = popupMenu2.b;
                if (!popupHelper2.isShowing()) {
                    if (popupHelper2.anchorView == null) {
                        throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                    }
                    popupHelper2.showPopup(0, 0, false, false);
                }
                return;
