/*
 * Moshi adapter that converts PostingLocation to and from a JSON object with numeric lat and lng
 * fields. Reading matches keys against a prebuilt options table and ignores any other keys. Both
 * fields are required and may not be null. Writing emits both fields in a fixed order.
 */
package classifieds.yalla.features.location

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostingLocationJsonAdapter(moshi: Moshi) : JsonAdapter<PostingLocation>() {
  /**
   * The order here sets the selectName results: 0 for lat and 1 for lng.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lat", "lng")

  /**
   * One Double adapter serves both fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
      emptySet(), "lat")

  override fun fromJson(reader: JsonReader): PostingLocation {
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        // An explicit JSON null throws at once, before the object is finished.
        0 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lat", "lat", reader)
        1 -> lng = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that is absent throws only after the whole object has been consumed.
    return PostingLocation(
        lat = lat ?: throw JsonExceptions.missingProperty("lat", "lat", reader),
        lng = lng ?: throw JsonExceptions.missingProperty("lng", "lng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostingLocation?) {
    if (value_ == null) {
      // Top-level nulls are rejected here; callers need nullSafe() for them.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }

  /**
   * The capacity 37 only presizes the builder.
   */
  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("PostingLocation").append(')')
  }
}
