/*
 * Maps ContactEmailFeature to a JSON object holding one required key, model, whose value is read
 * and written by the ContactEmailModel adapter from Moshi. Unrecognised keys are skipped, a
 * repeated model key keeps the last value, and a null or missing model throws.
 */
package classifieds.yalla.model3.profile.business.features.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactEmailFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<ContactEmailFeature>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("model")

    /**
     * The third argument names the property for error reporting; it is not the JSON key.
     */
    private val modelAdapter: JsonAdapter<ContactEmailModel> =
        moshi.adapter(ContactEmailModel::class.java, emptySet(), "model")

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("ContactEmailFeature")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ContactEmailFeature {
        var model: ContactEmailModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"other":1} the loop skips other, model stays null, and missingProperty is thrown.
        return ContactEmailFeature(model = model ?: throw Util.missingProperty("model", "model", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactEmailFeature?) {
        // Null values need the nullSafe wrapper, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value.model)
        writer.endObject()
    }
}
