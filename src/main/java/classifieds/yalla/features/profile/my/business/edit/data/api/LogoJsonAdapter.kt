/*
 * Reads and writes Logo as a JSON object whose single key "model" holds an ImageModel, parsed and
 * written through Moshi's adapter for that type. Other keys are skipped. A null or missing model
 * makes fromJson throw.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class LogoJsonAdapter(moshi: Moshi) : JsonAdapter<Logo>() {
    private val options = JsonReader.Options.of("model")
    private val modelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java,
        emptySet(), "model")

    override fun fromJson(reader: JsonReader): Logo {
        var model: ImageModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // 0 means "model". -1 covers every other name, whose value is skipped so parsing
            // resumes at the next name.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    model = modelAdapter.fromJson(reader)
                    if (model == null) {
                        throw JsonExceptions.unexpectedNull("model", "model", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Reached only after endObject. If "model" never appeared, the missingProperty error is
        // thrown here.
        return Logo(
                model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Logo?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Logo)"
}
