/*
 * Converts ISOCurrency to and from a JSON object with the keys id and code, handing each value to
 * an adapter taken from the Moshi instance once, at construction. Reading collects the fields into
 * nullable locals in any key order. It builds the object only after the closing brace, so both
 * keys are required.
 */
package classifieds.yalla.model3.currency

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ISOCurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<ISOCurrency>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "code")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, kotlin.collections.emptySet(), "id")
    private val codeAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "code")

    override fun fromJson(reader: JsonReader): ISOCurrency {
        var id: Int? = null
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 or 1 for the option indexes and -1 for any other key, which is
            // then skipped together with its value; a repeated key overwrites the earlier value.
            when (reader.selectName(this.options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> code = codeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ISOCurrency(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            code = code ?: throw JsonExceptions.missingProperty("code", "code", reader)
        )
    }

    /**
     * Null is rejected outright, so nullable values can only be written through the nullSafe
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: ISOCurrency?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("code")
        codeAdapter.toJson(writer, value_.code)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 33 is the exact output length: 21 characters of prefix, 11 for the class name
        // and one parenthesis.
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("ISOCurrency").append(')').toString()
    }
}
