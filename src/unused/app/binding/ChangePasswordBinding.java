// The ExoPlayer MediaItem.Builder members merged into app/binding/ChangePasswordBinding, moved here unchanged.

import android.net.Uri;
import android.widget.TextSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.stx.xhb.androidx.XBanner;

import constants.AppConstants;
import media.ClippingBuilder;
import media.ClippingConfig;
import media.MediaItem;
import media.MediaItemBuilder;
import media.MediaItemConfig;
import media.MediaItemExtras;
import media.MediaItemOptions;
import media.MediaMetadataBuilder;
import media.MediaMetadataConfig;
import media.MediaMetadataExtras;
import media.DrmConfiguration;

import java.util.Collections;
import java.util.List;

import selection.TrackSelection;
import selection.TrackSelectionDefaults;

    /**
     * Copy constructor: it first takes the no-arg defaults and then overwrites them with the given
     * item's values. Rebuilding an unchanged copy should therefore give back the same parts.
     */
    public ChangePasswordBinding(MediaItem mediaItem) {
        // This must run first. When the item has no itemConfig, fields such as playlistItems,
        // clippingConfig and metadata then still hold their defaults instead of being left unset.
        this();
        MediaMetadataConfig MediaMetadataConfig = mediaItem.metadataConfig;
        // If the item has no metadata config, getClass() throws NullPointerException here, before
        // a builder is made from it.
        MediaMetadataConfig.getClass();
        this.config = new MediaItemBuilder(MediaMetadataConfig);
        this.artist = mediaItem.artist;
        this.drmConfig = mediaItem.options;
        ClippingConfig ClippingConfig = mediaItem.clippingConfig;
        // The same early null check, for the item's clipping config.
        ClippingConfig.getClass();
        this.liveConfig = new ClippingBuilder(ClippingConfig);
        this.tag = mediaItem.extras;

        // The item's itemConfig is optional. When it is null, none of these fields are copied, so
        // they keep what the no-arg constructor left them.
        MediaItemConfig liveConfig = mediaItem.itemConfig;
        if (liveConfig != null) {
            this.mediaId = liveConfig.mediaId;
            this.title = liveConfig.title;
            this.uri = liveConfig.uri;
            this.playlistItems = liveConfig.playlistItems;
            this.clippingConfig = liveConfig.trackSelection;
            this.extras = liveConfig.extras;
            // If the source has no metadata extras, a fresh empty builder is used. The key/value
            // check in build() then passes, because neither key nor value is set.
            this.metadata = liveConfig.metadataExtras != null ? new MediaMetadataBuilder(liveConfig.metadataExtras) : new MediaMetadataBuilder();
            this.subtitleConfigs = liveConfig.drmConfiguration;
        }
    }


    /**
     * Assembles a MediaItem from the builder fields. The uri decides whether the per-item config
     * exists at all, and missing artist, options and tag fall back to defaults.
     */
    public final MediaItem build() {
        MediaItemConfig mediaItemConfig;
        boolean valid = true;
        // A metadata builder with a value but no key gives checkState false. For example, value
        // set and key null gives valid = false; key and value both set leave valid true.
        if (((MediaMetadataBuilder) this.metadata).value != null && ((MediaMetadataBuilder) this.metadata).key == null) {
            valid = false;
        }
        AppConstants.checkState(valid);
        // The item config is only built when a uri is set. Without a uri, title, mediaId,
        // playlistItems, extras and the rest are all dropped, and the item gets a null itemConfig.
        if (this.uri != null) {
            Uri uri = (Uri) this.uri;
            String title = (String) this.title;
            MediaMetadataBuilder MediaMetadataBuilder = (MediaMetadataBuilder) this.metadata;
            // The extras object is only made when a key is present. The check above has already
            // ruled out a value without a key, so a set value is never silently lost here.
            MediaMetadataExtras MediaMetadataConfig = MediaMetadataBuilder.key != null ? new MediaMetadataExtras(MediaMetadataBuilder) : null;
            DrmConfiguration DrmConfiguration = (DrmConfiguration) this.subtitleConfigs;
            List list = (List) this.playlistItems;
            String mediaId = (String) this.mediaId;
            TrackSelection TrackSelection = (TrackSelection) this.clippingConfig;
            Object extras = this.extras;
            mediaItemConfig = new MediaItemConfig(uri, title, MediaMetadataConfig, DrmConfiguration, list, mediaId, TrackSelection, extras);
        } else {
            mediaItemConfig = null;
        }
        String artist = (String) this.artist;
        // A null artist becomes the empty string, so the MediaItem is always given a non-null
        // artist.
        if(artist == null) {
            artist = "";
        }
        MediaItemBuilder MediaItemBuilder = (MediaItemBuilder) this.config;
        // Throws NullPointerException here if config was set to null, rather than failing inside
        // the MediaMetadataConfig constructor.
        MediaItemBuilder.getClass();
        MediaMetadataConfig metadataConfig = new MediaMetadataConfig(MediaItemBuilder);
        ClippingBuilder ClippingBuilder = (ClippingBuilder) this.liveConfig;
        ClippingBuilder.getClass();
        // The clipping config is copied field by field from the builder: offset, min and max
        // offset, then min and max rate, in that order.
        ClippingConfig ClippingConfig = new ClippingConfig(ClippingBuilder.offset, ClippingBuilder.minOffset,
                ClippingBuilder.maxOffset, ClippingBuilder.minRate, ClippingBuilder.maxRate);
        MediaItemOptions MediaItemOptions = (MediaItemOptions) this.drmConfig;
        // If no options were set, the shared DEFAULT options are used.
        if (MediaItemOptions == null) {
            MediaItemOptions = media.MediaItemOptions.DEFAULT;
        }
        Object tag = this.tag;
        MediaItemExtras MediaItemExtras = tag != null ? (MediaItemExtras) tag : null;
        return new MediaItem(
                artist,
                metadataConfig,
                mediaItemConfig,
                ClippingConfig,
                MediaItemOptions,
                MediaItemExtras
        );
    }


    public ChangePasswordBinding() {
        this.config     = new MediaItemBuilder();
        this.metadata   = new MediaMetadataBuilder();
        this.playlistItems = Collections.emptyList();
        this.clippingConfig = TrackSelectionDefaults.EMPTY;
        this.liveConfig = new ClippingBuilder();
        this.tag        = MediaItemExtras.NONE;
    }

