/*
 * Converts PaymentSystemEntity to and from a JSON object with the keys payment_system_id, slug,
 * name, image, selected and items, using adapters taken from the given Moshi instance when the
 * adapter is built. fromJson gathers each key into a nullable local variable and builds the entity
 * only after endObject. A missing or null required field throws. toJson writes all six keys in a
 * fixed order.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

internal class PaymentSystemEntityJsonAdapter(moshi: Moshi) : JsonAdapter<PaymentSystemEntity>() {
    /**
     * The order of these names sets the index that selectName returns, so the branches 0 to 5 in
     * fromJson must follow any reordering.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("payment_system_id", "slug",
            "name", "image", "selected", "items")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")

    /**
     * Shared by slug and image, and fromJson stores its result for both without a null check.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "slug")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
            emptySet(), "selected")

    private val itemsAdapter: JsonAdapter<List<PaymentItemEntity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            PaymentItemEntity::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): PaymentSystemEntity {
        var id: Long? = null
        var slug: String? = null
        var name: String? = null
        var image: String? = null
        var selected: Boolean? = null
        var items: List<PaymentItemEntity>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required field fails right away; the Kotlin name "id" and the
                // JSON name "payment_system_id" both go into the error.
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                        "payment_system_id", reader)
                // If a key repeats, the last value read wins.
                1 -> slug = stringAdapter.fromJson(reader)
                2 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                3 -> image = stringAdapter.fromJson(reader)
                4 -> selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
                        "selected", reader)
                5 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                -1 -> {
                    // An unknown key (-1) has both its name and its value skipped, so the reader
                    // stays in step; {"extra":1} is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws missingProperty here; a missing slug or image
        // just stays null.
        return PaymentSystemEntity(id ?: throw Util.missingProperty("id", "payment_system_id",
                reader), slug, name ?: throw Util.missingProperty("name", "name", reader),
                image, selected ?: throw Util.missingProperty("selected", "selected",
                reader), items ?: throw Util.missingProperty("items", "items", reader))
    }

    override fun toJson(writer: JsonWriter, value: PaymentSystemEntity?) {
        // A null value is rejected instead of being written as JSON null, unless the adapter is
        // wrapped with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("payment_system_id")
        longAdapter.toJson(writer, value.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value.slug)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("image")
        // imageUrl goes out under "image", the same key fromJson reads into image.
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("selected")
        booleanAdapter.toJson(writer, value.selected)
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(41).apply {
        append("GeneratedJsonAdapter(")
                .append("PaymentSystemEntity")
        append(')')
    }.toString()
}
