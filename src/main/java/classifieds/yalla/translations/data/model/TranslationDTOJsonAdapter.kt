/*
 * Moshi adapter that reads and writes a TranslationDTO as a JSON object with the keys identifier,
 * updated_at and translation. Reading walks the object once, keeps each known field in a nullable
 * local and skips any other key. It builds the DTO only after endObject, and a JSON null or a
 * missing key throws. Writing emits the three keys in that fixed order and rejects a null DTO.
 */
package classifieds.yalla.translations.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [TranslationDTO]. */
class TranslationDTOJsonAdapter(moshi: Moshi) : JsonAdapter<TranslationDTO>() {
  /**
   * selectName returns the position in this list, so 0 is identifier, 1 is updated_at and 2 is
   * translation, and the when branches in fromJson depend on that order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("identifier", "updated_at", "translation")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "identifier")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "updatedAt")

  /**
   * The capacity of 36 fits "GeneratedJsonAdapter(TranslationDTO)" exactly: 21 + 14 + 1
   * characters.
   */
  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TranslationDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): TranslationDTO {
    var identifier: String? = null
    var updatedAt: Long? = null
    var translation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means the name matched none of the options.
      when (reader.selectName(options)) {
        // A JSON null throws at once, and the error names both the Kotlin property and the JSON
        // key, for example updatedAt and updated_at.
        0 -> identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("identifier", "identifier", reader)
        1 -> updatedAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("updatedAt", "updated_at", reader)
        2 -> translation = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("translation", "translation", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects or arrays under the unknown key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Presence is checked only here, so a repeated key keeps its last value and a key that never
    // appeared throws missingProperty.
    return TranslationDTO(
        identifier = identifier ?: throw Util.missingProperty("identifier", "identifier", reader),
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", reader),
        translation = translation ?: throw Util.missingProperty("translation", "translation", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: TranslationDTO?) {
    if (value_ == null) {
      // Nullable values must go through nullSafe(), which handles null before this method is
      // reached.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("identifier")
    stringAdapter.toJson(writer, value_.identifier)
    writer.name("updated_at")
    longAdapter.toJson(writer, value_.updatedAt)
    writer.name("translation")
    stringAdapter.toJson(writer, value_.translation)
    writer.endObject()
  }
}
