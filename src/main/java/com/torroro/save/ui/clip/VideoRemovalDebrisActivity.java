package com.torroro.save.ui.clip;

/**
 * Remove debris: the rectangle over the video marks the logo or mark to blur away (ActionConsumer 6); the screen is the
 * crop screen's (VideoCropSizeFragment).
 */
public class VideoRemovalDebrisActivity extends VideoCropSizeActivity {
}
