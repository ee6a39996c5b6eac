/*
 * Reads a response body into the declared type with the Gson adapter and requires that nothing
 * follows the single JSON value. Any exception, including a failed trailing-content check, is
 * logged and answered with a BaseResponse built from -1, an empty string, two falses and null,
 * cast to T, instead of being rethrown.
 */
package gson;

import android.util.Log;

import com.evnoro.come.model.common.BaseResponse;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    @Override
    public T convert(ResponseBody responseBody) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(responseBody.charStream());
        try {
            T result = adapter.read(jsonReader);
            // the whole body must be one document
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("GsonResponseBody", e.getMessage());
            return (T) new BaseResponse<Object>(-1, "", false, false, null);
        } finally {
            // Runs on success, on the fallback path and when the fallback itself throws, so the
            // body is released on every path.
            responseBody.close();
        }
    }

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
