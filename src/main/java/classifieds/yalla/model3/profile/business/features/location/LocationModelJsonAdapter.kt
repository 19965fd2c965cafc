/*
 * Converts a LocationModel to and from a JSON object holding one array, locations. The list
 * adapter is requested from Moshi by a parameterized List<Location> type, so each element goes
 * through whatever adapter Moshi resolves for Location. Unknown keys are skipped. A null or
 * missing locations array throws, while an empty array yields an empty list.
 */
package classifieds.yalla.model3.profile.business.features.location

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class LocationModelJsonAdapter(moshi: Moshi) : JsonAdapter<LocationModel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("locations")

  /**
   * newParameterizedType keeps the element type Location, which List::class.java alone would lose
   * to erasure.
   */
  private val locationsAdapter: JsonAdapter<List<Location>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Location::class.java),
      emptySet(), "locations")

  override fun toString(): String = "GeneratedJsonAdapter(" + "LocationModel" + ")"

  override fun fromJson(reader: JsonReader): LocationModel {
    var locations: List<Location>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> locations = locationsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("locations",
            "locations", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return LocationModel(
        locations = locations ?: throw JsonExceptions.missingProperty("locations", "locations", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: LocationModel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("locations")
    // Writes the list as a JSON array through the same list adapter that reading uses.
    locationsAdapter.toJson(writer, value_.locations)
    writer.endObject()
  }
}
