/*
 * Converts WalletRefillPredefinedAmounts to and from a JSON object whose only known key is items.
 * The list adapter is requested from Moshi for List<WalletRefillPredefinedAmount>, so each element
 * goes through whatever adapter Moshi holds for that element type. items must be present and
 * non-null, and any other key is skipped.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class WalletRefillPredefinedAmountsJsonAdapter(moshi: Moshi) : JsonAdapter<WalletRefillPredefinedAmounts>() {

private val options: JsonReader.Options = JsonReader.Options.of("items")

/**
 * Types.newParameterizedType keeps the element type that a plain List::class.java would lose. This
 * lets Moshi choose the adapter for each element.
 */
private val listAdapter: JsonAdapter<List<WalletRefillPredefinedAmount>> = moshi.adapter(Types.newParameterizedType(List::class.java, WalletRefillPredefinedAmount::class.java), emptySet(), "items")

/**
 * Capacity 51 equals the final length: 21 for the prefix, 29 for the name and 1 for the
 * parenthesis.
 */
override fun toString(): String = buildString(51) {
    append("GeneratedJsonAdapter(").append("WalletRefillPredefinedAmounts").append(')')
}

override fun fromJson(reader: JsonReader): WalletRefillPredefinedAmounts {
    var items: List<WalletRefillPredefinedAmount>? = null
    reader.beginObject()
    while (reader.hasNext()) {
        when (reader.selectName(options)) {
            0 -> {
                items = listAdapter.fromJson(reader)
                // A JSON null for items throws here. An empty array [] is accepted and yields an
                // empty list.
                if (items == null) {
                    throw Util.unexpectedNull("items", "items", reader)
                }
            }
            -1 -> {
                reader.skipName()
                reader.skipValue()
            }
        }
    }
    reader.endObject()
    // A missing items key throws once the object is closed. No default empty list is supplied.
    if (items == null) {
        throw Util.missingProperty("items", "items", reader)
    }
    return WalletRefillPredefinedAmounts(
            items = items
            )
}

override fun toJson(writer: JsonWriter, value_: WalletRefillPredefinedAmounts?) {
    if (value_ == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value_.items)
    writer.endObject()
}
}
