// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, no longer served): FFmpegSession, one ffmpeg run.
package com.arthenica.ffmpegkit;

public class FFmpegSession extends AbstractSession {
    FFmpegSession(String[] arguments) { super(arguments); }
}
