/*
 * Reads and writes ContactEmailModel, mapping the Kotlin property emailAddress to the JSON key
 * value. Only that key is matched and others are skipped. fromJson throws if value is null or
 * never appears.
 */
package classifieds.yalla.model3.profile.business.features.email

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ContactEmailModelJsonAdapter(moshi: Moshi) : JsonAdapter<ContactEmailModel>() {

    private val options: JsonReader.Options =
        JsonReader.Options.of("value")

    /**
     * The property name emailAddress, not the JSON key, labels this lookup for error reporting.
     */
    private val emailAddressAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "emailAddress")

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("ContactEmailModel")
            append(')')
        }

    override fun fromJson(reader: JsonReader): ContactEmailModel {
        var emailAddress: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages cite both names: emailAddress for the property and value for the
                // JSON key.
                0 ->
                    emailAddress = emailAddressAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailAddress",
                        "value",
                        reader
                    )
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"value":"x"} the result holds emailAddress x, and for {} missingProperty is thrown.
        return ContactEmailModel(
            emailAddress = emailAddress ?: throw Util.missingProperty("emailAddress", "value", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactEmailModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writes under value, so the output reads back through the same key that fromJson matches.
        writer.name("value")
        emailAddressAdapter.toJson(writer, value.emailAddress)
        writer.endObject()
    }
}
