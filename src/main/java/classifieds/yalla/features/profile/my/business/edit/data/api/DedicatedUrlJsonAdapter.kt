/*
 * Converts DedicatedUrl to and from a JSON object whose one known key, "model", is delegated to a
 * DedicatedUrlModel adapter taken from the Moshi instance. Other names are skipped along with
 * their values, which keeps the reader aligned for the next key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DedicatedUrlJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DedicatedUrl>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val dedicatedUrlModelAdapter: JsonAdapter<DedicatedUrlModel> =
            moshi.adapter(DedicatedUrlModel::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): DedicatedUrl {
        var model: DedicatedUrlModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "model" is null, the read stops at once. If it is absent, the check after
            // endObject throws instead. If it repeats, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    model = dedicatedUrlModelAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DedicatedUrl(
                model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DedicatedUrl?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        dedicatedUrlModelAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    /**
     * Capacity 34 is the exact result length: 21 for "GeneratedJsonAdapter(", 12 for
     * "DedicatedUrl" and 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("DedicatedUrl").append(')')
    }
}
