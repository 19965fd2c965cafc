/*
 * Maps Package to and from a JSON object of seven keys. One String adapter serves all six non-null
 * string fields, and a separate nullable adapter handles caption. Reading accepts keys in any
 * order and fills nullable locals. After the object closes, it checks that every field except
 * caption was present; caption may be absent or null and ends up null either way. Writing emits
 * the keys in declaration order.
 */
package classifieds.yalla.model3.payment

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PackageJsonAdapter(moshi: Moshi) : JsonAdapter<Package>() {
    /**
     * Indexes 0 to 6 in this list are the branches matched in fromJson, so reordering the names
     * requires reordering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "caption", "image", "description",
            "price", "currency")
    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.java, kotlin.collections.emptySet(), "id")
    private val nameAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, kotlin.collections.emptySet(), "name")
    /**
     * Declared with a nullable type so that a JSON null caption is stored instead of rejected.
     */
    private val captionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, kotlin.collections.emptySet(),
            "caption")

    override fun fromJson(reader: JsonReader): Package {
        var id: Long? = null
        var name: String? = null
        var caption: String? = null
        var image: String? = null
        var description: String? = null
        var price: String? = null
        var currency: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("id", "id", reader)
                1 -> name = nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("name", "name", reader)
                // There is no null check here: a null caption is valid, and a repeated caption key
                // replaces an earlier one.
                2 -> caption = captionAdapter.fromJson(reader)
                // image, description, price and currency reuse nameAdapter because all are plain
                // strings; price stays text and is not parsed as a number.
                3 -> image = nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("image", "image", reader)
                4 -> description = nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("description", "description",
                        reader)
                5 -> price = nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("price", "price", reader)
                6 -> currency = nameAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currency", "currency", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Each required field missing from the object throws here; for example, an object with
        // only id and name fails on image first, since the checks run in argument order.
        return Package(
            id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            name = name ?: throw JsonExceptions.missingProperty("name", "name", reader),
            caption = caption,
            image = image ?: throw JsonExceptions.missingProperty("image", "image", reader),
            description = description ?: throw JsonExceptions.missingProperty("description", "description", reader),
            price = price ?: throw JsonExceptions.missingProperty("price", "price", reader),
            currency = currency ?: throw JsonExceptions.missingProperty("currency", "currency", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Package?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("caption")
        captionAdapter.toJson(writer, value_.caption)
        writer.name("image")
        nameAdapter.toJson(writer, value_.image)
        writer.name("description")
        nameAdapter.toJson(writer, value_.description)
        writer.name("price")
        nameAdapter.toJson(writer, value_.price)
        writer.name("currency")
        nameAdapter.toJson(writer, value_.currency)
        writer.endObject()
    }

    override fun toString(): String {
        // Capacity 29 is 21 prefix characters, 7 for Package and 1 for the parenthesis.
        return StringBuilder(29).append("GeneratedJsonAdapter(").append("Package").append(')').toString()
    }
}
