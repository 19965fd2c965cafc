/*
 * Reads and writes a SiteLinkFeature as a JSON object with one required key, "model". The
 * SiteLinkModel adapter taken from the Moshi instance handles that key's value. Parsing loops over
 * the object's names, decodes "model" and skips unknown keys, then builds the feature only once
 * the object is closed.
 */
package classifieds.yalla.model3.profile.business.features.sitelink

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class SiteLinkFeatureJsonAdapter(
        moshi: Moshi
) : JsonAdapter<SiteLinkFeature>() {
    private val options: JsonReader.Options = JsonReader.Options.of("model")
    private val modelAdapter: JsonAdapter<SiteLinkModel> = moshi.adapter<SiteLinkModel>(SiteLinkModel::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): SiteLinkFeature {
        var model: SiteLinkModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model", "model", reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "model" key, as in {}, is reported here after endObject; an explicit null was
        // already rejected inside the loop.
        return SiteLinkFeature(model ?: throw JsonExceptions.missingProperty("model", "model", reader))
    }

    override fun toJson(writer: JsonWriter, value: SiteLinkFeature?) = writeValue(writer, value)

    fun writeValue(writer: JsonWriter, value: SiteLinkFeature?) {
        // A null feature is refused rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value.model)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SiteLinkFeature)"
}
