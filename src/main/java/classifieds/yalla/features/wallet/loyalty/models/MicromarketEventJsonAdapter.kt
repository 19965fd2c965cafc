/*
 * Converts MicromarketEvent to and from JSON with Moshi, mapping snake_case keys onto the four
 * properties. fromJson walks the object once, sends each key by its index in options to a
 * per-field adapter, then builds the event. toJson writes the same four keys in a fixed order. The
 * field adapters are fetched from the Moshi instance once at construction and reused on every
 * call.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MicromarketEventJsonAdapter(moshi: Moshi) : JsonAdapter<MicromarketEvent>() {
    /**
     * Index order here drives the when branches in fromJson, with 0 for category_id through 3 for
     * show_rewards; reordering the names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("category_id", "current_level", "previous_level", "show_rewards")

    private val categoryIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "categoryId")

    private val currentLevelAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentLevel")

    /**
     * Boxed Integer and Boolean types let previous_level and show_rewards hold null.
     */
    private val previousLevelAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "previousLevel")

    private val showRewardsAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "showRewards")

    override fun fromJson(reader: JsonReader): MicromarketEvent {
        var categoryId: Long? = null
        var currentLevel: Int? = null
        // These start values match the constructor defaults. An absent previous_level gives 0 and
        // an absent show_rewards gives false, but an explicit JSON null is kept as null.
        var previousLevel: Int? = 0
        var showRewards: Boolean? = false

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key fails here at once; a key that is absent is
                // caught only after the loop, by missingProperty.
                0 -> categoryId = categoryIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId", "category_id", reader)
                1 -> currentLevel = currentLevelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentLevel",
                        "current_level", reader)
                2 -> previousLevel = previousLevelAdapter.fromJson(reader)
                3 -> showRewards = showRewardsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // If category_id or current_level never appeared, the builder below throws rather than
        // returning a partial event.
        reader.endObject()
        return MicromarketEvent(
                categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
                currentLevel = currentLevel ?: throw Util.missingProperty("currentLevel", "current_level", reader),
                previousLevel = previousLevel,
                showRewards = showRewards
        )
    }

    override fun toJson(writer: JsonWriter, value_: MicromarketEvent?) {
        // Null input is rejected outright.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        categoryIdAdapter.toJson(writer, value_.categoryId)
        writer.name("current_level")
        currentLevelAdapter.toJson(writer, value_.currentLevel)
        writer.name("previous_level")
        previousLevelAdapter.toJson(writer, value_.previousLevel)
        writer.name("show_rewards")
        showRewardsAdapter.toJson(writer, value_.showRewards)
        writer.endObject()
    }

    /**
     * The result names the target type for debugging.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MicromarketEvent").append(')')
    }
}
