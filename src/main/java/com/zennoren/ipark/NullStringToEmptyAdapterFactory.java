/*
 * Gson type adapter factory that handles only String targets: it wraps Gson's own String adapter
 * so that reading a JSON null yields an empty string, while writing is passed straight to that
 * adapter unchanged.
 */
package com.zennoren.ipark;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson：String 字段遇到 JSON null 时读成 ""，其余（含数字读成字符串）照 Gson 默认处理。
 */
public class NullStringToEmptyAdapterFactory implements TypeAdapterFactory {

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson that this factory does not handle the type, so every
        // non-String type falls through to the other registered factories.
        if (type.getRawType() != String.class) {
            return null;
        }
        // getDelegateAdapter skips this factory, so the delegate is the next String adapter in
        // line and the wrapper never ends up calling itself.
        final TypeAdapter<String> delegate = (TypeAdapter<String>) gson.getDelegateAdapter(this, type);
        return (TypeAdapter<T>) new TypeAdapter<String>() {
            @Override
            public String read(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token has to be consumed before returning, or the reader would
                    // still be positioned on it for the next read.
                    in.nextNull();
                    return "";
                }
                return delegate.read(in);
            }

            @Override
            public void write(JsonWriter out, String value) throws IOException {
                delegate.write(out, value);
            }
        };
    }
}
