package util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.mmkv.MMKV;

/**
 * The app's helpers: toasts, view look-ups and the saved login (MMKV "userId" and "token").
 */
public final class AppUtils2 {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The view with the id under root, or null (a layout that lacks it). */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /** Glide's requests for an image view (its picture follows the view's lifecycle). */
    public static RequestManager glideWith(View view) {
        return Glide.with(view);
    }

    /** The logged-in user's id, or "" when nobody is logged in. */
    public static String getUserId() {
        String userId = MMKV.defaultMMKV().decodeString("userId");
        return userId == null ? "" : userId;
    }

    public static boolean isLoggedIn() {
        return MMKV.defaultMMKV().decodeString("token") != null;
    }

    public static void saveLogin(long id, String token) {
        MMKV.defaultMMKV().encode("userId", String.valueOf(id));
        MMKV.defaultMMKV().encode("token", token);
    }

    public static void logout() {
        MMKV.defaultMMKV().removeValueForKey("userId");
        MMKV.defaultMMKV().removeValueForKey("token");
    }
    /** A new file name in the cache for a download or an ffmpeg output: unique per call. */
    public static String tempFileName(String ext) {
        return "temp_" + System.currentTimeMillis() + "_" + java.util.UUID.randomUUID().toString().substring(0, 8) + "." + ext;
    }

    /** The name of the merged result of download index: unique per call. */
    public static String mergeFileName(int index, String ext) {
        return "save_" + new java.text.SimpleDateFormat("yyyyMMdd_HHmmss", java.util.Locale.ROOT).format(new java.util.Date())
                + "_" + index + "_" + java.util.UUID.randomUUID().toString().substring(0, 4) + "." + ext;
    }

    /** The gallery folder the app saves into (DCIM/Save). */
    public static java.io.File galleryDir() {
        return new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM), "Save");
    }

    /** Copies file into the gallery folder and tells the media scanner; false if the copy fails. */
    public static boolean saveToGallery(Context context, java.io.File file) {
        java.io.File target = new java.io.File(galleryDir(), file.getName());
        if (!com.blankj.utilcode.util.FileUtils.copy(file, target)) return false;
        android.media.MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }
}
