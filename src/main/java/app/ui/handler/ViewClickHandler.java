package app.ui.handler;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.v0_2;
import androidx.lifecycle.n_2;
import androidx.lifecycle.v_2;

import com.torroro.save.R;
import com.torroro.save.ui.clip.folder.FolderActivity;
import com.torroro.save.ui.clip.folder.FolderDetailsActivity;
import com.torroro.save.ui.welcome.WebActivity;
import com.skydoves.colorpickerview.ColorPickerView;

import app.ui.dialog.FolderAddDialog;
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

public final class ViewClickHandler implements View.OnClickListener {

    public final Object target;
    public final int action;

    public ViewClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                ChooseColorDialog dialog = ((ChooseColorDialog) target);
                int color = ChooseColorDialog.DEFAULT_ID;
                dialog.getClass();
                Bundle result = new Bundle();
                result.putInt("watermark_text_color", ((ColorPickerView) dialog.binding.colorPicker).getColor());
                FragmentManager fm = dialog.getParentFragmentManager();
                v0_2 listener = (v0_2) fm.l.get("watermark_result");
                if (listener != null) {
                    n_2 minState = n_2.STARTED;
                    if (((v_2) listener.a).c.compareTo(minState) >= 0) {
                        listener.a(result, "watermark_result");
                    } else {
                        fm.k.put("watermark_result", result);
                    }
                } else {
                    fm.k.put("watermark_result", result);
                }
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Setting fragment result with key watermark_result and result " + result);
                }
                dialog.dismiss();
                return;
            }
            case 1: {
                Activity activity = (FolderActivity) target;
                int defaultId = FolderActivity.DEFAULT_ID;
                activity.finish();
                return;
            }
            case 2: {
                FolderAddDialog dialog = (FolderAddDialog) target;
                FolderActivity folderActivity = (FolderActivity) dialog.host;
                folderActivity.getClass();
                AlertDialog.Builder builder = new AlertDialog.Builder(folderActivity);
                View view1 = folderActivity.getLayoutInflater().inflate(R.layout.dialog_folder_setname, null);
                EditText folderSetName_et_rename = view1.findViewById(R.id.folderSetName_et_rename);
                builder.setView(view1)
                        .setPositiveButton("确定", new InputDialogClickListener(folderActivity, folderSetName_et_rename))
                        .setNegativeButton("取消", new DismissClickListener(2));
                builder.create().show();
                dialog.dismiss();
                return;
            }
            case 3: {
                Activity activity = (FolderDetailsActivity) target;
                int defaultId = FolderDetailsActivity.DEFAULT_ID;
                activity.finish();
                return;
            }
            case 4: {
                Activity activity = (WebActivity) target;
                int defaultId = WebActivity.DEFAULT_ID;
                activity.finish();
                return;
            }
            case 5: {
                SettingsPopup settingsPopup = ((TrackOptionHolder) target).popup;
                CompletionCallback player = settingsPopup.player;
                if (player != null && ((PlayerCapabilities) player).hasCommand(29)) {
                    TrackParameters parameters = ((PlayerInstance) settingsPopup.player).getTrackParameters();
                    CompletionCallback currentPlayer = settingsPopup.player;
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
                PasswordToggleDelegate advanceConfirmView = (PasswordToggleDelegate) target;
                TextView flagIv = advanceConfirmView.textView;
                if (flagIv != null) {
                    int selectionEnd = flagIv.getSelectionEnd();
                    TextView flagIv2 = advanceConfirmView.textView;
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
