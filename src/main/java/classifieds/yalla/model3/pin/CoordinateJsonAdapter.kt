/*
 * Converts Coordinate to and from JSON under the keys "geohash", "lat" and "lng". fromJson matches
 * names against the options table, skips unknown keys, and stores each value in a nullable local.
 * Once the object ends, it builds the Coordinate through the primary constructor. Because no
 * parameter has a default, no mask or reflective constructor is needed. Both lat and lng must be
 * present and non-null, while geohash may be missing or null.
 */
package classifieds.yalla.model3.pin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CoordinateJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Coordinate>() {
  /**
   * The name positions are the indexes that selectName returns for the branches 0 to 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("geohash", "lat", "lng")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "geoHash")

  /**
   * This one adapter serves both lat and lng.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "lat")

  /**
   * The capacity 32 equals 21 prefix characters, plus 10 for the name, plus 1 for the parenthesis.
   */
  override fun toString(): String = StringBuilder(32).apply {
      append("GeneratedJsonAdapter(").append("Coordinate").append(')')
    }.toString()

  /**
   * lat and lng start as null so that an absent key can be detected after the loop.
   */
  override fun fromJson(reader: JsonReader): Coordinate {
    reader.beginObject()
    var lat: Double? = null
    var lng: Double? = null
    var geoHash: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> geoHash = stringAdapter.fromJson(reader)
        // An explicit JSON null for lat or lng throws at once; a missing key throws later, when
        // the Coordinate is built.
        1 -> lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
        2 -> lng = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Coordinate(
        geoHash = geoHash,
        lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
        lng = lng ?: throw Util.missingProperty("lng", "lng", reader)
    )
  }

  /**
   * A null coordinate is rejected; the nullSafe wrapper is the way to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: Coordinate?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("geohash")
    stringAdapter.toJson(writer, value_.geoHash)
    writer.name("lat")
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }
}
