/*
 * Converts a Location to and from a JSON object with the keys address, lat and lng. One String
 * adapter and one Double adapter, both from the Moshi instance, serve the three fields, and lat
 * and lng share the Double adapter. fromJson collects the fields in any key order into nullable
 * locals. It builds the Location only if all three were present and non-null. toJson writes them
 * in a fixed order.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(moshi: Moshi) : JsonAdapter<Location>() {
  /**
   * Index order here fixes the when branches below: 0 is address, 1 is lat, 2 is lng.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("address", "lat", "lng")

  private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "address")

  /**
   * Although it is named for lat, this adapter is also used for lng, since both are plain Double
   * fields.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java, emptySet(),
      "lat")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Location" + ")"

  override fun fromJson(reader: JsonReader): Location {
    var address: String? = null
    var lat: Double? = null
    var lng: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so lat 1.0 followed by lat 2.0 yields 2.0.
      when (reader.selectName(options)) {
        0 -> address = addressAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("address",
            "address", reader)
        1 -> lat = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lat", "lat",
            reader)
        2 -> lng = doubleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("lng", "lng",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The missing-field checks run in argument order, so with both address and lat absent the
    // error names address.
    return Location(
        address = address ?: throw JsonExceptions.missingProperty("address", "address", reader),
        lat = lat ?: throw JsonExceptions.missingProperty("lat", "lat", reader),
        lng = lng ?: throw JsonExceptions.missingProperty("lng", "lng", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: Location?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("address")
    addressAdapter.toJson(writer, value_.address)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
