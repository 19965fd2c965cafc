/*
 * Reads and writes FeaturesRequest as a JSON object whose only known key, "features", holds a
 * nested object handled by the adapter Moshi resolves for FeaturesUpdateRequest. Unknown keys are
 * skipped while reading. The nested value must be both present and non-null.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeaturesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<FeaturesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "features")

  private val featuresAdapter: JsonAdapter<FeaturesUpdateRequest> =
      moshi.adapter<FeaturesUpdateRequest>(FeaturesUpdateRequest::class.java, emptySet(),
      "features")

  override fun fromJson(reader: JsonReader): FeaturesRequest {
    var features: FeaturesUpdateRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null nested object throws here with the JSON path, before the loop finishes.
        0 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
            "features", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after endObject, so a missing key is reported once the whole object has been
    // consumed.
    return FeaturesRequest(
        features = features ?: throw Util.missingProperty("features", "features", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: FeaturesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("features")
    featuresAdapter.toJson(writer, value.features)
    writer.endObject()
  }

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("FeaturesRequest").append(')') }
}
