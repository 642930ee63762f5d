// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, no longer served): ReturnCode, the exit value of one ffmpeg run.
package com.arthenica.ffmpegkit;

public class ReturnCode {
    public static final int SUCCESS = 0;
    private final int value;

    public ReturnCode(int value) { this.value = value; }

    public static boolean isSuccess(ReturnCode returnCode) { return returnCode != null && returnCode.value == SUCCESS; }
}
