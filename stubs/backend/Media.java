// Stand-in for the app's backend server: sample media it serves under /media/ (made with /usr/bin/ffmpeg at start) and generated PNG pictures.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

final class Media {
    /** Files made once per JVM: a video with audio, its video-only and audio-only tracks, a picture, a thumbnail, a subtitle. */
    static final List<String> FILES = List.of("sample.mp4", "video.mp4", "audio.m4a", "picture.png", "thumb.png", "subtitle.srt", "part0.mp4", "part1.mp4");
    /** The fragments of a video (made alike, so ffmpeg's concat demuxer joins them without re-encoding). */
    static final List<String> FRAGMENTS = List.of("part0.mp4", "part1.mp4");
    private static Path dir;
    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();

    static synchronized Path dir() {
        if (dir != null) return dir;
        try {
            Path d = Files.createTempDirectory("backend-media");
            String mp4 = "-c:v libx264 -pix_fmt yuv420p -movflags +faststart";
            ffmpeg(d, "-f lavfi -i testsrc=size=320x240:rate=25:duration=2 -f lavfi -i sine=frequency=440:sample_rate=44100:duration=2 "
                    + mp4 + " -c:a aac -shortest sample.mp4");
            ffmpeg(d, "-i sample.mp4 -an -c:v copy -movflags +faststart video.mp4");
            ffmpeg(d, "-i sample.mp4 -vn -c:a copy audio.m4a");
            for (int i = 0; i < 2; i++) ffmpeg(d, "-f lavfi -i testsrc=size=320x240:rate=25:duration=1 -f lavfi -i sine=frequency=" + (440 + 220 * i)
                    + ":sample_rate=44100:duration=1 " + mp4 + " -c:a aac -shortest part" + i + ".mp4");
            ffmpeg(d, "-f lavfi -i testsrc=size=320x240 -frames:v 1 picture.png");
            ffmpeg(d, "-ss 1 -i sample.mp4 -frames:v 1 -vf scale=160:-1 thumb.png");
            Files.writeString(d.resolve("subtitle.srt"), "1\n00:00:00,000 --> 00:00:01,000\n示例字幕\n\n2\n00:00:01,000 --> 00:00:02,000\nSample subtitle\n");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                for (String f : FILES) d.resolve(f).toFile().delete();
                d.toFile().delete();
            }));
            return dir = d;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("cannot make sample media: " + e, e);
        }
    }

    private static void ffmpeg(Path d, String args) throws IOException, InterruptedException {
        List<String> cmd = new java.util.ArrayList<>(List.of("/usr/bin/ffmpeg", "-y", "-v", "error"));
        cmd.addAll(List.of(args.split(" ")));
        Process p = new ProcessBuilder(cmd).directory(d.toFile()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("ffmpeg " + args + " failed: " + out);
    }

    static String type(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1);
        return switch (ext) {
            case "mp4" -> "video/mp4";
            case "m4a" -> "audio/mp4";
            case "png" -> "image/png";
            case "srt" -> "application/x-subrip";
            default -> "application/octet-stream";
        };
    }

    /** A PNG of w x h: a diagonal gradient whose colours come from the name, with a lighter band. */
    static byte[] png(String name, int w, int h) {
        return PNGS.computeIfAbsent(name + "@" + w + "x" + h, k -> {
            int seed = name.hashCode();
            int[] a = {(seed >> 16) & 255, (seed >> 8) & 255, seed & 255}, b = {255 - a[1], a[2], 255 - a[0]};
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    float t = (x + y) / (float) (w + h);
                    boolean band = Math.abs(y - h / 2) < h / 12;
                    for (int c = 0; c < 3; c++) raw.write(Math.min(255, (int) (a[c] * (1 - t) + b[c] * t) + (band ? 60 : 0)));
                }
            }
            Deflater z = new Deflater();
            z.setInput(raw.toByteArray());
            z.finish();
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            byte[] buf = new byte[65536];
            while (!z.finished()) idat.write(buf, 0, z.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
