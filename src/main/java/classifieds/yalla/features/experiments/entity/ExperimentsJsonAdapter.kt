/*
 * Reads and writes Experiments as a JSON object with a single slugs field, using Moshi's
 * List<String> adapter for the value. Reading skips unknown names and rejects an explicit null for
 * slugs. When slugs is absent, it falls back to the Kotlin default of an empty list.
 */
package classifieds.yalla.features.experiments.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Experiments>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "slugs"
    )

    private val nullableListOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "slugs"
    )

    /**
     * Caches the reflected default-argument constructor. Volatile makes the cached value visible
     * across threads, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<Experiments>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Experiments").append(')')
    }

    override fun fromJson(reader: JsonReader): Experiments {
        var slugs1: List<String>? = null
        reader.beginObject()
        // mask0 stays -1 until slugs is read, then becomes 0xfffffffe. That value decides which
        // constructor path runs below.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for slugs throws instead of being stored, so slugs1 is non-null
                    // whenever the mask was changed.
                    slugs1 = nullableListOfStringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("slugs", "slugs", reader)
                    mask0 = 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"slugs":["a"]} takes this branch and yields slugs [a]. {} keeps mask0 at -1
        // and goes through the reflective constructor, which applies the empty-list default.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return Experiments(
                slugs = slugs1!!
            )
        } else {
            val localConstructor: Constructor<Experiments> = this.constructorCache ?:
                Experiments::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorCache = it }
            // Call the synthetic constructor with default arguments and the mask and
            // marker.
            return localConstructor.newInstance(
                slugs1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: Experiments?) {
        // Null values are refused here; a caller must wrap the adapter with nullSafe to write
        // them.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("slugs")
        nullableListOfStringAdapter.toJson(writer, value_.slugs)
        writer.endObject()
    }
}
