/*
 * Reads and writes ShowConditionsEntity as a JSON object with two string properties, "screen" and
 * "event". fromJson walks the object once, parses each matched value through the shared
 * stringAdapter and records in a bit mask which names appeared. The mask then picks either the
 * plain constructor or a reflective constructor that is looked up once and cached. toJson writes
 * both names in a fixed order.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class ShowConditionsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<ShowConditionsEntity>() {
    /**
     * Index 0 is "screen" and index 1 is "event", which matches the when branches in fromJson, so
     * reordering these names breaks that mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("screen", "event")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "screen")

    @Volatile
    private var cachedConstructor: Constructor<ShowConditionsEntity>? = null

    override fun fromJson(reader: JsonReader): ShowConditionsEntity {
        var screen: String? = null
        var event: String? = null
        // Each cleared bit marks a property that was present in the JSON
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName returns -1 for any name outside options, and both the name and
                    // its value are skipped so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    screen = stringAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    event = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // Clearing bits 0 and 1 of -1 gives -4, so this holds only when both names appeared. With
        // only "screen", the mask stays -2 and the reflective branch runs.
        return if (mask == -4) {
            ShowConditionsEntity(
                screen = screen,
                event = event,
            )
        } else {
            // Missing properties fall back to their defaults via the synthetic constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor = cachedConstructor
            // The field is read once into a local. Concurrent first calls may each look the
            // constructor up, and the last write is kept.
            val constructorToUse = localConstructor ?: ShowConditionsEntity::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            constructorToUse.newInstance(
                screen,
                event,
                mask,
                null,
            )
        }
    }

    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("ShowConditionsEntity").append(')')
    }

    override fun toJson(writer: JsonWriter, value_: ShowConditionsEntity?) {
        // A null value is rejected outright; the thrown message asks for nullSafe() to be used
        // when nulls must be written.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("screen")
        stringAdapter.toJson(writer, value_.screen)

        writer.name("event")
        stringAdapter.toJson(writer, value_.event)

        writer.endObject()
    }
}
