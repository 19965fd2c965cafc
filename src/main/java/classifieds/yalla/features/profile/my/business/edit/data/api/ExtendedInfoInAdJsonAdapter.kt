/*
 * Reads and writes ExtendedInfoInAd as a JSON object. Because the type has no fields, every key in
 * the input is skipped, and the output is always {}.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtendedInfoInAdJsonAdapter(moshi: Moshi) : JsonAdapter<ExtendedInfoInAd>() {

    /**
     * This options list is empty, so selectName always returns -1 and every key takes the skip
     * branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): ExtendedInfoInAd {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A new empty instance is returned whatever the object contained.
        return ExtendedInfoInAd()
    }

    override fun toJson(writer: JsonWriter, value_: ExtendedInfoInAd?) {
        // A null value throws instead of being written; wrapping the adapter with nullSafe()
        // handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExtendedInfoInAd)"
}
