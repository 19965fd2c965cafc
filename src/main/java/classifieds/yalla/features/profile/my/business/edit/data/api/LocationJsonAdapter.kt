/*
 * Converts between a JSON object and Location, whose only field is the LocationModel under the key
 * "model". Reading walks the object's names, hands the "model" value to Moshi's LocationModel
 * adapter, skips other names, and builds Location once the object closes. Writing emits the same
 * single key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
    /**
     * selectName returns 0 for "model" and -1 for any name not in this list.
     */
    private val options = JsonReader.Options.of("model")
    private val modelAdapter: JsonAdapter<LocationModel> = moshi.adapter(LocationModel::class.java,
        emptySet(), "model")

    override fun fromJson(reader: JsonReader): Location {
        var model: LocationModel? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated "model" key overwrites the earlier value. Unknown keys are consumed
            // together with their values so the reader stays aligned on the next name.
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
        return Location(
                model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("model")
        modelAdapter.toJson(writer, value_.model)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Location)"
}
