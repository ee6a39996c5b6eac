/*
 * Lets Retrofit turn request and response bodies into Java objects with Gson by fetching a
 * TypeAdapter for each type Retrofit asks about and wrapping it in a request or response
 * converter. Neither method returns null or looks at the annotations, so this factory accepts
 * every type it is offered.
 */
package gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Both converters get the adapter for the declared type from the one Gson this factory
 * holds.
 */
public final class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Each call creates its own Gson.
     */
    public static GsonConverterFactory create() {
        return new GsonConverterFactory(new Gson());
    }

    /**
     * Private, so callers get an instance only through create().
     */
    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // TypeToken.get keeps generic arguments, so List<User> gets a list-of-User adapter rather
        // than a raw List one.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                                  Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
