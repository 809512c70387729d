/*
 * A Gson adapter that writes a byte array as a single Base64 string and reads it back. JSON null
 * stays null in both directions.
 */
package com.tordavik.moa.json.command;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Base64;

/**
 * byte[] travels as one Base64 string instead of an array of numbers.
 */
public class ByteArrayTypeAdapter extends TypeAdapter<byte[]> {
    @Override
    public void write(JsonWriter out, byte[] value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // Standard Base64 alphabet with padding; example: bytes 1, 2, 3 become AQID.
            out.value(Base64.getEncoder().encodeToString(value));
        }
    }

    @Override
    public byte[] read(JsonReader in) throws IOException {
        // A null token must be consumed with nextNull, or the reader stays on it.
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return Base64.getDecoder().decode(in.nextString());
    }
}
