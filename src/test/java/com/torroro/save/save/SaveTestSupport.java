package com.torroro.save.save;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


/** The Save tests' helpers: login, waiting, ffprobe. */
final class SaveTestSupport {
    /** The backend stand-in's base URL (AppTestBase started it); sets what ThisApplication would set. */
    static String baseUrl() {
        config.AppConstants.versionCode = "1";
        config.AppConstants.versionName = "1.0.0";
        com.tencent.mmkv.MMKV.initialize(org.robolectric.RuntimeEnvironment.getApplication());
        return System.getProperty("server.url").replaceAll("/$", "");
    }

    /** Logs in at the stand-in and stores id and token the way the app does; answers the token. */
    static void login(String phone, String password) throws Exception {
        String body = "{\"areaCode\":\"86\",\"mobilePhone\":\"" + phone + "\",\"password\":\"" + password + "\"}";
        String reply = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(baseUrl() + "/us/password/login"))
                .header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body)).build(),
                HttpResponse.BodyHandlers.ofString()).body();
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
        util.AppUtils2.saveLogin(data.get("id").getAsLong(), data.get("token").getAsString());
    }

    /** Runs the main looper until done holds (background threads work meanwhile), at most 60 s. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
        while (!done.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** ffprobe's codec_type of each stream of file, e.g. "video,audio". */
    static String streams(File file) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type", "-of", "csv=p=0",
                file.getPath()).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim().replace("\n", ",");
        p.waitFor();
        return out;
    }
}
