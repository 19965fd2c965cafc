/*
 * Reads and writes Branding as a JSON object whose only known key is "model", and delegates the
 * value to the ImageModel adapter obtained from Moshi. While reading, unknown keys are skipped. A
 * null model throws as soon as it is read, and an absent model throws after the object ends. When
 * a key repeats, its last value wins.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class BrandingJsonAdapter(moshi: Moshi) : JsonAdapter<Branding>() {
    /**
     * Index 0 in this list is the case checked for "model" in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("model")

    private val modelAdapter: JsonAdapter<ImageModel> = moshi.adapter(ImageModel::class.java, emptySet(), "model")

    override fun fromJson(reader: JsonReader): Branding {
        reader.beginObject()
        var model: ImageModel? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit "model": null is rejected right away instead of being treated as
                    // absent.
                    model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "model",
                        "model",
                        reader,
                    )
                }
            }
        }
        reader.endObject()
        // Catches the case where the key never appeared, e.g. {} or {"other":1}.
        if (model == null) {
            throw JsonExceptions.missingProperty("model", "model", reader)
        }
        return Branding(model)
    }

    /**
     * Always emits {"model": ...}. A null Branding throws unless the adapter is wrapped with
     * nullSafe().
     */
    fun writeValue(writer: JsonWriter, value_: Branding?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    override fun toJson(writer: JsonWriter, value_: Branding?) {
        return this.writeValue(writer, value_)
    }

    /**
     * Capacity 30 matches the result: 21 characters for "GeneratedJsonAdapter(", 8 for "Branding"
     * and 1 for ")".
     */
    override fun toString(): String = buildString(capacity = 30) {
        append("GeneratedJsonAdapter(")
        append("Branding")
        append(')')
    }
}
