/*
 * Converts ConfigDTO to and from JSON by reading the single category_view name and passing its
 * value to the Moshi adapter for CategoryViewConfigDTO. Other names are skipped, and an empty
 * object yields a ConfigDTO whose categoryView is null.
 */
package classifieds.yalla.features.home.feed_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConfigDTOJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConfigDTO>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_view")

    private val categoryViewAdapter: JsonAdapter<CategoryViewConfigDTO?> =
        moshi.adapter(CategoryViewConfigDTO::class.java, emptySet(), "categoryView")

    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("ConfigDTO").append(')')
    }

    override fun fromJson(reader: JsonReader): ConfigDTO {
        var categoryView: CategoryViewConfigDTO? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the name repeats, the last value wins, and a JSON null gives null because
                // this field has no required check.
                0 -> categoryView = categoryViewAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ConfigDTO(
            categoryView = categoryView
        )
    }

    /**
     * The null check covers only the outer value; a null categoryView is passed on to the nested
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value: ConfigDTO?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_view")
        categoryViewAdapter.toJson(writer, value.categoryView)
        writer.endObject()
    }
}
