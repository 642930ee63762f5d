package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.arthenica.ffmpegkit.FFmpegKit;
import com.arthenica.ffmpegkit.ReturnCode;
import com.blankj.utilcode.util.FileUtils;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.luck.picture.lib.entity.LocalMedia;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import notification.SaveTaskFactory;
import x1.SaveResultView;

/**
 * The app's helpers: toasts, view look-ups and the saved login (MMKV "userId" and "token").
 */
public final class AppUtils2 {

    /**
     * Call on a thread with a Looper, normally the main thread; Toast.makeText throws elsewhere.
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** The view with the id under root, or null (a layout that lacks it). */
    public static View findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static RequestManager glideWith(View view) {
        return Glide.with(view);
    }

    /** The logged-in user's id, or "" when nobody is logged in. */
    public static String getUserId() {
        String userId = MMKV.defaultMMKV().decodeString("userId");
        return userId == null ? "" : userId;
    }

    public static boolean isLoggedIn() {
        // A stored token, even an empty one, counts as logged in; userId is not checked.
        return MMKV.defaultMMKV().decodeString("token") != null;
    }

    public static void saveLogin(long id, String token) {
        // The id is stored as decimal text, e.g. 42 becomes "42", and getUserId returns it that
        // way.
        MMKV.defaultMMKV().encode("userId", String.valueOf(id));
        MMKV.defaultMMKV().encode("token", token);
    }

    public static void logout() {
        MMKV.defaultMMKV().removeValueForKey("userId");
        MMKV.defaultMMKV().removeValueForKey("token");
    }
    /** A new file name in the cache for a download or an ffmpeg output: unique per call. */
    public static String tempFileName(String ext) {
        // Millis plus 8 hex chars of a UUID, e.g. "temp_123_1a2b3c4d.mp4", so calls in the same
        // millisecond still differ.
        return "temp_" + System.currentTimeMillis() + "_" + java.util.UUID.randomUUID().toString().substring(0, 8) + "." + ext;
    }

    /** The name of the merged result of download index: unique per call. */
    public static String mergeFileName(int index, String ext) {
        // Locale.ROOT keeps ASCII digits in any device locale; index 2 and "mp4" give
        // "save_<date>_<time>_2_ab12.mp4".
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
        // The scan runs asynchronously; true comes back before the gallery lists the file.
        android.media.MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }

