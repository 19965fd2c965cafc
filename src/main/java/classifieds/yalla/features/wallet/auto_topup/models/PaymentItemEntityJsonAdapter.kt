/*
 * Moshi adapter for PaymentItemEntity that writes the three fields as one JSON object and reads
 * them back by key in any order. Unknown keys are skipped, and null or missing values are
 * rejected. Field values go through per-type adapters taken from Moshi at construction.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PaymentItemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentItemEntity>() {
    /**
     * selectName returns the position of a key in this list, so id is 0, title 1 and selected 2,
     * and any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "selected")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "title")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "selected")

    override fun toJson(writer: JsonWriter, value: PaymentItemEntity?) {
        // This adapter refuses null values, so a caller that needs them wraps it with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("title")
        stringAdapter.toJson(writer, value.title)

        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)

        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): PaymentItemEntity {
        // Each nullable local records whether its key was seen, and a repeated key overwrites the
        // earlier value.
        var id: Long? = null
        var title: String? = null
        var selected: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null fails here at once, while an absent key only fails after
                // the loop.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                2 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                    "selected", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key never seen leaves its local null and throws missingProperty; for example
        // {"id":1,"title":"x"} fails on selected.
        return PaymentItemEntity(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                title = title ?: throw Util.missingProperty("title", "title", reader),
                selected = selected ?: throw Util.missingProperty("selected", "selected", reader)
        )
    }

    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("PaymentItemEntity").append(')')
    }
}
