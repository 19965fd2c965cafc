/*
 * Converts DynamicFreeAdsLimit to and from JSON through Moshi, with both keys required. fromJson
 * reads names by index from the options list, skips unknown keys, and fails on a key whose value
 * is null or on a key that never appears; toJson writes default then models.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DynamicFreeAdsLimitJsonAdapter(moshi: Moshi): JsonAdapter<DynamicFreeAdsLimit>()  {

    private val options: JsonReader.Options =
        JsonReader.Options.of("default","models")

    private val defaultAdapter: JsonAdapter<Long?> =
        moshi.adapter(Long::class.java, setOf() , "default")

    private val modelsAdapter: JsonAdapter<List<Limits>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Limits::class.java), setOf(), "models")

    override fun toString(): String {
        return StringBuilder(41).append("GeneratedJsonAdapter(")
                .append("DynamicFreeAdsLimit")
                .append(')')
                .toString()
    }

    override fun fromJson(reader: JsonReader): DynamicFreeAdsLimit? {
        var default: Long? = null
        var models: List<Limits>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null, as in "default": null, throws unexpectedNull at once rather
                // than leaving the field unset.
                0 -> default = defaultAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("default", "default", reader)
                1 -> models = modelsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("models", "models", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DynamicFreeAdsLimit(
                default = default ?: throw JsonExceptions.missingProperty("default", "default", reader),
                models = models ?: throw JsonExceptions.missingProperty("models", "models", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: DynamicFreeAdsLimit?) {
        // Null input is refused; callers wanting null in JSON must wrap this adapter with
        // nullSafe().
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        writer.beginObject()
        writer.name("default")
        defaultAdapter.toJson(writer, value_.default)

        writer.name("models")
        modelsAdapter.toJson(writer, value_.models)

        writer.endObject()
    }

}
