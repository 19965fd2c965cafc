/*
 * Converts PhotogalleryRequest to and from a JSON object with photo_list and title keys. The list
 * adapter is built from a parameterized List<PhotogalleryImageRequest> type, so Moshi converts
 * each element through that entry type's own adapter. Reading accepts keys in any order and skips
 * unknown ones. It fails on a null or missing value for either field. Writing emits photo_list
 * before title.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PhotogalleryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PhotogalleryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("photo_list", "title")

  /**
   * newParameterizedType keeps the element type, which a plain List::class.java would lose to
   * erasure.
   */
  private val photoListAdapter: JsonAdapter<List<PhotogalleryImageRequest>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, PhotogalleryImageRequest::class.java),
      emptySet(), "photoList")

  private val titleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PhotogalleryRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PhotogalleryRequest {
    var photoList: List<PhotogalleryImageRequest>? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // The error names both the Kotlin property photoList and the JSON key photo_list, so the
          // message points at both.
          photoList = photoListAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "photoList", "photo_list", reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title",
              "title", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An empty photo_list array passes and gives an empty list. Only an absent key throws here.
    return PhotogalleryRequest(
        photoList = photoList ?: throw JsonExceptions.missingProperty("photoList", "photo_list",
            reader),
        title = title ?: throw JsonExceptions.missingProperty("title", "title", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhotogalleryRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("photo_list")
    photoListAdapter.toJson(writer, value_.photoList)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
