// Stand-in for FFmpegKit (com.arthenica.ffmpegkit, no longer served): FFmpegKit, runs Debian's /usr/bin/ffmpeg with the same argument array.
package com.arthenica.ffmpegkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Unlike FFmpegKit, which runs its bundled native ffmpeg inside the app's own process, this stub
 * starts a separate ffmpeg process for each call. It rebuilds the session's logs by parsing that
 * process's merged output, so each log level comes from the printed level prefix rather than from
 * native log callbacks.
 */
public class FFmpegKit {
    /** "[ctx @ 0x..] [level] message", as printed with -loglevel level+info. */
    private static final Pattern LINE = Pattern.compile("^(\\[[^\\]]+ @ [^\\]]+\\] )?\\[(panic|fatal|error|warning|info|verbose|debug|trace)\\] ?(.*)$");

    /** Runs ffmpeg synchronously (no stdin, so it never waits for input) and answers the finished session. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        List<String> command = new ArrayList<>(Arrays.asList(System.getProperty("ffmpegkit.ffmpeg", "/usr/bin/ffmpeg"),
                "-nostdin", "-hide_banner", "-loglevel", "level+info"));
        command.addAll(Arrays.asList(arguments));
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true).redirectInput(new File("/dev/null"));
        try {
            // The font directories reach ffmpeg through a temporary fontconfig file, which this
            // stub writes again for every run.
            String fontsConf = fontsConf();
            if (fontsConf != null) builder.environment().put("FONTCONFIG_FILE", fontsConf);
            Process process = builder.start();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                StringBuilder line = new StringBuilder();
                Level last = Level.AV_LOG_INFO;
                for (int c; ; ) {
                    c = reader.read();
                    if (c == '\n' || c == '\r' || c == -1) {
                        if (line.length() > 0) last = addLog(session, line.toString(), last);
                        line.setLength(0);
                        if (c == -1) break;
                    } else {
                        line.append((char) c);
                    }
                }
            }
            session.returnCode = new ReturnCode(process.waitFor());
        } catch (IOException e) {
            session.logs.add(new Log(Level.AV_LOG_ERROR, "cannot run ffmpeg: " + e.getMessage()));
            session.returnCode = new ReturnCode(1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            session.logs.add(new Log(Level.AV_LOG_ERROR, "interrupted"));
            session.returnCode = new ReturnCode(255);
        }
        return session;
    }

    private static Level addLog(AbstractSession session, String line, Level last) {
        Matcher m = LINE.matcher(line);
        Level level = last; // an unprefixed line continues the previous message
        String message = line;
        if (m.matches()) {
            level = Level.valueOf("AV_LOG_" + m.group(2).toUpperCase(Locale.ROOT));
            message = (m.group(1) == null ? "" : m.group(1)) + m.group(3);
        }
        session.logs.add(new Log(level, message));
        return level;
    }

    /** A fontconfig file adding the remembered font dirs that exist here to the system config, or null if none exists. */
    private static String fontsConf() throws IOException {
        StringBuilder dirs = new StringBuilder();
        for (String dir : FFmpegKitConfig.fontDirectories) {
            if (new File(dir).isDirectory()) dirs.append("<dir>").append(dir.replace("&", "&amp;").replace("<", "&lt;")).append("</dir>");
        }
        if (dirs.length() == 0) return null;
        File conf = File.createTempFile("ffmpegkit-fonts", ".conf");
        conf.deleteOnExit();
        Files.write(conf.toPath(), ("<?xml version=\"1.0\"?><fontconfig><include ignore_missing=\"yes\">/etc/fonts/fonts.conf</include>"
                + dirs + "</fontconfig>").getBytes(StandardCharsets.UTF_8));
        return conf.getPath();
    }
}
