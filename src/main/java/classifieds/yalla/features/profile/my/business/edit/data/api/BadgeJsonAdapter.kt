/*
 * Converts Badge to and from JSON, where it is always an object with no known keys.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BadgeJsonAdapter(moshi: Moshi) : JsonAdapter<Badge>() {
    /**
     * No names are registered, so selectName returns -1 for every key and each key-value pair is
     * skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): Badge {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A failed selectName leaves the name unread, so it must be skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Badge()
    }

    /**
     * Writes the empty object {} for any non-null Badge. A null value throws unless the adapter is
     * wrapped with nullSafe().
     */
    fun writeValue(writer: JsonWriter, value_: Badge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value_: Badge?) {
        return this.writeValue(writer, value_)
    }

    /**
     * Capacity 27 is the exact length of the result: 21 characters for "GeneratedJsonAdapter(", 5
     * for "Badge" and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 27) {
        append("GeneratedJsonAdapter(")
        append("Badge")
        append(')')
    }
}
