/*
 * Reads and writes GreetingMessage as a JSON object with the keys "is_active" and "text". fromJson
 * requires is_active: an explicit null raises unexpectedNull immediately, and a missing key raises
 * missingProperty once the object is closed. text may be absent or null, and in either case it
 * stays null. Unknown keys are skipped along with their values.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GreetingMessageJsonAdapter(moshi: Moshi) : JsonAdapter<GreetingMessage>() {

    private val options: JsonReader.Options = JsonReader.Options.of("is_active", "text")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "isActive"
    )

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")

    override fun fromJson(reader: JsonReader): GreetingMessage {
        reader.beginObject()

        var isActive: Boolean? = null
        var text: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // A null from the boolean adapter is rejected here rather than treated as false.
                0 -> isActive = booleanAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("isActive", "is_active", reader)

                1 -> text = stringAdapter.fromJson(reader)

                else -> Unit
            }
        }

        reader.endObject()

        // isActive is checked only after endObject, so a missing key is reported after the whole
        // object has been consumed.
        return GreetingMessage(
            isActive = isActive ?: throw JsonExceptions.missingProperty("isActive", "is_active", reader),
            text = text
        )
    }

    /**
     * Writes the two keys in the same order as the options list.
     */
    override fun toJson(writer: JsonWriter, value: GreetingMessage?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("is_active")
        booleanAdapter.toJson(writer, value.isActive)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GreetingMessage)"
}
