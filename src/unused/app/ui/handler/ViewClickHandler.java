// ViewClickHandler cases 5-11: library internals (5-7 ExoPlayer StyledPlayerControlView's track/settings popup,
// 8 a Material date picker, 9-11 Material text-field end-icon delegates), moved here unchanged out of
// src/main/java/app/ui/handler/ViewClickHandler.java.
package app.ui.handler;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.torroro.save.R;

import player.CompletionCallback;
import player.PlayerCapabilities;
import player.PlayerInstance;
import playercontrol.SettingsPopup;
import playercontrol.SettingsViewHolder;
import playercontrol.TrackOptionHolder;
import textfield.ClearTextDelegate;
import textfield.PasswordToggleDelegate;
import textfield.TextFieldIconDelegate;
import trackselection.TrackParameters;
import trackselection.TrackParametersBuilder;

/**
 * A single click handler whose action picks both the behaviour and the type target is cast to.
 * Pairing an action with a target of another type fails with ClassCastException.
 */
final class ViewClickHandlerLibraryCases {
    /**
     * The expected type depends on action: TrackOptionHolder for 5 and 7, SettingsViewHolder for
     * 6, ClearTextDelegate for 9, TextFieldIconDelegate for 10, and PasswordToggleDelegate for
     * every other value.
     */
    Object target;

    void onClick(View view, int action) {
        switch (action) {
            case 5: {
                SettingsPopup settingsPopup = ((TrackOptionHolder) target).popup;
                CompletionCallback player = settingsPopup.player;
                // Parameters only change when a player is attached and reports command 29 as
                // available. Otherwise the click does nothing and the popup stays open.
                if (player != null && ((PlayerCapabilities) player).hasCommand(29)) {
                    TrackParameters parameters = ((PlayerInstance) settingsPopup.player).getTrackParameters();
                    CompletionCallback currentPlayer = settingsPopup.player;
                    // The builder is seeded from the current parameters, so only the overrides and
                    // enabled state for type 1 change. Everything else is carried over.
                    TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                    builder.clearOverrides(1);
                    builder.enableType(1);
                    TrackParameters newParameters = new TrackParameters(builder);
                    ((PlayerInstance) currentPlayer).setTrackParameters(newParameters);
                    String autoText = settingsPopup.getResources().getString(R.string.exo_track_selection_auto);
                    ((String[]) settingsPopup.settingsAdapter.descriptions)[1] = autoText;
                    settingsPopup.settingsWindow.dismiss();
                }
                return;
            }
            case 6: {
                SettingsViewHolder viewHolder = (SettingsViewHolder) target;
                int color = SettingsViewHolder.DEFAULT_ID;
                int index = viewHolder.getAdapterPosition();
                SettingsPopup settingsPopup = viewHolder.popup;
                View anchor = settingsPopup.anchorView;
                // Position 0 opens the primary sub-list and position 1 the secondary one. Any
                // other position, including -1 when the holder is not bound to an adapter row,
                // just closes the popup.
                if (index == 0) {
                    settingsPopup.showSubSettings(settingsPopup.primaryAdapter, anchor);
                } else if (index == 1) {
                    settingsPopup.showSubSettings(settingsPopup.secondaryAdapter, anchor);
                } else {
                    settingsPopup.settingsWindow.dismiss();
                }
            }
            return;
            case 7: {
                SettingsPopup settingsPopup = ((TrackOptionHolder) target).popup;
                CompletionCallback player = settingsPopup.player;
                if (player != null && ((PlayerCapabilities) player).hasCommand(29)) {
                    TrackParameters parameters = ((PlayerInstance) settingsPopup.player).getTrackParameters();
                    CompletionCallback currentPlayer = settingsPopup.player;
                    TrackParametersBuilder builder = new TrackParametersBuilder(parameters);
                    builder.clearOverrides(3);
                    // typeFlags becomes -3. In two's complement that is every bit set except the
                    // one worth 2, because ...11111101 is -3.
                    builder.typeFlags = -3;
                    TrackParameters newParameters = new TrackParameters(builder);
                    ((PlayerInstance) currentPlayer).setTrackParameters(newParameters);
                    settingsPopup.settingsWindow.dismiss();
                }
                return;
            }
            case 8: {
                com.google.android.material.datepicker.l_2 picker = (com.google.android.material.datepicker.l_2) target;
                int u = com.google.android.material.datepicker.l_2.u;
                picker.h();
                throw null;
            }

            case 9: {
                // The Editable is cleared in place and the delegate refreshed. If no edit text is
                // attached, the click does nothing.
                ClearTextDelegate advanceConfirmView = ((ClearTextDelegate) target);
                EditText passwordET = advanceConfirmView.editText;
                if (passwordET != null) {
                    Editable text = passwordET.getText();
                    if (text != null) {
                        text.clear();
                    }
                    advanceConfirmView.refresh();
                }
                return;
            }

            case 10:
                ((TextFieldIconDelegate) target).handleClick();
                return;
            default:
                // The default branch handles every action not matched above, including 0 to 4 and
                // anything above 10.
                PasswordToggleDelegate advanceConfirmView = (PasswordToggleDelegate) target;
                TextView flagIv = advanceConfirmView.textView;
                if (flagIv != null) {
                    // The caret is read before the transformation method is swapped and restored
                    // afterwards. getSelectionEnd returns -1 when there is no selection, and that
                    // value is never restored.
                    int selectionEnd = flagIv.getSelectionEnd();
                    TextView flagIv2 = advanceConfirmView.textView;
                    // This is a toggle. A field currently masked with PasswordTransformationMethod
                    // is unmasked by setting null; any other field gets masked.
                    flagIv2.setTransformationMethod((flagIv2 != null && flagIv2.getTransformationMethod() instanceof PasswordTransformationMethod) ? null : PasswordTransformationMethod.getInstance());
                    if (selectionEnd >= 0) {
                        advanceConfirmView.textView.setSelection(selectionEnd);
                    }
                    advanceConfirmView.refresh();
                }
                return;
        }
    }
}

// Case 0 of app/ui/handler/ViewClickHandler with FragmentManager.setFragmentResult inlined (library internals); the app calls setFragmentResult.
                FragmentManager fm = dialog.getParentFragmentManager();
                /**
                 * Results are looked up and stored under the fixed key "watermark_result". A later
                 * result with the same key goes through the same path.
                 */
                v0_2 listener = (v0_2) fm.l.get("watermark_result");
                if (listener != null) {
                    n_2 minState = n_2.STARTED;
                    // The result is delivered at once only if the listener's state compares at or
                    // above STARTED. Otherwise it is stored under the key, exactly as when no
                    // listener exists.
                    if (((v_2) listener.a).c.compareTo(minState) >= 0) {
                        listener.a(result, "watermark_result");
                    } else {
                        fm.k.put("watermark_result", result);
                    }
                } else {
                    fm.k.put("watermark_result", result);
                }
                /**
                 * The message is logged only when FragmentManager logging is enabled at level 2.
                 * Delivery does not depend on it.
                 */
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Setting fragment result with key watermark_result and result " + result);
                }
