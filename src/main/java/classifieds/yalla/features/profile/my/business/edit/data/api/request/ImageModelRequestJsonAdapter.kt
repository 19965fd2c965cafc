/*
 * Converts ImageModelRequest to and from a JSON object with a single "id" member. It reads and
 * writes that member through a nullable Long adapter under the same name, and skips any other
 * member on read.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ImageModelRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ImageModelRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(ImageModelRequest)"

  override fun fromJson(reader: JsonReader): ImageModelRequest {
    // Stays null when "id" is absent, and no missing-property check follows, so {} yields an
    // ImageModelRequest with id = null. A repeated "id" keeps the last value read.
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ImageModelRequest(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: ImageModelRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}
