/*
 * Gson adapter that converts java.sql.Date to and from text in the pattern "MMM d, yyyy", so only
 * the calendar day survives a round trip and the time of day is lost. The static FACTORY supplies
 * a fresh adapter only for that exact type. Both read and write go through one shared DateFormat.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class SqlDateTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY;
    private final DateFormat dateFormat;

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (Date) value);
    }

    @Override
    public Date read(JsonReader in) throws IOException {
        // SimpleDateFormat is not thread-safe, so read and write lock on the adapter while they
        // use the shared format.
        synchronized (this) {
            // A JSON null is consumed so the reader moves past it, and it maps to a null Date.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            try {
                return new Date(this.dateFormat.parse(in.nextString()).getTime());
            } catch (ParseException e) {
                // Wraps parse failures in Gson's own syntax exception.
                throw new JsonSyntaxException(e);
            }
        }
    }

    public void write(JsonWriter out, Date value) throws IOException {
        synchronized (this) {
            out.value(value == null ? null : this.dateFormat.format((java.util.Date) value));
        }
    }

    static {
        FACTORY = new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter create(Gson gson, TypeToken<T> typeToken) {
                // Compares the exact class, so subclasses of java.sql.Date are not matched;
                // returning null lets Gson try other factories.
                return typeToken.getRawType() == Date.class ? new SqlDateTypeAdapter() : null;
            }
        };
    }

    private SqlDateTypeAdapter() {
        // Built with the default locale, so the month names that are written and accepted depend
        // on it.
        this.dateFormat = new SimpleDateFormat("MMM d, yyyy");
    }
}
