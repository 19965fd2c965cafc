/*
 * Converts FreedomAdvertisement to and from JSON with Moshi. fromJson accepts keys in any order
 * and matches each one by index against the options table. It hands each value to a typed adapter
 * and skips unknown keys. Required fields fail when they are explicitly null or missing by the
 * end, while ad_id may be either. toJson writes the six keys in a fixed order through the same
 * adapters.
 */
package classifieds.yalla.features.freedom.model

import classifieds.yalla.model3.ad.Image
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class FreedomAdvertisementJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomAdvertisement>() {
    /**
     * Each index here must line up with the when branches in fromJson (0 = id through 5 = images);
     * reordering one without the other would route values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "friendly_id",
            "ad_id",
            "title",
            "description",
            "images")

    /**
     * This one String adapter is reused for id, title and description.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
            "id")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            setOf(), "friendlyId")

    /**
     * The boxed Long type lets a JSON null decode to null, unlike longAdapter, which serves the
     * required friendly_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            setOf(), "adId")

    private val imagesAdapter: JsonAdapter<List<Image>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            Image::class.java), setOf(), "images")

    override fun fromJson(reader: JsonReader): FreedomAdvertisement {
        var id: String? = null
        var friendlyId: Long? = null
        var _adId: Long? = null
        var title: String? = null
        var description: String? = null
        var images: List<Image>? = null

        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options. The name and its value are then
            // both consumed, so a key like "price": 5 is ignored without breaking the read.
            when (reader.selectName(options)) {
                // unexpectedNull covers a key that is present but null. A key that never appears
                // is caught later by missingProperty.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> friendlyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyId",
                        "friendly_id", reader)
                2 -> _adId = nullableLongAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                        "title", reader)
                4 -> description = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("description", "description", reader)
                5 -> images = imagesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("images",
                        "images", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Missing-key checks run only after the whole object is read, because keys may arrive in
        // any order.
        return FreedomAdvertisement(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                friendlyId = friendlyId ?: throw Util.missingProperty("friendlyId", "friendly_id",
                        reader),
                adId = _adId,
                title = title ?: throw Util.missingProperty("title", "title", reader),
                description = description ?: throw Util.missingProperty("description", "description",
                        reader),
                images = images ?: throw Util.missingProperty("images", "images", reader))
    }

    override fun toJson(writer: JsonWriter, value_: FreedomAdvertisement?) {
        // A null top-level value is rejected here; writing nullable values needs the adapter
        // wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("friendly_id")
        longAdapter.toJson(writer, value_.friendlyId)
        writer.name("ad_id")
        nullableLongAdapter.toJson(writer, value_.adId)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("images")
        imagesAdapter.toJson(writer, value_.images)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(FreedomAdvertisement)"
    }
}
