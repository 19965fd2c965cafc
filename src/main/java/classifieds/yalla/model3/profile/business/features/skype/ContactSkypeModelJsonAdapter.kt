/*
 * Converts a ContactSkypeModel to and from a JSON object whose single key "value" maps to the
 * skypeNickname property. Reading skips unrelated keys and requires "value" to be present and
 * non-null. Writing emits "value" through the same String adapter.
 */
package classifieds.yalla.model3.profile.business.features.skype

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ContactSkypeModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContactSkypeModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("value")
    /**
     * This lookup is labelled with the property name rather than the JSON key. The error calls
     * below give both names, "skypeNickname" and "value".
     */
    private val skypeNicknameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "skypeNickname")

    override fun fromJson(reader: JsonReader): ContactSkypeModel {
        var skypeNickname: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    skypeNickname = skypeNicknameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("skypeNickname", "value", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {} this throws a missing-property error naming both skypeNickname and its JSON key
        // "value".
        return ContactSkypeModel(skypeNickname ?: throw JsonExceptions.missingProperty("skypeNickname", "value", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactSkypeModel?) = writeValue(writer, value)

    fun writeValue(writer: JsonWriter, value: ContactSkypeModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // This key must match the one read through options, so that a written object reads back
        // unchanged.
        writer.name("value")
        skypeNicknameAdapter.toJson(writer, value.skypeNickname)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactSkypeModel)"
}
