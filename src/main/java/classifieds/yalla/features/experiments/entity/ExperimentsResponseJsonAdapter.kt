/*
 * Reads and writes ExperimentsResponse as a JSON object whose data field is handled by the
 * Experiments adapter obtained from Moshi. Unknown names are skipped. Unlike slugs in Experiments,
 * a JSON null for data is accepted and kept as null.
 */
package classifieds.yalla.features.experiments.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExperimentsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExperimentsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "data"
    )

    private val nullableExperimentsAdapter: JsonAdapter<Experiments?> =
        moshi.adapter(Experiments::class.java, emptySet(), "data")

    /**
     * Holds the reflected constructor after the first read that lacks data, so later such reads
     * skip the lookup.
     */
    @Volatile
    private var constructorCache: Constructor<ExperimentsResponse>? = null

    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("ExperimentsResponse").append(')') }

    override fun fromJson(reader: JsonReader): ExperimentsResponse {
        var data1: Experiments? = null
        reader.beginObject()
        // mask0 changes from -1 only when the data name appears, even if its value is null.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    data1 = nullableExperimentsAdapter.fromJson(reader)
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
        // Example: {"data":null} takes this branch and gives data null. {} or {"x":1} leaves mask0
        // at -1 and builds the response through the reflective constructor with data's default,
        // which is also null.
        if (mask0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return ExperimentsResponse(
                data = data1
            )
        } else {
            val localConstructor: Constructor<ExperimentsResponse> =
                this.constructorCache ?: ExperimentsResponse::class.java.getDeclaredConstructor(
                    Experiments::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorCache = it }
            // Call the synthetic constructor with default arguments and the mask and
            // marker.
            return localConstructor.newInstance(
                data1,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: ExperimentsResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        nullableExperimentsAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
