/*
 * Reads and writes Photogalleries by handing the items array to a Moshi list adapter. That list
 * adapter reads each element through the adapter Moshi resolves for Photogallery. Other keys are
 * skipped, and items must be present and non-null.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PhotogalleriesJsonAdapter(moshi: Moshi) : JsonAdapter<Photogalleries>() {

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * The parameterized List<Photogallery> type makes Moshi build a collection adapter. One
   * malformed element fails the whole list, while [] yields an empty list.
   */
  private val listOfPhotogalleryAdapter: JsonAdapter<List<Photogallery>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Photogallery::class.java), emptySet(),
      "items")

  override fun toString(): String = "GeneratedJsonAdapter(" + "Photogalleries" + ")"

  override fun fromJson(reader: JsonReader): Photogalleries {
    var items: List<Photogallery>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for items throws here, so a Photogalleries never holds a null list.
          items = listOfPhotogalleryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
              "items", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object without an items key fails only at this point, after every other key has been
    // skipped.
    return Photogalleries(
      items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Photogalleries?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listOfPhotogalleryAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
