// Mode 2 of app/adapter/MultiTypeDownloadAdapter: ExoPlayer StyledPlayerControlView.SettingsAdapter internals,
// moved here unchanged (outside the build).

            default:
                /**
                 * A row that isOptionEnabled rejects gets 0 by 0 layout params, so it stays in the
                 * list but takes no space; enabled rows fill the width and wrap their height.
                 */
                final playerui.SettingsViewHolder settingsViewHolder = (playerui.SettingsViewHolder)holder;
                View itemView = settingsViewHolder.itemView;
                RecyclerView.LayoutParams layoutParams;
                if (isOptionEnabled(position)) {
                    layoutParams = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                } else {
                    layoutParams = new RecyclerView.LayoutParams(0, 0);
                }
                itemView.setLayoutParams(layoutParams);
                /**
                 * labels, secondaryItems and selection are parallel arrays read at the same
                 * position, so they must be at least as long as labels.
                 */
                settingsViewHolder.mainText.setText(((String[])labels)[position]);

                String subtext = ((String[])secondaryItems)[position];
                TextView textView = settingsViewHolder.subText;
                /**
                 * The constructor fills secondaryItems with nulls, so until a subtext is stored
                 * for a row, its subtext view is GONE.
                 */
                if (subtext == null) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setText(subtext);
                }

                Drawable icon = ((Drawable[])selection)[position];
                ImageView imageView = settingsViewHolder.iconView;
                /**
                 * A null icon hides the icon view instead of leaving it empty.
                 */
                if (icon == null) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageDrawable(icon);
                }


// ----
            default:
                /**
                 * In mode 2, records holds the SettingsPopup; the row is inflated with
                 * attachToRoot false because the RecyclerView attaches it.
                 */
                final playerui.SettingsPopup popup = (playerui.SettingsPopup)records;
                View itemView =
                        LayoutInflater.from(popup.getContext()).inflate(R.layout.exo_styled_settings_list_item, parent, false);
                return new playerui.SettingsViewHolder(popup, itemView);


// ----
    @Override
    public final long getItemId(int position) {
        // Mode 2 uses the position as a stable id, so row 3 has id 3; other modes defer to the
        // superclass.
        switch (mode){
            case 2:
                return (long) position;
            default:
                return super.getItemId(position);
        }
    }


// ----
            default:
                /**
                 * The row count is the number of labels, which also sets the size of
                 * secondaryItems.
                 */
                return ((String[])labels).length;

// ----
    // Whether the settings row at this position is shown for the current player's commands
    public final boolean isOptionEnabled(int position) {
        playerui.SettingsPopup popup = (playerui.SettingsPopup)records;
        // With no player every row is hidden. Position 0 needs command 13, position 1 needs both
        // 30 and 29, and any other position is always shown.
        if (popup.player == null) {
            return false;
        } else {
            return switch (position) {
                case 0 -> ((media.PlayerBase) popup.player).isCommandAvailable(13);
                case 1 -> ((media.PlayerBase) popup.player).isCommandAvailable(30)
                        && ((media.PlayerBase) popup.player).isCommandAvailable(29);
                default -> true;
            };
        }
    }


// ----
    public MultiTypeDownloadAdapter(
            playerui.SettingsPopup settingsPopup, String[] adapterCallback, Drawable[] holder) {
        // Mode 2 stores the popup in records. secondaryItems starts as an all-null array the same
        // length as the labels, and the icon array must be at least that long or binding a row
        // throws ArrayIndexOutOfBoundsException.
        super();
        mode = 2;
        records = settingsPopup;
        labels = adapterCallback;
        secondaryItems = new String[adapterCallback.length];
        selection = holder;
    }
