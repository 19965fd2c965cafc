/*
 * Converts a Recommendation to and from a JSON object using Moshi. The constructor builds the
 * per-type value adapters once. fromJson walks the object's keys and matches each one by index
 * against the options table. It decodes each value into a local nullable variable and builds the
 * Recommendation only after the object closes, throwing if a required field was never set. toJson
 * writes the six keys in a fixed order through the same adapters.
 */
package classifieds.yalla.features.ad.page.my.edit.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {
    /**
     * Each name's position here is the index that the when branches in fromJson test. For example,
     * 0 is "kind" and 5 is "action_button_visible", so reordering this list means renumbering
     * those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("kind", "min_count", "title",
        "subtitle", "completeText", "action_button_visible")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
        emptySet(), "kind")

    /**
     * The boxed Integer type lets min_count decode to null instead of forcing a primitive int.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "minCount")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "subTitle")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(),
            "actionButtonVisible")

    override fun fromJson(reader: JsonReader): Recommendation {
        // All locals start as null so that a key never seen can be told apart from one that was
        // read; the required ones are checked after the loop.
        var kind: String? = null
        var minCount: Int? = null
        var title: String? = null
        var subTitle: String? = null
        var completeText: String? = null
        var actionButtonVisible: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for kind fails here with unexpectedNull, while a missing
                // kind key fails later with missingProperty.
                0 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind",
                    "kind", reader)
                // A null value and an absent min_count key both leave minCount null, which the
                // model accepts.
                1 -> minCount = nullableIntAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                3 -> subTitle = nullableStringAdapter.fromJson(reader)
                4 -> completeText = nullableStringAdapter.fromJson(reader)
                5 -> actionButtonVisible = booleanAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("actionButtonVisible",
                    "action_button_visible", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, {"kind":"x","title":"t"} reaches this point with actionButtonVisible still
        // null. It throws missingProperty, because none of the three required fields has a
        // default.
        return Recommendation(
            kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
            minCount = minCount,
            title = title ?: throw Util.missingProperty("title", "title", reader),
            subTitle = subTitle,
            completeText = completeText,
            actionButtonVisible = actionButtonVisible ?: throw Util.missingProperty("actionButtonVisible",
                "action_button_visible", reader)
        )
    }

    /**
     * A null argument is rejected; callers writing nullable values must wrap the adapter with
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Recommendation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("kind")
        stringAdapter.toJson(writer, value_.kind)
        writer.name("min_count")
        nullableIntAdapter.toJson(writer, value_.minCount)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("completeText")
        nullableStringAdapter.toJson(writer, value_.completeText)
        writer.name("action_button_visible")
        booleanAdapter.toJson(writer, value_.actionButtonVisible)
        writer.endObject()
    }

    /**
     * The capacity 36 equals the length of the returned label: 21 + 14 + 1 characters.
     */
    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Recommendation").append(')')
    }
}
