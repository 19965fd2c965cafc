/*
 * Reads and writes a ContactSkypeFeature as a JSON object whose only recognised key, "model",
 * holds a ContactSkypeModel. The adapter the Moshi instance supplies handles that value. The
 * options table and nested adapter are created once per instance and reused by every read and
 * write.
 */
package classifieds.yalla.model3.profile.business.features.skype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ContactSkypeFeatureJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContactSkypeFeature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model")
    private val modelAdapter: JsonAdapter<ContactSkypeModel> = moshi.adapter<ContactSkypeModel>(ContactSkypeModel::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): ContactSkypeFeature {
        var model: ContactSkypeModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is the only possible match because the options list holds one name; any
            // other key yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both a null and an absent "model" end in a thrown exception, so a feature is never built
        // without a model.
        return ContactSkypeFeature(model ?: throw JsonExceptions.missingProperty("model", "model", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactSkypeFeature?) = writeValue(writer, value)

    fun writeValue(writer: JsonWriter, value: ContactSkypeFeature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactSkypeFeature)"
}
