/*
 * Reads and writes LocationRequest as an object whose only known member, "locations", is a JSON
 * array. A List<LocationItemRequest> adapter handles that array and in turn parses each element.
 * The list is mandatory: an explicit null fails right away, and an absent member fails once the
 * object has been closed.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class LocationRequestJsonAdapter(moshi: Moshi) : JsonAdapter<LocationRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations")

  /**
   * Built with Types.newParameterizedType so Moshi resolves the element type and decodes each
   * array element with an adapter for LocationItemRequest.
   */
  private val nullableListOfLocationItemRequestAdapter:
      JsonAdapter<List<LocationItemRequest>> =
      moshi.adapter<List<LocationItemRequest>>(Types.newParameterizedType(List::class.java,
      LocationItemRequest::class.java), emptySet(), "locations")

  override fun toString(): String = "GeneratedJsonAdapter(LocationRequest)"

  override fun fromJson(reader: JsonReader): LocationRequest {
    var locations: List<LocationItemRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An empty array [] is accepted and gives an empty list; only null is rejected here.
          locations = nullableListOfLocationItemRequestAdapter.fromJson(reader)
          if (locations == null) {
            throw JsonExceptions.unexpectedNull("locations", "locations", reader)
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
    if (locations == null) {
      throw JsonExceptions.missingProperty("locations", "locations", reader)
    }
    return LocationRequest(
        locations = locations
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    nullableListOfLocationItemRequestAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }
}
