/*
 * Serves first as the permission callback and then as the media-picker result callback for
 * ClipFragment. Once permission is granted, onGranted opens a picker configured by selectionType.
 * It registers a new instance of this class that carries the same selectionType plus a resultType
 * for that picker. onResult then passes the chosen media to ClipFragment.onMediaSelected. A denial
 * only shows a toast, and a cancelled pick does nothing.
 */
package app.ui.handler;

import com.torroro.save.ui.clip.ClipFragment;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

import config.Engines;
import engine.PictureImageEngine;
import com.blankj.utilcode.util.PermissionUtils;
import util.AppUtils2;

public final class GalleryResultCallback implements PermissionUtils.SimpleCallback, OnResultCallbackListener {

    /**
     * Set by onGranted when it registers the picker callback: 1 for images, 2 for single videos, 3
     * for the 15-second video picker and 4 for the two-video picker.
     */
    public final int resultType;
    public final ClipFragment fragment;
    /**
     * A code from 1 to 12 that selects the picker configuration; it is passed unchanged to the
     * result callback and then to onMediaSelected.
     */
    public final int selectionType;

    public GalleryResultCallback(ClipFragment fragment, int selectionType, int resultType) {
        this.resultType = resultType;
        this.fragment = fragment;
        this.selectionType = selectionType;
    }

    @Override
    public final void onDenied() {
        AppUtils2.showToast(fragment.binding.root.getContext(), "写入外部存储权限被拒绝，请手动打开该权限");
    }

    @Override
    public final void onGranted() {
        PictureImageEngine imageEngine = Engines.imageEngine;
        // Codes 1 and 3 pick one image; 2, 4, 5, 7, 8, 9, 11 and 12 pick one video; 6 picks one
        // video of at most 15 seconds; 10 picks exactly two videos; any other code opens nothing.
        switch (selectionType) {
            case 1:
            case 3:
                // isDirectReturnSingle makes a single-mode pick return as soon as one item is
                // tapped.
                PictureSelector.create(fragment)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(imageEngine)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .isFilterSizeDuration(true)
                        .forResult(new GalleryResultCallback(fragment, selectionType, 1));
                break;
            case 2:
            case 4:
            case 5:
            case 7:
            case 8:
            case 9:
            case 11:
            case 12:
                PictureSelector.create(fragment)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(imageEngine)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .isFilterSizeDuration(true)
                        .forResult(new GalleryResultCallback(fragment, selectionType, 2));
                break;
            case 6:
                PictureSelector.create(fragment)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(imageEngine)
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDirectReturnSingle(true)
                        .isFilterSizeDuration(true)
                        .setSelectMaxDurationSecond(15)
                        .forResult(new GalleryResultCallback(fragment, selectionType, 3));
                break;
            // No single-selection mode is set here, and a minimum and maximum of 2 require the
            // user to choose exactly two videos.
            case 10:
                PictureSelector.create(fragment)
                        .openGallery(SelectMimeType.ofVideo())
                        .setImageEngine(imageEngine)
                        .isFilterSizeDuration(true)
                        .setMinVideoSelectNum(2)
                        .setMaxVideoSelectNum(2)
                        .forResult(new GalleryResultCallback(fragment, selectionType, 4));
                break;
        }
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onResult(ArrayList result) {
        // All four branches make the same call, so resultType does not change what happens to the
        // result.
        switch (resultType) {
            case 1: {
                ClipFragment.onMediaSelected(selectionType, fragment, result);
                return;
            }
            case 2: {
                ClipFragment.onMediaSelected(selectionType, fragment, result);
                return;
            }
            case 3: {
                ClipFragment.onMediaSelected(selectionType, fragment, result);
                return;
            }
            default:
                ClipFragment.onMediaSelected(selectionType, fragment, result);
                return;
        }
    }
}