    /**
     * A video tool's save (ActionConsumer 3-8): builds the ffmpeg command of the type from its args (2 trim
     * startTime/duration, 4 remove debris and 5 crop x/y/w/h, 6 GIF, 7 speed shiftType, 12 mirror mirrorType), runs it
     * off the main thread, saves the output to the gallery and hands the result to callback on the main thread.
     */
    public static void startClipTask(Context context, int type, String path, HashMap<String, String> args, SaveTaskFactory callback) {
        String[] command;
        switch (type) {
            case 2:
                // -ss before -i seeks the input; -t then limits the output to duration from that
                // point.
                command = new String[]{"-ss", args.get("startTime"), "-i", path, "-t", args.get("duration")};
                break;
            case 4:
                command = new String[]{"-i", path, "-vf", "delogo=x=" + args.get("x") + ":y=" + args.get("y") + ":w=" + args.get("w") + ":h=" + args.get("h")};
                break;
            case 5: // libx264 needs even sizes
                // Width and height go down to even, e.g. 101 becomes 100; x and y pass as given.
                command = new String[]{"-i", path, "-vf", "crop=" + even(args.get("w")) + ":" + even(args.get("h")) + ":" + args.get("x") + ":" + args.get("y")};
                break;
            case 6:
                // 10 fps, 320 px wide with the height keeping the aspect; split feeds one copy to
                // palettegen and one to paletteuse, so the palette is made in one run. -loop 0
                // repeats forever.
                command = new String[]{"-i", path, "-vf", "fps=10,scale=320:-1:flags=lanczos,split[a][b];[a]palettegen[p];[b][p]paletteuse", "-loop", "0"};
                break;
            case 7: // -af is ignored when the video has no audio
                // The same factor on both: "2" halves the timestamps and doubles the audio tempo,
                // keeping them in step.
                command = new String[]{"-i", path, "-vf", "setpts=PTS/" + args.get("shiftType"), "-af", "atempo=" + args.get("shiftType")};
                break;
            default: // 12: mirror
                String mirrorType = args.get("mirrorType");
                // Any other value, null too, keeps the left half and puts its flip beside it; the
                // half is rounded down to even, e.g. iw 1078 gives 538 and an output 1076 wide.
                command = new String[]{"-i", path, "-vf", "horizontal".equals(mirrorType) ? "hflip" : "vertical".equals(mirrorType) ? "vflip"
                        : "crop=trunc(iw/4)*2:ih:0:0,split[l][r];[r]hflip[f];[l][f]hstack"};
        }
        // The lambda needs an effectively final copy of command.
        String[] finalCommand = command;
        // Type 6 writes a .gif, all others .mp4; callback gets the result on the main thread.
        Observable.fromCallable(() -> runFfmpeg(context, type == 6 ? "gif" : "mp4", finalCommand))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * A one-step video task of the Clip tab (VideoDurationConsumer): 8 extracts the audio, 9 reverses the video, 10 joins
     * the two videos (the second scaled to the first, both at 30 fps), 11 removes the audio. The output goes to the gallery and the
     * result to the fragment's SaveResultView.
     */
    public static void startTask(Context context, int type, ArrayList mediaList, Object args, Fragment fragment) {
        // mediaList must hold LocalMedia; type 10 also reads index 1.
        String path = mediaPath(mediaList, 0);
        String[][] commands;
        if (type == 8) {
            // -vn drops the video; the audio is encoded as AAC for the .m4a.
            commands = new String[][]{{"-i", path, "-vn", "-c:a", "aac"}};
        } else if (type == 9) {
            // reverse and areverse keep the whole clip in memory before writing.
            commands = new String[][]{{"-i", path, "-vf", "reverse", "-af", "areverse"}};
        } else if (type == 10) {
            String second = mediaPath(mediaList, 1);
            // scale2ref sizes the second video to the first; equal size, 30 fps and square pixels
            // let concat join them.
            String scale = "[1:v][0:v]scale2ref=iw:ih[v1][v0];[v0]fps=30,setsar=1[a0];[v1]fps=30,setsar=1[a1];";
            // The first try joins audio too and fails if either video has none; runFfmpeg then
            // tries the second, video only.
            commands = new String[][]{
                    {"-i", path, "-i", second, "-filter_complex", scale + "[a0][0:a][a1][1:a]concat=n=2:v=1:a=1[v][a]", "-map", "[v]", "-map", "[a]"},
                    {"-i", path, "-i", second, "-filter_complex", scale + "[a0][a1]concat=n=2:v=1:a=0[v]", "-map", "[v]"}};
        } else {
            // -an drops the audio; -c:v copy keeps the video stream without re-encoding.
            commands = new String[][]{{"-i", path, "-an", "-c:v", "copy"}};
        }
        SaveResultView view = new SaveResultView(fragment);
        Observable.fromCallable(() -> runFfmpeg(context, type == 8 ? "m4a" : "mp4", commands))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(saved -> view.showResult(saved ? "保存成功" : "保存失败"));
    }

    private static String mediaPath(ArrayList mediaList, int index) {
        LocalMedia media = (LocalMedia) mediaList.get(index);
        // The real path when known, else the stored path.
        return media.getRealPath() != null ? media.getRealPath() : media.getPath();
    }

    private static int even(String size) {
        int value = Integer.parseInt(size);
        // Rounds toward zero to even: 101 gives 100, -3 gives -2; null or non-numeric text throws
        // NumberFormatException.
        return value - value % 2;
    }

    /** Runs the commands in turn into a new cache file until one succeeds, then saves that file to the gallery. */
    private static boolean runFfmpeg(Context context, String extension, String[]... commands) {
        // All attempts share one output file; -y lets a later try overwrite what a failed one
        // left.
        File output = new File(context.getExternalCacheDir(), tempFileName(extension));
        for (String[] command : commands) {
            // -y and the output path go last, after the command's own options.
            String[] arguments = java.util.Arrays.copyOf(command, command.length + 2);
            arguments[command.length] = "-y";
            arguments[command.length + 1] = output.getPath();
            if (ReturnCode.isSuccess(FFmpegKit.executeWithArguments(arguments).getReturnCode())) {
                return saveToGallery(context, output);
            }
        }
        // Every command failed, or none was given.
        return false;
    }

    /** Writes the bitmap as a PNG picture into the gallery. */
    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        File target = new File(galleryDir(), "picture_" + System.currentTimeMillis() + ".png");
        // false when the file can't be created.
        if (!FileUtils.createOrExistsFile(target)) return false;
        try (OutputStream out = new FileOutputStream(target)) {
            // Quality 100 does not matter for PNG, which is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) return false;
        } catch (Exception e) {
            return false;
        }
        // The stream is closed by now, so the scanner reads the whole file.
        MediaScannerConnection.scanFile(context, new String[]{target.getPath()}, null, null);
        return true;
    }

    /** An ExoPlayer on the view that loops the video at path; the screen's lifecycle plays, pauses and releases it. */
    public static SimpleExoPlayer startPlayer(StyledPlayerView view, String path) {
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(view.getContext()).build();
        view.setPlayer(player);
        // Loops forever; prepare only loads the media, and playback starts once play is set.
        player.setRepeatMode(Player.REPEAT_MODE_ALL);
        player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(path))));
        player.prepare();
        return player;
    }

    /** A number the media framework reads from the video at path (MediaMetadataRetriever key), or 0. */
    public static long videoMetadata(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(key);
            // A missing key gives 0; non-numeric text throws NumberFormatException, caught below
            // as 0.
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            // setDataSource throws IllegalArgumentException on a bad path; that also gives 0.
            return 0;
        } finally {
            try {
                // Released even on failure; release's own exceptions are swallowed so the value
                // above still returns.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
