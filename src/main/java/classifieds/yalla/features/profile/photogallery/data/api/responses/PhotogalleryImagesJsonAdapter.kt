/*
 * Reads and writes PhotogalleryImages by delegating its single items array to a Moshi list
 * adapter. That list adapter parses each element with the adapter Moshi resolves for
 * PhotogalleryImage. Unknown keys are skipped, and items is checked only after the object closes.
 */
package classifieds.yalla.features.profile.photogallery.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("unused")
class PhotogalleryImagesJsonAdapter(moshi: Moshi) : JsonAdapter<PhotogalleryImages>() {

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * If any element lacks a description or id, the whole list fails, because the element adapter
   * throws and the collection adapter does not catch it.
   */
  private val listOfPhotogalleryImageAdapter: JsonAdapter<List<PhotogalleryImage>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PhotogalleryImage::class.java), emptySet(),
      "items")

  override fun toString(): String = "GeneratedJsonAdapter(" + "PhotogalleryImages" + ")"

  override fun fromJson(reader: JsonReader): PhotogalleryImages {
    var items: List<PhotogalleryImage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null array is rejected here, while an empty array is accepted.
          items = listOfPhotogalleryImageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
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
    // An object such as {} with no items key fails with missingProperty.
    return PhotogalleryImages(
      items = items ?: throw Util.missingProperty("items", "items", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PhotogalleryImages?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    // Each image is written back through the element adapter, including its description and id.
    listOfPhotogalleryImageAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
