/*
 * Reads and writes a LocationFeature as a JSON object with a single key, model. The nested value
 * goes through the adapter that the Moshi instance supplies for LocationModel. Reading loops over
 * the object's names, keeps the last model seen and skips unknown keys. It fails if model is null
 * or absent.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationFeatureJsonAdapter(moshi: Moshi) : JsonAdapter<LocationFeature>() {
  /**
   * selectName returns 0 for model and -1 for any other name, which drives the when branches
   * below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("model")

  private val modelAdapter: JsonAdapter<LocationModel> = moshi.adapter(LocationModel::class.java,
      emptySet(), "model")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LocationFeature" + ")"

  override fun fromJson(reader: JsonReader): LocationFeature {
    var model: LocationModel? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> model = modelAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("model",
            "model", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent model throws only here, after endObject, so the whole object has already been
    // consumed when the error is raised.
    return LocationFeature(
        model = model ?: throw JsonExceptions.missingProperty("model", "model", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationFeature?) {
    // A null value throws, so callers that need to write null must use the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("model")
    modelAdapter.toJson(writer, value_.model)
    writer.endObject()
  }
}
