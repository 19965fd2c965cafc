/*
 * Gson adapter that converts java.sql.Time to and from text in the 12-hour pattern "hh:mm:ss a",
 * with an AM/PM marker. Milliseconds and the date part are not written, so only hours, minutes and
 * seconds survive a round trip. The static FACTORY supplies a fresh adapter only for that exact
 * type, and the Object-typed write casts its value and delegates to the typed write.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class SqlTimeTypeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY;
    private final DateFormat dateFormat;

    @Override
    public void write(JsonWriter writer, Object value) throws IOException {
        write(writer, (Time) value);
    }

    @Override
    public Time read(JsonReader reader) throws IOException {
        // Locking is needed because the SimpleDateFormat shared by read and write is not
        // thread-safe.
        synchronized (this) {
            // A JSON null is consumed and yields a null Time.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            try {
                return new Time(this.dateFormat.parse(reader.nextString()).getTime());
            } catch (ParseException e) {
                // Unparseable text, such as a 24-hour value without the marker, surfaces as a
                // JsonSyntaxException.
                throw new JsonSyntaxException(e);
            }
        }
    }

    public void write(JsonWriter writer, Time value) throws IOException {
        synchronized (this) {
            writer.value(value == null ? null : this.dateFormat.format((java.util.Date) value));
        }
    }

    static {
        FACTORY = new TypeAdapterFactory() {
            @Override
            public <T> TypeAdapter create(Gson gson, TypeToken<T> typeToken) {
                // Exact class match only; null tells Gson to keep looking for another factory.
                return typeToken.getRawType() == Time.class ? new SqlTimeTypeAdapter() : null;
            }
        };
    }

    private SqlTimeTypeAdapter() {
        this.dateFormat = new SimpleDateFormat("hh:mm:ss a");
    }
}
