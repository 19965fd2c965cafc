/*
 * Reads a Currency from a JSON object with "iso_code" and "name" keys and writes it back in that
 * key order. Each key goes through its own adapter, and unknown keys are skipped. A read throws if
 * either key is missing or explicitly null, so a Currency is never built with a default.
 */
package classifieds.yalla.features.wallet.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CurrencyJsonAdapter(moshi: Moshi) : JsonAdapter<Currency>() {

    private val options: JsonReader.Options = JsonReader.Options.of("iso_code", "name")

    /**
     * The field name passed here is the Kotlin property name, not the JSON key.
     */
    private val isoCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "isoCode")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): Currency {
        var isoCode: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the options order: 0 is "iso_code", 1 is "name" and -1 is any other
            // key.
            when (reader.selectName(this.options)) {
                0 -> {
                    // An explicit null throws at once; if the key repeats, the last value read
                    // wins.
                    isoCode = isoCodeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isoCode", "iso_code", reader)
                }
                1 -> {
                    name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Either property that never appeared is still null here, so missingProperty throws and
        // names both the property and its JSON key.
        return Currency(isoCode ?: throw Util.missingProperty("isoCode", "iso_code", reader),
                name ?: throw Util.missingProperty("name", "name", reader))
    }

    override fun toJson(writer: JsonWriter, value: Currency?) {
        // Null is rejected; wrap the adapter with nullSafe() to write nullable values.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("iso_code")
        isoCodeAdapter.toJson(writer, value.isoCode)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String =
        StringBuilder(30).append("GeneratedJsonAdapter(").append("Currency").append(')').toString()

}
