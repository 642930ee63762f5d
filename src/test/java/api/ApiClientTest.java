/*
 * Drives ApiClient.subscribeMode1 against the local backend and checks where each outcome lands in
 * the HttpCallback. A reply with code "0" reaches onSuccess with its data as JSON, and a refused
 * login reaches onFailure with a message. An unknown token answers "4000" and also reaches the
 * client's delegate, while errors raised before any reply become "1004" for an IOException and
 * "1005" otherwise.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torroro.save.AppTestBase;
import com.torroro.save.model.bean.HttpBean;

import org.junit.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import request.RequestParams;

public class ApiClientTest extends AppTestBase {
    /**
     * JUnit makes a new instance for each test, so both lists start empty and each test reads
     * index 0 of the one it expects.
     */
    private final List<HttpBean> successes = new ArrayList<>(), failures = new ArrayList<>();
    private final HttpCallback callback = new HttpCallback() {
        @Override
        public void onSuccess(HttpBean bean) {
            successes.add(bean);
        }

        @Override
        public void onFailure(HttpBean bean) {
            failures.add(bean);
        }
    };

    private void send(Observable<?> request) {
        ApiClient.getInstance().subscribeMode1(request, callback);
        // Replies come on the main looper, so waitFor idles it until either callback has run,
        // failing after 10 s.
        waitFor(() -> successes.size() + failures.size() > 0);
    }

    @Test
    public void plainJsonRepliesArriveWithTheirDataAsJson() {
        send(ApiService.service.loginWithPassword(RequestParams.create()
                .put("86", "areaCode").put("13800000000", "mobilePhone").put("123456", "password").build()));
        assertEquals("0", successes.get(0).getCode());
        assertTrue(successes.get(0).getDataJson().contains("\"token\""));
    }

    @Test
    public void serverRefusalsGoToOnFailureWithTheirMessage() {
        send(ApiService.service.loginWithPassword(RequestParams.create()
                .put("86", "areaCode").put("13800000000", "mobilePhone").put("wrong", "password").build()));
        assertEquals(0, successes.size());
        assertTrue(failures.get(0).getMessage().length() > 0);
    }

    @Test
    public void anUnknownTokenAnswers4000AndTellsTheLoginExpiredListener() {
        boolean[] told = {false};
        // delegate is shared state on the singleton, so the old value is put back in finally, even
        // if send times out.
        Object before = ApiClient.getInstance().delegate;
        ApiClient.getInstance().delegate = (LoginExpiredListener) () -> told[0] = true;
        try {
            send(ApiService.service.getMemberInfo());
        } finally {
            ApiClient.getInstance().delegate = before;
        }
        assertEquals("4000", failures.get(0).getCode());
        assertTrue(told[0]);
    }

    @Test
    public void networkErrorsAre1004AndOtherErrors1005() {
        send(Observable.error(new IOException("refused")));
        assertEquals("1004", failures.get(0).getCode());
        // Cleared so the second send waits for its own callback instead of returning at once.
        failures.clear();
        send(Observable.error(new IllegalStateException()));
        assertEquals("1005", failures.get(0).getCode());
    }
}
