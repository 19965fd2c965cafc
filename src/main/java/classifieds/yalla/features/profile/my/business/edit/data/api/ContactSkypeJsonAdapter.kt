/*
 * Maps ContactSkype to a JSON object with one required "model" key, handled by the Moshi adapter
 * for ValueModel. fromJson skips unknown keys and throws on a null value or a missing key. toJson
 * throws on a null ContactSkype and writes just the "model" key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactSkypeJsonAdapter(moshi: Moshi) : JsonAdapter<ContactSkype>() {

    /**
     * "model" gets index 0; any other name gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val modelAdapter: JsonAdapter<ValueModel> = moshi.adapter(
        ValueModel::class.java, emptySet(), "model")

    override fun toString() = buildString(34) {
        append("GeneratedJsonAdapter(").append("ContactSkype").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactSkype {
        var model: ValueModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated "model" key overwrites the earlier value.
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
        // Presence is checked only after the whole object is read, so "model" may appear anywhere
        // among the other keys.
        return ContactSkype(
            model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactSkype?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }
}
