/*
 * Reads and writes ContactEmail as a JSON object with one required "model" key and passes its
 * value to the Moshi adapter for ValueModel. fromJson scans the keys, skips any it does not know,
 * and throws if "model" holds null or never appears. toJson rejects a null ContactEmail and
 * otherwise writes that single key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactEmailJsonAdapter(moshi: Moshi) : JsonAdapter<ContactEmail>() {

    /**
     * selectName returns index 0 for "model" and -1 for any other name, which decides the branch
     * taken in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val modelAdapter: JsonAdapter<ValueModel> = moshi.adapter(
        ValueModel::class.java, emptySet(), "model")

    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContactEmail").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactEmail {
        var model: ValueModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If "model" appears twice, each match overwrites the local, so the last value wins.
            when (reader.selectName(options)) {
                0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model",
                        "model", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The missing-key check runs only after endObject, once every key has been seen; an
        // explicit null fails earlier, when it is read.
        return ContactEmail(
            model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactEmail?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}
