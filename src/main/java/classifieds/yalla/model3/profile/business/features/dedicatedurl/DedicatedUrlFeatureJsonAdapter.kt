/*
 * Reads and writes DedicatedUrlFeature as a JSON object with one required key, model, and hands
 * the nested value to the DedicatedUrlModel adapter obtained from Moshi. fromJson scans the keys,
 * keeps the last model seen, and rejects a null or absent model. toJson writes the same single
 * key.
 */
package classifieds.yalla.model3.profile.business.features.dedicatedurl

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DedicatedUrlFeatureJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DedicatedUrlFeature>() {

    /**
     * Index 0 in selectName results corresponds to model, and any other key yields -1.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("model")

    private val modelAdapter: JsonAdapter<DedicatedUrlModel> =
        moshi.adapter(DedicatedUrlModel::class.java, emptySet(), "model")

    override fun toString(): String =
        buildString {
            append("GeneratedJsonAdapter(")
            append("DedicatedUrlFeature")
            append(')')
        }

    override fun fromJson(reader: JsonReader): DedicatedUrlFeature {
        var model: DedicatedUrlModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A repeated model key overwrites the earlier value, and an explicit null throws
                // immediately.
                0 -> model = modelAdapter.fromJson(reader) ?: throw Util.unexpectedNull("model", "model", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This is checked only after endObject, so an object like {} throws a missing-property
        // error.
        return DedicatedUrlFeature(model = model ?: throw Util.missingProperty("model", "model", reader))
    }

    override fun toJson(writer: JsonWriter, value: DedicatedUrlFeature?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value.model)
        writer.endObject()
    }
}
