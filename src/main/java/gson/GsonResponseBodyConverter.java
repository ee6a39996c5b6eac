package gson;

import android.util.Log;

import com.evnoro.come.model.common.BaseResponse;

import http.BodyConverter;

import java.io.IOException;

import json.JsonMapper;
import json.JsonReadException;
import json.ValueAdapter;

import okhttp3.ResponseBody;

import stream.JsonTokenReader;

final class GsonResponseBodyConverter<T> implements BodyConverter {
    private final JsonMapper gson;
    private final ValueAdapter<T> adapter;

    @Override
    public T convert(Object value) throws IOException {
        ResponseBody responseBody = (ResponseBody) value;
        JsonTokenReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            T result = adapter.read(jsonReader);
            // 10 is the end-of-document token
            if (jsonReader.peekToken() != 10) {
                throw new JsonReadException("JSON document was not fully consumed.");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonResponseBody", e.getMessage());
            return (T) new BaseResponse<Object>(-1, "", false, false, null);
        } finally {
            // The body is closed on every path, including the fallback.
            responseBody.close();
        }
    }

    GsonResponseBodyConverter(JsonMapper gson, ValueAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
