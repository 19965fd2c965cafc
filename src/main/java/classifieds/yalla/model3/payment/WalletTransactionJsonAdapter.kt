/*
 * Reads and writes WalletTransaction as a JSON object with the keys id, description, sum, currency
 * and created_at, via Moshi. fromJson makes one pass over the object and sends each recognized key
 * to a Long, String or Int adapter built from the Moshi instance at construction. All other keys
 * are skipped. Every field is required: an explicit null throws inside the loop, and an absent key
 * throws once the object is closed. toJson writes the five keys in a fixed order and refuses a
 * null value.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class WalletTransactionJsonAdapter(moshi: Moshi) : JsonAdapter<WalletTransaction>() {

    /**
     * The order sets the branch numbers below: id 0, description 1, sum 2, currency 3 and
     * created_at 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "description", "sum", "currency",
            "created_at")

    /**
     * Shared by id, sum and created_at, which are all Long.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    /**
     * String has no primitive form, so the null check in branch 1 is what turns a JSON null
     * description into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currency")

    /**
     * Capacity 39 equals the final length: 21 for the prefix, 17 for the name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("WalletTransaction").append(')')
    }

    override fun fromJson(reader: JsonReader): WalletTransaction {
        var id: Long? = null
        var description: String? = null
        var sum: Long? = null
        var currency: Int? = null
        var createdAt: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description", reader)
                    }
                }
                2 -> {
                    sum = longAdapter.fromJson(reader)
                    if (sum == null) {
                        throw Util.unexpectedNull("sum", "sum", reader)
                    }
                }
                3 -> {
                    currency = intAdapter.fromJson(reader)
                    if (currency == null) {
                        throw Util.unexpectedNull("currency", "currency", reader)
                    }
                }
                // For {"created_at":12345}, createdAt becomes 12345. The JSON key differs from the
                // property, so the error below names both.
                4 -> {
                    createdAt = longAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "created_at", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Closing the object first means a missing-property error is raised only after every key
        // has been seen. A key that appears late in the object therefore still counts.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (description == null) {
            throw Util.missingProperty("description", "description", reader)
        }
        if (sum == null) {
            throw Util.missingProperty("sum", "sum", reader)
        }
        if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader)
        }
        // The check uses the property name createdAt and the key created_at, matching the null
        // error in branch 4.
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "created_at", reader)
        }
        return WalletTransaction(
                id = id,
                description = description,
                sum = sum,
                currency = currency,
                createdAt = createdAt
                )
    }

    /**
     * A null value is rejected instead of being written as JSON null. Wrap the adapter with
     * nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value_: WalletTransaction?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("sum")
        longAdapter.toJson(writer, value_.sum)
        writer.name("currency")
        intAdapter.toJson(writer, value_.currency)
        writer.name("created_at")
        longAdapter.toJson(writer, value_.createdAt)
        writer.endObject()
    }
}
