/*
 * Converts TempOrder to and from a JSON object with Moshi's streaming API, following the same
 * pattern as the Order adapter but over seven keys. fromJson collects values into locals by
 * options index and skips unknown keys. It then requires that id, currency and box were present
 * and non-null, while the four name and contact fields stay optional. toJson writes all seven keys
 * in a fixed order, matching the names fromJson accepts.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * TempOrder JSON adapter.
 */
class TempOrderJsonAdapter(moshi: Moshi) : JsonAdapter<TempOrder>() {
    /**
     * Positions run from 0 for id to 6 for box and must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "currency", "mobile",
        "address", "first_name", "last_name", "box")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")
    private val boxAdapter: JsonAdapter<Box> = moshi.adapter(Box::class.java, emptySet(), "box")

    /**
     * Any key order is accepted, and a repeated key keeps its last value. A null for id, currency
     * or box throws unexpectedNull right away, while a missing one throws missingProperty after
     * the object closes.
     */
    override fun fromJson(reader: JsonReader): TempOrder {
        var id: String? = null
        var currency: String? = null
        var mobile: String? = null
        var address: String? = null
        var firstName: String? = null
        var lastName: String? = null
        var box: Box? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                2 -> mobile = nullableStringAdapter.fromJson(reader)
                3 -> address = nullableStringAdapter.fromJson(reader)
                // first_name and last_name use the nullable delegate, so a null or missing name
                // gives a TempOrder with null in that property.
                4 -> firstName = nullableStringAdapter.fromJson(reader)
                5 -> lastName = nullableStringAdapter.fromJson(reader)
                6 -> box = boxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("box", "box", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping keeps the reader lined up on the next key when the JSON carries
                    // fields this class does not map.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TempOrder(id ?: throw Util.missingProperty("id", "id", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            mobile, address, firstName, lastName,
            box ?: throw Util.missingProperty("box", "box", reader))
    }

    /**
     * Null input throws NullPointerException. The four optional strings are written as JSON nulls,
     * subject to the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, order: TempOrder?) {
        val nonNullOrder = Objects.requireNonNull<TempOrder>(order, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, nonNullOrder.id)
        writer.name("currency")
        stringAdapter.toJson(writer, nonNullOrder.currency)
        writer.name("mobile")
        nullableStringAdapter.toJson(writer, nonNullOrder.mobile)
        writer.name("address")
        nullableStringAdapter.toJson(writer, nonNullOrder.address)
        writer.name("first_name")
        nullableStringAdapter.toJson(writer, nonNullOrder.firstName)
        writer.name("last_name")
        nullableStringAdapter.toJson(writer, nonNullOrder.lastName)
        writer.name("box")
        boxAdapter.toJson(writer, nonNullOrder.box)
        writer.endObject()
    }

    override fun toString(): String {
        // 31 is the exact length of "GeneratedJsonAdapter(TempOrder)": 21 prefix characters, 9 for
        // TempOrder and 1 closing parenthesis.
        val sb = 31
        return StringBuilder(sb).append("GeneratedJsonAdapter(").append("TempOrder").append(')').toString()
    }
}
