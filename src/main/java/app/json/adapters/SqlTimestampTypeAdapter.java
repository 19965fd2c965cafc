/*
 * Gson adapter for java.sql.Timestamp that reuses whatever adapter the Gson instance has for
 * java.util.Date. Reading parses through that adapter and copies the millisecond time into a
 * Timestamp. Writing passes the Timestamp straight to it, which works because Timestamp extends
 * java.util.Date.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

class SqlTimestampTypeAdapter extends TypeAdapter {
    private final TypeAdapter dateAdapter;

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter create(Gson gson, TypeToken<T> type) {
            if (type.getRawType() != Timestamp.class) {
                return null;
            }
            // The Date adapter is looked up when this factory is asked, so any Date handling
            // configured on that Gson instance also governs Timestamps.
            return new SqlTimestampTypeAdapter(gson.getAdapter(Date.class));
        }
    };

    private SqlTimestampTypeAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        write(out, (Timestamp) value);
    }

    @Override
    public Timestamp read(JsonReader in) throws IOException {
        Date date = (Date) this.dateAdapter.read(in);
        // Only millisecond precision carries over from the Date, and a null result from the Date
        // adapter stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public void write(JsonWriter out, Timestamp value) throws IOException {
        this.dateAdapter.write(out, value);
    }
}
