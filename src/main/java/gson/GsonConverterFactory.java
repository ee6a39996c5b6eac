package gson;

import http.BodyConverter;
import http.RestClient;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import json.JsonMapper;
import json.ValueAdapter;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import reflect.TypeDescriptor;

/**
 * Both converters get the adapter for the declared type from the one JsonMapper this factory
 * holds.
 */
public final class GsonConverterFactory extends BodyConverter.Factory {
    private final JsonMapper gson;

    /**
     * Each call creates its own JsonMapper.
     */
    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new JsonMapper());
    }

    private GsonConverterFactory(JsonMapper gson) {
        this.gson = gson;
    }

    @Override
    public BodyConverter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, RestClient retrofit) {
        // The adapter is looked up once per converter, so convert itself does no type lookup.
        ValueAdapter<?> adapter = gson.getAdapter(TypeDescriptor.of(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public BodyConverter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                  RestClient retrofit) {
        ValueAdapter<?> adapter = gson.getAdapter(TypeDescriptor.of(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
