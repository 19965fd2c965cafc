/*
 * Reads and writes Recommendation as JSON. It maps "button" to actionButtons and reads "color",
 * "description" and "isReady" under the same names. actionButtons and isReady are required: an
 * explicit JSON null throws unexpectedNull while reading, and a missing key throws missingProperty
 * after the object is closed. color and description stay nullable. One String adapter handles both
 * color and description.
 */
package classifieds.yalla.features.profile.efficiency.models

import classifieds.yalla.features.messenger.data.api.responses.DeeplinkActionButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RecommendationJsonAdapter(moshi: Moshi) : JsonAdapter<Recommendation>() {
    /**
     * The key order fixes the selectName indices 0 to 3 used in fromJson, so "button" is 0 and
     * "isReady" is 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("button", "color", "description", "isReady")
    /**
     * The JSON key "button" holds a list, which is read into actionButtons.
     */
    private val actionButtonsAdapter: JsonAdapter<List<DeeplinkActionButton>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, DeeplinkActionButton::class.java),
        emptySet(), "actionButtons"
    )
    private val colorAdapter: JsonAdapter<String?> = moshi
        .adapter(String::class.java, emptySet(), "color")
    /**
     * This adapter is built for the primitive boolean type, and each read result is still checked
     * for null below.
     */
    private val isReadyAdapter: JsonAdapter<Boolean> = moshi
        .adapter(Boolean::class.javaPrimitiveType, emptySet(), "isReady")

    override fun toString(): String = "GeneratedJsonAdapter(Recommendation)"

    override fun fromJson(reader: JsonReader): Recommendation {
        var actionButtons: List<DeeplinkActionButton>? = null
        var color: String? = null
        var description: String? = null
        // The boxed Boolean? lets the code tell a missing "isReady" key apart from a false value.
        var isReady: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> actionButtons = actionButtonsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("actionButtons", "button", reader)
                1 -> color = colorAdapter.fromJson(reader)
                // The description is read with colorAdapter because both fields are nullable
                // strings.
                2 -> description = colorAdapter.fromJson(reader)
                3 -> isReady = isReadyAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("isReady", "isReady", reader)
                else -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Recommendation(
            actionButtons = actionButtons ?: throw Util.missingProperty("actionButtons", "button", reader),
            color = color,
            description = description,
            isReady = isReady ?: throw Util.missingProperty("isReady", "isReady", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Recommendation?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("button")
        actionButtonsAdapter.toJson(writer, value_.actionButtons)
        writer.name("color")
        colorAdapter.toJson(writer, value_.color)
        writer.name("description")
        // The description is written with the same String adapter that was used for reading it.
        colorAdapter.toJson(writer, value_.description)
        writer.name("isReady")
        // isReady is always present on the object, so it is written as a plain boolean.
        isReadyAdapter.toJson(writer, value_.isReady)
        writer.endObject()
    }
}
