package gson;

import bytes.DataBuffer;

import http.BodyConverter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import json.JsonMapper;
import json.ValueAdapter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import stream.JsonTokenWriter;

/**
 * Writes the value as UTF-8 JSON into an in-memory buffer and returns it as a JSON request body.
 */
final class GsonRequestBodyConverter<T> implements BodyConverter {

    private static final MediaType MEDIA_TYPE = MediaType.c("application/json; charset=UTF-8");
    private static final Charset UTF8_CHARSET = Charset.forName("UTF-8");

    private final JsonMapper gson;
    private final ValueAdapter<T> adapter;

    @Override
    public RequestBody convert(Object value) throws IOException {
        DataBuffer buffer = new DataBuffer();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF8_CHARSET);
        JsonTokenWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, (T) value);
        // Closing pushes the writer's buffered characters into the buffer, so it must come before
        // the bytes are read.
        jsonWriter.close();
        return RequestBody.c(MEDIA_TYPE, buffer.readByteString());
    }

    GsonRequestBodyConverter(JsonMapper gson, ValueAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }
}
