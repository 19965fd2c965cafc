/*
 * Reads and writes LocationItemRequest as a JSON object with "address", "lng" and "lat". fromJson
 * collects each known member into a nullable local, skips the others, then requires both
 * coordinates before building the object. toJson writes all three names in a fixed order, whatever
 * order they were read in.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class LocationItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LocationItemRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("address", "lng", "lat")

  private val addressAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "address")

  /**
   * Shared by lng and lat, both of which are non-null Doubles.
   */
  private val doubleAdapter: JsonAdapter<Double> =
      moshi.adapter<Double>(Double::class.java, emptySet(), "lng")

  override fun toString(): String = "GeneratedJsonAdapter(LocationItemRequest)"

  override fun fromJson(reader: JsonReader): LocationItemRequest {
    var address: String? = null
    var lng: Double? = null
    var lat: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // address may be JSON null or absent, and then it stays null.
        0 -> address = addressAdapter.fromJson(reader)
        1 -> {
          lng = doubleAdapter.fromJson(reader)
          if (lng == null) {
            throw JsonExceptions.unexpectedNull("lng", "lng", reader)
          }
        }
        2 -> {
          lat = doubleAdapter.fromJson(reader)
          if (lat == null) {
            throw JsonExceptions.unexpectedNull("lat", "lat", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Runs after the object is closed, so a coordinate absent from the input fails here. When both
    // are missing, lng is checked first and names the error, e.g. {"address":"x"} reports lng.
    if (lng == null) {
      throw JsonExceptions.missingProperty("lng", "lng", reader)
    }
    if (lat == null) {
      throw JsonExceptions.missingProperty("lat", "lat", reader)
    }
    return LocationItemRequest(
        address = address,
        lng = lng,
        lat = lat
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationItemRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.endObject()
  }
}
