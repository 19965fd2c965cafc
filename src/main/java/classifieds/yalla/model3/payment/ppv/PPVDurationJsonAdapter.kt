/*
 * Reads and writes one PPVDuration as a JSON object with the keys id, qnt and default, which map
 * to the id, quantity and isDefault constructor values. Three per-type adapters taken from the
 * supplied Moshi instance do the value work. fromJson collects each value into a local in whatever
 * key order the keys arrive, and builds the object only after the closing brace; toJson writes the
 * three keys in a fixed order.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

internal class PPVDurationJsonAdapter(moshi: Moshi) : JsonAdapter<PPVDuration>() {
    /**
     * The position of each name is the number matched in fromJson (0 is id, 1 is qnt, 2 is
     * default), so reordering this list changes which variable each key fills.
     */
    private val options = JsonReader.Options.of("id", "qnt", "default")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "quantity")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "isDefault")

    override fun fromJson(reader: JsonReader): PPVDuration {
        var id: Long? = null
        var quantity: Int? = null
        var isDefault: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated key overwrites the earlier value, while an explicit JSON null throws
                // at once rather than counting as missing.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> quantity = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("quantity", "qnt", reader)
                2 -> isDefault = booleanAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("isDefault", "default", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never appeared leaves its local null, which raises a missing-property error
        // here.
        return PPVDuration(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            quantity = quantity ?: throw JsonExceptions.missingProperty("quantity", "qnt", reader),
            isDefault = isDefault ?: throw JsonExceptions.missingProperty("isDefault", "default", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PPVDuration?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("qnt")
        intAdapter.toJson(writer, value.quantity)
        writer.name("default")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PPVDuration)"
}
