/*
 * Converts one DynamicWalletBalanceItem to and from a JSON object with the keys _id, country,
 * price, sum and undo_on_deactivate. fromJson streams the object key by key into nullable locals
 * and only builds the item once the whole object has been read. At that point any required field
 * that never arrived raises an error. toJson writes the same keys back in a fixed order. A single
 * Long adapter is shared by the id, price and sum fields.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DynamicWalletBalanceItemJsonAdapter(moshi: Moshi) : JsonAdapter<DynamicWalletBalanceItem>() {

    /**
     * selectName returns the position of the matched key in this list, so the order here must
     * match the when branches 0 to 4; note the JSON keys _id and undo_on_deactivate differ from
     * the property names id and undoOnDeactivate.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("_id", "country", "price", "sum", "undo_on_deactivate")

    /**
     * Shared by id, price and sum, since all three are Long values.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "country")

    /**
     * Uses the boxed Boolean class so the adapter can yield null; undoOnDeactivate is the only
     * field allowed to be absent or null.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "undoOnDeactivate")

    override fun fromJson(reader: JsonReader): DynamicWalletBalanceItem {
        reader.beginObject()
        // Every local starts as null, so a null after the loop means the key never appeared in the
        // object.
        var id: Long? = null
        var country: Int? = null
        var price: Long? = null
        var sum: Long? = null
        var undoOnDeactivate: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For an unrecognised key, both the name and its value are skipped, so extra
                    // fields from the server are ignored rather than failing.
                    reader.skipName()
                    reader.skipValue()
                }
                // If the adapter yields null for a required key, parsing fails at once with
                // unexpectedNull, naming both the property and the JSON key. If a key appears
                // twice, the later value overwrites the earlier one.
                0 -> id = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("id", "_id", reader)
                1 -> country = intAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("country", "country", reader)
                2 -> price = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
                3 -> sum = longAdapter.fromJson(reader)
                    ?: throw JsonExceptions.unexpectedNull("sum", "sum", reader)
                // There is no elvis here, so a null or absent undo_on_deactivate simply stays
                // null.
                4 -> undoOnDeactivate = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A required key that was absent fails here with missingProperty. For example,
        // {"_id":1,"country":2,"price":3} fails on sum.
        return DynamicWalletBalanceItem(
            id = id ?: throw JsonExceptions.missingProperty("id", "_id", reader),
            country = country ?: throw JsonExceptions.missingProperty("country", "country", reader),
            price = price ?: throw JsonExceptions.missingProperty("price", "price", reader),
            sum = sum ?: throw JsonExceptions.missingProperty("sum", "sum", reader),
            undoOnDeactivate = undoOnDeactivate
        )
    }

    override fun toJson(writer: JsonWriter, value_: DynamicWalletBalanceItem?) {
        if (value_ == null) {
            // The adapter rejects a null item; callers wanting null output must wrap it with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("_id")
        longAdapter.toJson(writer, value_.id)
        writer.name("country")
        intAdapter.toJson(writer, value_.country)
        writer.name("price")
        longAdapter.toJson(writer, value_.price)
        writer.name("sum")
        longAdapter.toJson(writer, value_.sum)
        // The key is always written, but when undoOnDeactivate is null, Moshi's JsonWriter drops
        // the pair unless serializeNulls is enabled.
        writer.name("undo_on_deactivate")
        booleanAdapter.toJson(writer, value_.undoOnDeactivate)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DynamicWalletBalanceItem)"
}
