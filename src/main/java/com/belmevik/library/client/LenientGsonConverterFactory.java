package com.belmevik.library.client;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The response converter of RxApiClient's encrypted-data clients (getClientV2, getClientV3),
 * which have no Scalars converter. A String result is the body's text as sent, so an encrypted
 * payload that is not JSON (e.g. the quiz data of getQuizData) arrives whole; a body that is a
 * JSON string literal is unquoted. Every other type is read by Gson with a lenient reader, and
 * text after the first JSON value is ignored instead of failing the call.
 */
public class LenientGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private LenientGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static LenientGsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new LenientGsonConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (type == String.class) {
            return new Converter<ResponseBody, String>() {
                @Override
                public String convert(ResponseBody body) throws IOException {
                    try {
                        String text = body.string();
                        String trimmed = text.trim();
                        if (trimmed.length() > 1 && trimmed.startsWith("\"") && trimmed.endsWith("\"")) {
                            return gson.fromJson(trimmed, String.class);
                        }
                        return text;
                    } finally {
                        body.close();
                    }
                }
            };
        }
        final TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JsonReader jsonReader = gson.newJsonReader(body.charStream());
                    jsonReader.setLenient(true);
                    return adapter.read(jsonReader);
                } finally {
                    body.close();
                }
            }
        };
    }
}
