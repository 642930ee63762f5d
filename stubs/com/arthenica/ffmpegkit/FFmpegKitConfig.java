// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, no longer served): FFmpegKitConfig, remembers the font directories that ffmpeg's fontconfig should scan.
package com.arthenica.ffmpegkit;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FFmpegKitConfig {
    static volatile List<String> fontDirectories = new ArrayList<>();

    /** Remembers the dirs; FFmpegKit hands those that exist on the host to ffmpeg's fontconfig. The name mapping is ignored. */
    public static void setFontDirectoryList(Context context, List<String> fontDirectoryList, Map<String, String> fontNameMapping) {
        fontDirectories = new ArrayList<>(fontDirectoryList);
    }
}
