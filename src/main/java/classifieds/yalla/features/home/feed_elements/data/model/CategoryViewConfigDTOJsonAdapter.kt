/*
 * Converts CategoryViewConfigDTO to and from a JSON object, handing each field to a Moshi adapter
 * built once in the constructor. fromJson accepts names in any order and keeps the last value when
 * a name repeats. It builds the DTO only after the object closes, so with_photo and lines must
 * both appear with non-null values, while panel_type may be absent or null. toJson writes the
 * three names in a fixed order.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CategoryViewConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CategoryViewConfigDTO>() {
    /**
     * selectName returns the position of a name in this list, so the order here must match the
     * numbered when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("panel_type",
        "with_photo", "lines")

    private val panelTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "panelType")

    private val withPhotoAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "withPhoto")

    private val linesAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "lines")

    /**
     * The capacity 43 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("CategoryViewConfigDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryViewConfigDTO {
        var panelType: String? = null
        var withPhoto: Boolean? = null
        var lines: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> panelType = panelTypeAdapter.fromJson(reader)
                // A name that is present with a null value fails here, while a name that is absent
                // fails later, in the constructor call.
                1 -> withPhoto = withPhotoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "withPhoto", "with_photo", reader)
                2 -> lines = linesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lines",
                    "lines", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CategoryViewConfigDTO(
            panelType = panelType,
            withPhoto = withPhoto ?: throw Util.missingProperty("withPhoto", "with_photo",
                reader),
            lines = lines ?: throw Util.missingProperty("lines", "lines", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CategoryViewConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("panel_type")
        panelTypeAdapter.toJson(writer, value.panelType)
        writer.name("with_photo")
        withPhotoAdapter.toJson(writer, value.withPhoto)
        writer.name("lines")
        linesAdapter.toJson(writer, value.lines)
        writer.endObject()
    }
}
