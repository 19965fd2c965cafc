/*
 * Converts Recommends to and from JSON with Moshi. fromJson matches keys by index against the
 * options table, decodes values into nullable locals and checks that every field is present after
 * endObject. It has no optional fields. Item elements are decoded and encoded by the
 * List<Recommendation> adapter taken from the same Moshi instance, so element handling depends on
 * whichever Recommendation adapter that instance supplies. toJson writes the five keys in a fixed
 * order.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendsJsonAdapter(moshi: Moshi) : JsonAdapter<Recommends>() {
    /**
     * Positions 0–4 here are the indices that the when branches in fromJson test.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("background_color",
        "background_color_completed", "left_icon", "left_icon_completed", "items")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "bgColor")

    /**
     * Types.newParameterizedType keeps the element type, which List::class.java alone would lose
     * to erasure, so Moshi can pick an element adapter.
     */
    private val listOfRecommendationAdapter: JsonAdapter<List<Recommendation>> =
        moshi.adapter<List<Recommendation>>(Types.newParameterizedType(List::class.java, Recommendation::class.java),
        emptySet(), "items")

    override fun fromJson(reader: JsonReader): Recommends {
        // Every local must be non-null by the end of the loop, or construction below throws.
        var bgColor: String? = null
        var bgColorCompleted: String? = null
        var leftIcon: String? = null
        var leftIconCompleted: String? = null
        var items: List<Recommendation>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a color or icon fails at once with unexpectedNull, naming
                // both the property and the JSON key.
                0 -> bgColor = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("bgColor", "background_color", reader)
                1 -> bgColorCompleted = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "bgColorCompleted", "background_color_completed", reader)
                2 -> leftIcon = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("leftIcon", "left_icon", reader)
                3 -> leftIconCompleted = stringAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("leftIconCompleted", "left_icon_completed", reader)
                // A null items value is rejected, but an empty array [] is accepted and yields an
                // empty list.
                4 -> items = listOfRecommendationAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object that has the colors and icons but no "items" key throws
        // missingProperty for items.
        return Recommends(
            bgColor = bgColor ?: throw Util.missingProperty("bgColor", "background_color", reader),
            bgColorCompleted = bgColorCompleted ?: throw Util.missingProperty("bgColorCompleted",
                "background_color_completed", reader),
            leftIcon = leftIcon ?: throw Util.missingProperty("leftIcon", "left_icon", reader),
            leftIconCompleted = leftIconCompleted ?: throw Util.missingProperty("leftIconCompleted",
                "left_icon_completed", reader),
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    /**
     * A null argument is rejected; nullable values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: Recommends?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background_color")
        stringAdapter.toJson(writer, value_.bgColor)
        writer.name("background_color_completed")
        stringAdapter.toJson(writer, value_.bgColorCompleted)
        writer.name("left_icon")
        stringAdapter.toJson(writer, value_.leftIcon)
        writer.name("left_icon_completed")
        stringAdapter.toJson(writer, value_.leftIconCompleted)
        writer.name("items")
        // The nested array is written by the list adapter, which delegates each element to the
        // Recommendation adapter.
        listOfRecommendationAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    /**
     * The capacity 32 equals the label length: 21 + 10 + 1 characters.
     */
    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("Recommends").append(')') }
}
