/*
 * Converts FilterCityParamValue to and from a JSON object with the keys id, value, selected, lat
 * and lng. fromJson reads keys in any order into nullable locals, skips unknown keys and only then
 * builds the object. id, value and selected are required and throw on an explicit null or when
 * missing. lat and lng may be null or absent. toJson always writes all five names in a fixed
 * order.
 */
package classifieds.yalla.features.filter.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FilterCityParamValueJsonAdapter(moshi: Moshi) :
  JsonAdapter<FilterCityParamValue>() {
  /**
   * The index returned by selectName follows this order: 0 id, 1 value, 2 selected, 3 lat, 4 lng,
   * and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "value", "selected",
      "lat", "lng")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "value")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "selected")

  /**
   * The boxed Double type lets this adapter return null, and one instance serves both lat and lng.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "lat")

  override fun fromJson(reader: JsonReader): FilterCityParamValue {
    var id: Long? = null
    var value: String? = null
    var selected: Boolean? = null
    var lat: Double? = null
    var lng: Double? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The local stays null until the key is seen, which is how a missing id is told apart
          // from a present one below.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          value = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("value__", "value",
              reader)
        }
        2 -> {
          selected = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("selected",
              "selected", reader)
        }
        3 -> {
          // No null check here, so {"lat":null} and an absent lat both leave lat null.
          lat = doubleAdapter.fromJson(reader)
        }
        4 -> {
          lng = doubleAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of an unrecognised key, including nested objects or arrays,
          // before the next hasNext.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Required fields are checked only after endObject, so a missing id is reported once the full
    // object has been read.
    return FilterCityParamValue(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        value = value ?: throw Util.missingProperty("value__", "value", reader),
        selected = selected ?: throw Util.missingProperty("selected", "selected", reader),
        lat = lat,
        lng = lng
    )
  }

  override fun toJson(writer: JsonWriter, value_: FilterCityParamValue?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("value")
    stringAdapter.toJson(writer, value_.value)
    writer.name("selected")
    booleanAdapter.toJson(writer, value_.selected)
    writer.name("lat")
    // Null coordinates are passed on to the adapter rather than skipped here, so whether a null
    // lat shows up in the output depends on the writer's null handling.
    doubleAdapter.toJson(writer, value_.lat)
    writer.name("lng")
    doubleAdapter.toJson(writer, value_.lng)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("FilterCityParamValue").append(')')
  }
}
