/*
 * Inflates the Clip tab's layout and finds its thirteen tool tiles, one text view per editing
 * tool, so the fragment can set a click handler on each. Instances come only from inflate, and the
 * root is a scroll view, so the tiles scroll as one column.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.torroro.save.R;

/**
 * Views of fragment_clip: the Clip tab's tool tiles.
 */
public final class FragmentClipBinding {

    public final NestedScrollView root;
    /**
     * Each tile is found once by its own id. A tile whose id is missing from the layout stays
     * null.
     */
    public final AppCompatTextView watermarkTile, joinTile, muteTile, mirrorTile, trimTile, doodleTile, debrisTile,
            folderTile, cropTile, gifTile, speedTile, audioTile, reverseTile;

    private FragmentClipBinding(NestedScrollView root) {
        this.root = root;
        watermarkTile = root.findViewById(R.id.clip_tv_watermark);
        joinTile = root.findViewById(R.id.clip_tv_join);
        muteTile = root.findViewById(R.id.clip_tv_mute);
        mirrorTile = root.findViewById(R.id.clip_tv_mirror);
        trimTile = root.findViewById(R.id.clip_tv_trim);
        doodleTile = root.findViewById(R.id.clip_tv_doodle);
        debrisTile = root.findViewById(R.id.clip_tv_debris);
        folderTile = root.findViewById(R.id.clip_tv_folder);
        cropTile = root.findViewById(R.id.clip_tv_crop);
        gifTile = root.findViewById(R.id.clip_tv_gif);
        speedTile = root.findViewById(R.id.clip_tv_speed);
        audioTile = root.findViewById(R.id.clip_tv_audio);
        reverseTile = root.findViewById(R.id.clip_tv_reverse);
    }

    public static FragmentClipBinding inflate(LayoutInflater inflater, ViewGroup container) {
        // Passing the container without attaching gives the root the container's layout params
        // while leaving it to the fragment to add.
        return new FragmentClipBinding((NestedScrollView) inflater.inflate(R.layout.fragment_clip, container, false));
    }
}
