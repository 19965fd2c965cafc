/*
 * Gathers the java.sql support for the JSON layer. A static initializer checks whether
 * java.sql.Date can be loaded. If it can, the public fields receive two DateType helpers, which
 * turn an already parsed java.util.Date into java.sql.Date or Timestamp, and the three adapter
 * factories. If it cannot, every field is null and SQL_TYPES_SUPPORTED is false, so callers must
 * test the flag before using any field.
 */
package app.json.adapters;

import com.google.gson.internal.bind.DefaultDateTypeAdapter;

import com.google.gson.TypeAdapterFactory;

import java.sql.Date;
import java.sql.Timestamp;

public abstract class SqlTypesSupport {
    public static final boolean SQL_TYPES_SUPPORTED;
    public static DefaultDateTypeAdapter.DateType DATE_FACTORY;
    public static DefaultDateTypeAdapter.DateType TIMESTAMP_FACTORY;
    public static TypeAdapterFactory DATE_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIME_ADAPTER_FACTORY;
    public static TypeAdapterFactory TIMESTAMP_ADAPTER_FACTORY;

    // The java.sql adapters are only set up when the java.sql classes can be loaded
    static {
        boolean sql;
        try {
            // Loading by name turns a missing java.sql into a caught ClassNotFoundException rather
            // than a failure of the class setup.
            Class.forName("java.sql.Date");
            sql = true;
        } catch (ClassNotFoundException e) {
            sql = false;
        }
        SQL_TYPES_SUPPORTED = sql;
        if (sql) {
            // Converts by copying the millisecond time into a new java.sql.Date.
            DATE_FACTORY = new DefaultDateTypeAdapter.DateType(Date.class) {
                @Override
                protected Date deserialize(java.util.Date date) {
                    return new Date(date.getTime());
                }
            };
            // Same conversion for Timestamp; the nanosecond part comes only from the millisecond
            // value.
            TIMESTAMP_FACTORY = new DefaultDateTypeAdapter.DateType(Timestamp.class) {
                @Override
                protected Timestamp deserialize(java.util.Date date) {
                    return new Timestamp(date.getTime());
                }
            };
            // Reuses the singletons held by each adapter class, so every caller shares the same
            // factory objects.
            DATE_ADAPTER_FACTORY = SqlDateTypeAdapter.FACTORY;
            TIME_ADAPTER_FACTORY = SqlTimeTypeAdapter.FACTORY;
            TIMESTAMP_ADAPTER_FACTORY = SqlTimestampTypeAdapter.FACTORY;
        } else {
            DATE_FACTORY = null;
            TIMESTAMP_FACTORY = null;
            DATE_ADAPTER_FACTORY = null;
            TIME_ADAPTER_FACTORY = null;
            TIMESTAMP_ADAPTER_FACTORY = null;
        }
    }
}
