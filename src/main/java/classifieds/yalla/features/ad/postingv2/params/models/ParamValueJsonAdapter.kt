/*
 * Converts ParamValue to and from a JSON object with the keys "id" and "value", using Moshi's own
 * adapters for Long and String. Reading fills two nullable locals as the keys appear, skips
 * unknown keys, and builds the object only after both keys were seen. Writing emits both keys in a
 * fixed order.
 */
package classifieds.yalla.features.ad.postingv2.params.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ParamValueJsonAdapter(moshi: Moshi) : JsonAdapter<ParamValue>() {

    /**
     * The key order here fixes the indexes that selectName returns below: 0 for id, 1 for value.
     */
    private val options = JsonReader.Options.of("id", "value")

    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "value")

    override fun fromJson(reader: JsonReader): ParamValue {
        reader.beginObject()
        var _id: Long? = null
        var _value: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                (-1) -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    val result = longAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("id", "id", reader)
                    } else {
                        _id = result
                    }
                }
                1 -> {
                    val result = stringAdapter.fromJson(reader)
                    if (result == null) {
                        throw JsonExceptions.unexpectedNull("value__", "value", reader)
                    } else {
                        _value = result
                    }
                }
            }
        }
        reader.endObject()

        // If a key never appeared, as in {"id": 5}, reading fails here with a missing-property
        // error for value.
        if (_id == null) {
            throw JsonExceptions.missingProperty("id", "id", reader)
        } else if (_value == null) {
            throw JsonExceptions.missingProperty("value__", "value", reader)
        }
        return ParamValue(_id, _value)
    }

    override fun toJson(writer: JsonWriter, value_: ParamValue?) {
        // A null input is rejected rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)

        writer.name("value")
        stringAdapter.toJson(writer, value_.value)

        writer.endObject()
    }

    override fun toString(): String {
        return StringBuilder(32).append("GeneratedJsonAdapter(").append("ParamValue").append(')')
                .toString()
    }
}
