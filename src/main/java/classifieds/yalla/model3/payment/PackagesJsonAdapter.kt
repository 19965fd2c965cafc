/*
 * Reads and writes Packages as an object whose items array is handled element by element, through
 * a list adapter obtained from Moshi for Package.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PackagesJsonAdapter(moshi: Moshi) : JsonAdapter<Packages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * The parameterized List<Package> type lets Moshi supply a collection adapter that delegates
     * each element to the Package adapter.
     */
    private val itemsAdapter: JsonAdapter<List<Package>> =
            moshi.adapter<List<Package>>(Types.newParameterizedType(List::class.java, Package::class.java),
            kotlin.collections.emptySet(), "items")

    override fun fromJson(reader: JsonReader): Packages {
        var items: List<Package>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A null items value throws; an empty array yields an empty list and is accepted.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing items key throws only after the whole object has been consumed.
        return Packages(
            items = items ?: throw JsonExceptions.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Packages?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 30 matches 21 prefix characters, 8 for Packages and the closing parenthesis.
        return StringBuilder(30).append("GeneratedJsonAdapter(").append("Packages").append(')').toString()
    }
}
