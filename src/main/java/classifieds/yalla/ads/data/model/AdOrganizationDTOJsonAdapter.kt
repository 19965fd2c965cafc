/*
 * Converts AdOrganizationDTO to and from a JSON object whose four keys, "id", "name", "image_url"
 * and "description", are all optional strings. A single nullable string adapter reads and writes
 * every field. fromJson passes null for any key it did not see and calls the constructor directly,
 * with no default handling.
 */
package classifieds.yalla.ads.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [AdOrganizationDTO]. */
class AdOrganizationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<AdOrganizationDTO>() {
  /**
   * The index order matches the when branches: "image_url" is index 2 and fills imageUrl.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "image_url", "description")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * 39 = a 21-character prefix + a 17-character type name + the closing bracket.
   */
  override fun toString(): String = buildString(39) {
    append("GeneratedJsonAdapter(").append("AdOrganizationDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): AdOrganizationDTO {
    var id: String? = null
    var name: String? = null
    var imageUrl: String? = null
    var description: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> name = nullableStringAdapter.fromJson(reader)
        2 -> imageUrl = nullableStringAdapter.fromJson(reader)
        3 -> description = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys and their values are dropped, so an object with none of the four keys
          // yields a DTO whose fields are all null.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AdOrganizationDTO(
        id = id,
        name = name,
        imageUrl = imageUrl,
        description = description
    )
  }

  override fun toJson(writer: JsonWriter, value_: AdOrganizationDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.endObject()
  }
}
