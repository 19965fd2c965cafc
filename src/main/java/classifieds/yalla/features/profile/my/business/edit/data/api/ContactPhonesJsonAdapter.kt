/*
 * Converts ContactPhones to and from a JSON object with the keys "model" and "max_phones". It uses
 * Moshi's adapter for ContactsModel and the primitive int adapter. Both keys are required:
 * fromJson accepts them in any order, skips unknown keys, throws at once on an explicit null, and
 * throws after the object closes if a key never appeared. toJson writes model first, then
 * max_phones.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ContactPhonesJsonAdapter(moshi: Moshi) : JsonAdapter<ContactPhones>() {

    /**
     * Index 0 is "model" and index 1 is "max_phones", matching the when branches below; reordering
     * these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model", "max_phones")

    private val modelAdapter: JsonAdapter<ContactsModel> = moshi.adapter(ContactsModel::class.java,
            emptySet(), "model")

    private val maxPhonesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "maxPhones")

    override fun toString() = buildString(35) {
        append("GeneratedJsonAdapter(").append("ContactPhones").append(')')
    }

    override fun fromJson(reader: JsonReader): ContactPhones {
        reader.beginObject()
        var model: ContactsModel? = null
        var maxPhones: Int? = null
        // Example: {"max_phones": 3, "model": {...}} sets maxPhones to 3 and then model, because
        // matching goes by name, not position.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model",
                        "model", reader)
                1 -> maxPhones = maxPhonesAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("maxPhones",
                        "max_phones", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A null local here means the key never appeared, so the error names both the Kotlin
        // property and its JSON key.
        return ContactPhones(
            model = model ?: throw JsonExceptions.missingProperty("model", "model", reader),
            maxPhones = maxPhones ?: throw JsonExceptions.missingProperty("maxPhones", "max_phones", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ContactPhones?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.name("max_phones")
        maxPhonesAdapter.toJson(writer, value_.maxPhones)
        writer.endObject()
    }
}
