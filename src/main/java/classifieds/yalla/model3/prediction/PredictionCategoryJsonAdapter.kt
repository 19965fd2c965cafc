/*
 * Converts PredictionCategory to and from a JSON object with keys probability, id and children,
 * taking children through a list adapter obtained from moshi. fromJson accepts the keys in any
 * order, rejects explicit nulls and missing required keys, and records in mask0 whether children
 * was seen. If it was, the primary constructor runs. Otherwise a cached reflective constructor
 * lets Kotlin supply the default for children. toJson writes all three keys in a fixed order.
 */
package classifieds.yalla.model3.prediction

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class PredictionCategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PredictionCategory>() {
    /**
     * selectName returns the index of the matched key in this order: 0 for probability, 1 for id
     * and 2 for children; any other key gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("probability", "id", "children")

    private val probabilityAdapter: JsonAdapter<Double> =
        moshi.adapter<Double>(Double::class.javaPrimitiveType, emptySet(), "probability")

    private val idAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "id")

    private val childrenAdapter: JsonAdapter<List<PredictionCategory>> =
        moshi.adapter<List<PredictionCategory>>(Types.newParameterizedType(List::class.java,
            PredictionCategory::class.java), emptySet(), "children")

    @Volatile
    private var constructorRef: Constructor<PredictionCategory>? = null

    override fun fromJson(reader: JsonReader): PredictionCategory {
        var probability: Double? = null
        var id: Long? = null
        var children: List<PredictionCategory>? = null
        // A set bit i means parameter i was not read and takes its default; -1 starts every bit
        // set, and only bit 2 (children) is ever cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null under a present key throws here at once, while an absent key is
                // caught only after the loop.
                0 -> probability = probabilityAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("probability", "probability", reader)
                1 -> id = idAdapter.fromJson(reader) ?:
                        throw JsonExceptions.unexpectedNull("id", "id", reader)
                2 -> {
                    children = childrenAdapter.fromJson(reader) ?:
                            throw JsonExceptions.unexpectedNull("children", "children", reader)
                    // Worked value: -1 and 0xfffffffb gives 0xfffffffb, which is the value the
                    // check after the loop tests for.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With a children key present, mask0 is 0xfffffffb and this branch runs, where the cast
        // holds because children was assigned. Without it, mask0 stays -1 and the else branch
        // runs.
        return if (mask0 == 0xfffffffb.toInt()) {
            PredictionCategory(
                probability = probability ?: throw JsonExceptions.missingProperty("probability", "probability", reader),
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                children = children as List<PredictionCategory>
            )
        } else {
            // This is the Kotlin defaults constructor taking the three fields, an int mask and a
            // marker; with bit 2 set, the null passed for children becomes listOf(). The
            // constructor is looked up once and kept in the @Volatile field.
            val localConstructor = constructorRef ?:
                    PredictionCategory::class.java.getDeclaredConstructor(Double::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, List::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // Required fields are checked before the reflective call, so a missing probability or
            // id throws missingProperty on either path.
            localConstructor.newInstance(
                probability ?: throw JsonExceptions.missingProperty("probability", "probability", reader),
                id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                children,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PredictionCategory?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("probability")
        probabilityAdapter.toJson(writer, value_.probability)
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("children")
        childrenAdapter.toJson(writer, value_.children)
        writer.endObject()
    }

    /**
     * A capacity of 40 equals the length of GeneratedJsonAdapter(PredictionCategory).
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PredictionCategory").append(')') }
}
