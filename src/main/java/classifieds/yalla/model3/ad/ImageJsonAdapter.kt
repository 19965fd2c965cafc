/*
 * Converts JSON objects to and from Image with Moshi, mapping snake_case keys to the Kotlin
 * properties. fromJson reads keys in any order into local nullable variables, then builds the
 * Image once the object is closed. original_url and thumbnail_url must be present and non-null;
 * the other six keys may be absent or null. toJson writes all eight keys in a fixed order. All
 * value conversion is delegated to adapters obtained from the Moshi instance passed to the
 * constructor.
 */
package classifieds.yalla.model3.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class ImageJsonAdapter(moshi: Moshi) : JsonAdapter<Image>() {

    /**
     * selectName returns the index of a name in this list, so the when branches 0 to 7 in fromJson
     * depend on this exact order; reordering the names means renumbering those branches.
     */
    private val options = JsonReader.Options.of("id",
            "original_url",
            "thumbnail_url",
            "original_webp_url",
            "thumbnail_webp_url",
            "height",
            "width",
            "is_main")

    /**
     * One boxed Int adapter is shared by id, height and width, so a JSON null reads as a Kotlin
     * null instead of failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "original")

    /**
     * It has the same type as stringAdapter, but its results are stored without a null check, so
     * the webp URLs stay optional.
     */
    private val webpUrlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "originalWebpUrl")

    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isMain")

    override fun toString(): String = "GeneratedJsonAdapter(Image)"

    override fun fromJson(reader: JsonReader): Image {
        reader.beginObject()
        var id: Int? = null
        var original: String? = null
        var thumbnail: String? = null
        var originalWebpUrl: String? = null
        var thumbnailWebpUrl: String? = null
        var height: Int? = null
        var width: Int? = null
        var isMain: Boolean? = null
        while (reader.hasNext()) {
            // A name that is not in options yields -1.
            when (reader.selectName(options)) {
                // Unknown name: skip it together with its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                // An explicit JSON null here fails at once with unexpectedNull; an absent key is
                // only detected after the loop.
                1 -> original = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("original",
                        "original_url", reader)
                2 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
                        "thumbnail_url", reader)
                3 -> originalWebpUrl = webpUrlAdapter.fromJson(reader)
                4 -> thumbnailWebpUrl = webpUrlAdapter.fromJson(reader)
                5 -> height = intAdapter.fromJson(reader)
                6 -> width = intAdapter.fromJson(reader)
                // If a key appears twice, the later value overwrites the earlier one.
                7 -> isMain = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing required key throws missingProperty, which names both the Kotlin property and
        // the JSON key, for example original and original_url.
        return Image(
                id = id,
                original = original ?: throw Util.missingProperty("original", "original_url",
                        reader),
                thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail_url",
                        reader),
                originalWebpUrl = originalWebpUrl,
                thumbnailWebpUrl = thumbnailWebpUrl,
                height = height,
                width = width,
                isMain = isMain
        )
    }

    override fun toJson(writer: JsonWriter, value_: Image?) {
        // A null Image is rejected here instead of being written as JSON null; callers must wrap
        // the adapter with nullSafe() for nullable values.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("original_url")
        stringAdapter.toJson(writer, value_.original)
        writer.name("thumbnail_url")
        stringAdapter.toJson(writer, value_.thumbnail)
        writer.name("original_webp_url")
        webpUrlAdapter.toJson(writer, value_.originalWebpUrl)
        writer.name("thumbnail_webp_url")
        webpUrlAdapter.toJson(writer, value_.thumbnailWebpUrl)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("is_main")
        booleanAdapter.toJson(writer, value_.isMain)
        writer.endObject()
    }
}
