/*
 * Moshi adapter for UploadedImageResponse: fromJson scans one object, sending link and thumbnail
 * to the string adapter and height and width to the int adapter, and builds the response only once
 * the object closes; toJson writes the four keys in that order. Every field is required, so null
 * or absence of any one fails the whole parse.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [UploadedImageResponse]. */
class UploadedImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UploadedImageResponse>() {
  /**
   * Positions here are the codes selectName returns: 0 link, 1 thumbnail, 2 height, 3 width.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("link", "thumbnail", "height", "width")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "link")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "height")

  override fun toString(): String = buildString(43) {
    append("GeneratedJsonAdapter(").append("UploadedImageResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): UploadedImageResponse {
    var link: String? = null
    var thumbnail: String? = null
    var height: Int? = null
    var width: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> link = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("link", "link", reader)
        1 -> thumbnail = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail", "thumbnail", reader)
        2 -> height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height", reader)
        // If width appears twice, the later value replaces the earlier one.
        3 -> width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The checks run in field order, so with both link and width missing the error names link.
    return UploadedImageResponse(
        link = link ?: throw Util.missingProperty("link", "link", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader),
        height = height ?: throw Util.missingProperty("height", "height", reader),
        width = width ?: throw Util.missingProperty("width", "width", reader)
    )
  }

  /**
   * Writing null throws; wrap the adapter with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value_: UploadedImageResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("link")
    stringAdapter.toJson(writer, value_.link)
    writer.name("thumbnail")
    stringAdapter.toJson(writer, value_.thumbnail)
    writer.name("height")
    intAdapter.toJson(writer, value_.height)
    writer.name("width")
    intAdapter.toJson(writer, value_.width)
    writer.endObject()
  }
}
