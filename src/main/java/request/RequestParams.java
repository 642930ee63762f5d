/*
 * Collects a request's fields and writes them as one JSON object when OkHttp sends the body;
 * create() and put() fill it, and build() returns the same object.
 */
package request;

import com.google.gson.Gson;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

/**
 * The JSON body of a request: create(), put(value, key) for each field (value first), build().
 */
public final class RequestParams extends RequestBody {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    /**
     * Insertion order is kept, so put("86","areaCode") then put("138","mobilePhone") writes
     * {"areaCode":"86","mobilePhone":"138"}; putting a key again replaces its value in place.
     */
    private final Map<String, Object> params = new LinkedHashMap<>();

    public static RequestParams create() {
        return new RequestParams();
    }

    public RequestParams put(Object value, String key) {
        params.put(key, value);
        return this;
    }

    public RequestParams build() {
        return this;
    }

    @Override
    public MediaType contentType() {
        return JSON;
    }

    @Override
    public void writeTo(BufferedSink sink) throws java.io.IOException {
        // Serialized at write time, so puts made after build() still appear in the body.
        sink.writeUtf8(new Gson().toJson(params));
    }
}
