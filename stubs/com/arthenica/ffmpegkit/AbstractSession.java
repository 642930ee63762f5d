// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, no longer served): AbstractSession, the arguments, return code and logs of one run.
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractSession {
    final String[] arguments;
    final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    volatile ReturnCode returnCode;

    AbstractSession(String[] arguments) { this.arguments = arguments; }

    public ReturnCode getReturnCode() { return returnCode; }

    public List<Log> getAllLogs() {
        synchronized (logs) { return new ArrayList<>(logs); }
    }
}
