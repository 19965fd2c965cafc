/*
 * Converts RecommendationCategories objects to and from JSON objects with the keys "title" and
 * "categories". Each value is handed to a Moshi adapter that is fetched once, in the constructor.
 * fromJson accepts the keys in any order, drops unknown keys, and leaves a missing key as null.
 * toJson writes both keys every time.
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.categories.data.model.CategoryDTO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class RecommendationCategoriesJsonAdapter(moshi: Moshi) : JsonAdapter<RecommendationCategories>() {
    /**
     * The position of each key here is the index that selectName returns, so "title" is 0 and
     * "categories" is 1; the when branches in fromJson depend on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "categories")
    private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    private val categoriesAdapter: JsonAdapter<List<CategoryDTO>> = moshi
        .adapter(Types.newParameterizedType(List::class.java, CategoryDTO::class.java), emptySet(), "categories")

    override fun toString(): String = "GeneratedJsonAdapter(RecommendationCategories)"

    override fun fromJson(reader: JsonReader): RecommendationCategories {
        var title: String? = null
        var categories: List<CategoryDTO>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = titleAdapter.fromJson(reader)
                // Nothing checks categories, so a missing key or an explicit JSON null reaches the
                // constructor as null.
                1 -> categories = categoriesAdapter.fromJson(reader)
                else -> {
                    // Both the unknown name and its whole value are consumed, so a key such as
                    // "extra": {"a": 1} is passed over without breaking the loop.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RecommendationCategories(
            title = title,
            categories = categories
        )
    }

    override fun toJson(writer: JsonWriter, value_: RecommendationCategories?) {
        if (value_ == null) {
            // Only non-null values are written; a null value throws here instead of producing JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        titleAdapter.toJson(writer, value_.title)
        writer.name("categories")
        categoriesAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
