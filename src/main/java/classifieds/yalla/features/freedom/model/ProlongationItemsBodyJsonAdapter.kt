/*
 * Reads and writes ProlongationItemsBody as an object with a single items array, and hands the
 * whole array to a List<ProlongationBody> adapter obtained from the Moshi instance. Unknown keys
 * are skipped. A null items value throws unexpectedNull, and an absent key throws missingProperty
 * once the object is closed.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class ProlongationItemsBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ProlongationItemsBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * The adapter is built from a parameterized List<ProlongationBody> type, so Moshi resolves an
     * adapter for that element type instead of a raw List.
     */
    private val itemsAdapter: JsonAdapter<List<ProlongationBody>> = moshi.adapter<List<ProlongationBody>>(Types.newParameterizedType(List::class.java, ProlongationBody::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): ProlongationItemsBody {
        var items: List<ProlongationBody>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An empty array is accepted and gives an empty list; only null is rejected.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("items", "items", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ProlongationItemsBody(items = items ?: throw JsonErrors.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: ProlongationItemsBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ProlongationItemsBody)"
}
