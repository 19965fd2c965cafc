/*
 * Reads and writes PhotogalleryImageRequest as a JSON object with description, id and image_id
 * keys. One String adapter handles description, and one nullable Int adapter serves both id and
 * image_id. fromJson collects the fields in any order, skips unknown names and requires only
 * description. toJson calls name for all three keys in a fixed order.
 */
package classifieds.yalla.features.profile.photogallery.data.api.requests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PhotogalleryImageRequestJsonAdapter(moshi: Moshi) :
    JsonAdapter<PhotogalleryImageRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("description", "id", "image_id")

  private val descriptionAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "description")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which lets a JSON null come back
   * as null for id and image_id.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("PhotogalleryImageRequest").append(')')
  }

  override fun fromJson(reader: JsonReader): PhotogalleryImageRequest {
    var description: String? = null
    var id: Int? = null
    var imageId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          description = descriptionAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "description", "description", reader)
        }
        1 -> {
          id = idAdapter.fromJson(reader)
        }
        2 -> {
          imageId = idAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":5} throws missingProperty for description, while {"description":"x"} yields
    // null for both id and imageId.
    return PhotogalleryImageRequest(
        description = description ?: throw JsonExceptions.missingProperty("description",
            "description", reader),
        id = id,
        imageId = imageId
    )
  }

  override fun toJson(writer: JsonWriter, value_: PhotogalleryImageRequest?) {
    if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("id")
    // A null id reaches the writer as a null value. Whether that pair appears in the output
    // depends on the writer's serializeNulls setting.
    idAdapter.toJson(writer, value_.id)
    writer.name("image_id")
    idAdapter.toJson(writer, value_.imageId)
    writer.endObject()
  }
}
