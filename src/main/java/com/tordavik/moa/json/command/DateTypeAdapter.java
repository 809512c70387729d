/*
 * A Gson adapter that writes dates as text in the Format pattern and parses that same pattern
 * back. JSON null maps to null both ways, and unreadable text becomes an IOException.
 */
package com.tordavik.moa.json.command;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates travel as "yyyy-MM-dd HH:mm:ss" strings.
 */
public class DateTypeAdapter extends TypeAdapter<Date> {
    /**
     * Seconds are kept and no zone is written, so both the writer and the reader use their own
     * default time zone.
     */
    public static final String Format = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void write(JsonWriter out, Date value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            // A new formatter on every call, because SimpleDateFormat instances are not
            // thread-safe.
            out.value(new SimpleDateFormat(Format).format(value));
        }
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        String text = in.nextString();
        try {
            return new SimpleDateFormat(Format).parse(text);
        } catch (ParseException e) {
            // Wrapped because read may only throw IOException; the bad text is kept in the
            // message.
            throw new IOException("Bad date: " + text, e);
        }
    }
}
