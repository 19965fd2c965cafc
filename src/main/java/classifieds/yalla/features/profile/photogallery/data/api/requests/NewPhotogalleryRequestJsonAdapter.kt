/*
 * Converts NewPhotogalleryRequest to and from a JSON object holding one "gallery" key. The nested
 * object is handled by the PhotogalleryRequest adapter taken from the Moshi instance. Reading
 * walks the object's names against a prebuilt options table and fails if gallery is null or
 * absent. Writing emits that same single key.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NewPhotogalleryRequestJsonAdapter(moshi: Moshi) : JsonAdapter<NewPhotogalleryRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("gallery")

  private val galleryAdapter: JsonAdapter<PhotogalleryRequest> =
      moshi.adapter(PhotogalleryRequest::class.java, emptySet(), "gallery")

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("NewPhotogalleryRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): NewPhotogalleryRequest {
    var gallery: PhotogalleryRequest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns an index into options, so 0 means "gallery" and -1 means any other
      // name. The order in options must match these branches.
      when (reader.selectName(options)) {
        0 -> {
          gallery = galleryAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("gallery",
              "gallery", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {} or {"other":1} reaches here with gallery still null, so missingProperty throws
    // instead of building an object.
    return NewPhotogalleryRequest(
        gallery = gallery ?: throw JsonExceptions.missingProperty("gallery", "gallery", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: NewPhotogalleryRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("gallery")
    galleryAdapter.toJson(writer, value_.gallery)
    writer.endObject()
  }
}
