package app.download;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import api.ApiService;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Downloads one URL into a file through NicoApi.streamVideo (a streamed GET with a Range header):
 * the whole file at once, or, for items with a session (ranged), in 1 MB ranges.
 */
public final class DownloadTask {
    /**
     * 1 << 20 = 1,048,576 bytes per ranged request.
     */
    static final int RANGE = 1 << 20;
    public final String url;
    public final File file;
    public final boolean ranged;
    public ProgressHolder progressHolder;

    public DownloadTask(String url, File file, boolean ranged) {
        this.url = url;
        this.file = file;
        this.ranged = ranged;
    }

    /** Runs on the caller's thread; throws when the server answers an error or the transfer breaks. */
    public void execute() throws IOException {
        // A total of -1 means the size is not known yet.
        long done = 0, total = -1;
        // The file is opened once, so successive ranges append in order. A file left from an
        // earlier run is truncated.
        try (OutputStream out = Files.newOutputStream(file.toPath())) {
            do {
                // Ranged requests go "bytes=0-1048575", then "bytes=1048576-2097151", and so on.
                String range = ranged ? "bytes=" + done + "-" + (done + RANGE - 1) : "bytes=0-";
                Response<ResponseBody> response = ApiService.nico.streamVideo(range, url).blockingLast();
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("下载失败：HTTP " + response.code() + " " + url);
                }
                ResponseBody body = response.body();
                String contentRange = response.headers().get("Content-Range");
                // Content-Range "bytes 0-1048575/5000000" gives 5000000. A 206 without it leaves
                // the size unknown, and a 200 gives done plus the body length.
                total = contentRange != null && contentRange.contains("/") ? Long.parseLong(contentRange.substring(contentRange.indexOf('/') + 1).trim())
                        : response.code() == 206 ? -1 : done + body.contentLength();
                long before = done;
                try (InputStream in = body.byteStream()) {
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (progressHolder != null) progressHolder.onProgress(done, total);
                    }
                }
                // A non-206 reply is the whole body, so one pass ends the loop. An empty 206 also
                // stops it, so the loop cannot spin.
                if (response.code() != 206 || done == before) break;
            } while (total < 0 || done < total);
        }
        // Only a known size can flag a short download. With the size unknown, the file is kept as
        // received.
        if (total > 0 && done < total) throw new IOException("下载不完整：" + done + "/" + total + " " + url);
    }
}
