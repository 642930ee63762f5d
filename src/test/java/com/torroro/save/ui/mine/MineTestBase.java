package com.torroro.save.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torroro.save.AppTestBase;

import org.robolectric.Robolectric;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import util.AppUtils2;

/** A fresh account per test (registered through the stand-in, logged in as the app saves a login). */
public abstract class MineTestBase extends AppTestBase {
    private static final AtomicInteger NEXT = new AtomicInteger((int) (System.nanoTime() % 9000));
    protected String phone;
    protected String token;

    protected void newUser() throws Exception {
        phone = "1560000" + String.format("%04d", NEXT.incrementAndGet() % 10000);
        post("/us/sms/code/register", "{\"mobilePhone\":\"" + phone + "\"}");
        JsonObject data = post("/us/new/register/phone", "{\"mobilePhone\":\"" + phone + "\",\"password\":\"123456\",\"verifyCode\":\""
                + backend.lastSmsCode(phone) + "\"}").getAsJsonObject("data");
        token = data.get("token").getAsString();
        AppUtils2.saveLogin(data.get("id").getAsLong(), token);
    }

    /** POSTs JSON to the stand-in with the saved token, as the app does; returns the reply envelope. */
    protected JsonObject post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + backend.port() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        if (token != null) c.setRequestProperty("Access-Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Starts the Activity that the last click of from asked for, after checking its class. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T startedFrom(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /** The row view at a position, after laying the list out at phone size. */
    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void pause(long ms) throws InterruptedException {
        Thread.sleep(ms);
    }
}
