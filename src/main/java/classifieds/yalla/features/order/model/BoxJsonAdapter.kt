/*
 * Converts Box values to and from JSON objects with Moshi, mapping the key image_url to imageUrl
 * and the other keys to same-named properties. Reading matches each key by index against a fixed
 * option table and hands the value to a shared String or Long adapter from the Moshi instance.
 * Writing emits all six keys in a fixed order through the same adapters. Every property is
 * required: a JSON null or a missing key throws instead of producing a Box.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class BoxJsonAdapter(moshi: Moshi) : JsonAdapter<Box>() {
    /**
     * The index order here must match the when branches in fromJson: selectName gives 0 for "id"
     * through 5 for "currency", and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "image_url",
            "title",
            "description",
            "price",
            "currency")

    /**
     * One adapter instance serves all five String properties, not only id.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(),
            "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
            emptySet(),
            "price")

    /**
     * Keys may arrive in any order, and each is kept in a nullable local until the object closes.
     * If a key repeats, the last value wins. For example, {"id":"7","price":100} gets through the
     * loop but then throws missingProperty for imageUrl.
     */
    override fun fromJson(reader: JsonReader): Box {
        reader.beginObject()
        var id: String? = null
        var imageUrl: String? = null
        var title: String? = null
        var description: String? = null
        var price: Long? = null
        var currency: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null throws at once, and the error names both the Kotlin
                // property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 ->
                        imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
                                "image_url", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                3 ->
                        description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
                                "description", reader)
                4 -> price = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("price",
                        "price", reader)
                5 ->
                        currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
                                "currency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run in declaration order, so the first absent property in this sequence is
        // the one reported.
        id = id ?: throw Util.missingProperty("id", "id", reader)
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "image_url", reader)
        title = title ?: throw Util.missingProperty("title", "title", reader)
        description = description ?: throw Util.missingProperty("description", "description", reader)
        price = price ?: throw Util.missingProperty("price", "price", reader)
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader)
        return Box(
                id = id,
                imageUrl = imageUrl,
                title = title,
                description = description,
                price = price,
                currency = currency
        )
    }

    /**
     * Keys are written in the same order as the options table.
     */
    override fun toJson(writer: JsonWriter, value: Box?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("image_url")
        stringAdapter.toJson(writer, value.imageUrl)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("description")
        stringAdapter.toJson(writer, value.description)
        writer.name("price")
        longAdapter.toJson(writer, value.price)
        writer.name("currency")
        stringAdapter.toJson(writer, value.currency)
        writer.endObject()
    }

    override fun toString(): String = StringBuilder(25).append("GeneratedJsonAdapter(").append("Box").append(')').toString()
}
