/*
 * Converts MapClusters to and from JSON as an object with a single "items" array. fromJson skips
 * unknown keys and hands the array to a List<AdPin> adapter from Moshi, which reads each element
 * through the AdPin adapter. A null items value throws as soon as it is read, and a missing key
 * throws after the object closes. An empty array yields an empty list. toJson writes only the
 * "items" key.
 */
package classifieds.yalla.model3.pin

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MapClustersJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MapClusters>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * A parameterized List type lets Moshi pick the AdPin adapter for each element.
   */
  private val listAdapter: JsonAdapter<List<AdPin>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, AdPin::class.java), emptySet(),
      "items")

  /**
   * The capacity 33 is 21 prefix characters, plus 11 for the name, plus 1 for the parenthesis.
   */
  override fun toString(): String = StringBuilder(33).apply {
      append("GeneratedJsonAdapter(").append("MapClusters").append(')')
    }.toString()

  override fun fromJson(reader: JsonReader): MapClusters {
    var items: List<AdPin>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If any element fails in the AdPin adapter, the whole read fails, with no partial list.
        0 -> items = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MapClusters(
        items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  /**
   * A null value throws here, while an empty items list is written as an empty array.
   */
  override fun toJson(writer: JsonWriter, value_: MapClusters?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
