/*
 * Converts Language to and from JSON objects with Moshi, using the snake_case keys listed in
 * options. fromJson walks the object's keys and matches each one against options by index. String
 * fields go through stringAdapter and the optional is_rtl goes through booleanAdapter. Required
 * fields are checked only after the object is closed. toJson writes all five keys in a fixed
 * order.
 */
package classifieds.yalla.features.settings.location.language.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LanguageJsonAdapter(moshi: Moshi) : JsonAdapter<Language>() {
  /**
   * selectName returns an index into this list, so the when branches 0–4 in fromJson depend on
   * this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("language_id", "name",
      "language", "is_rtl", "country")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "languageId")

  /**
   * The boxed Boolean type lets is_rtl hold a Kotlin null instead of only true or false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRtl")

  @Suppress("NullableProblems")
  override fun fromJson(reader: JsonReader): Language {
    var languageId: String? = null
    var name: String? = null
    var language: String? = null
    var isRtl: Boolean? = null
    var country: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a null value fails here at once with unexpectedNull. A key
        // that is absent is caught later by missingProperty.
        0 -> {
          languageId = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("languageId", "language_id", reader)
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("name", "name", reader)
        }
        2 -> {
          language = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("language", "language", reader)
        }
        // is_rtl is the only key that may be null or missing; in either case isRtl stays null.
        3 -> isRtl = booleanAdapter.fromJson(reader)
        4 -> {
          country = stringAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("country", "country", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Checks run in declaration order, so {"name":"x"} reports languageId as missing first. A
    // duplicate key simply overwrites the earlier value.
    if (languageId == null) {
      throw JsonExceptions.missingProperty("languageId", "language_id", reader)
    }
    if (name == null) {
      throw JsonExceptions.missingProperty("name", "name", reader)
    }
    if (language == null) {
      throw JsonExceptions.missingProperty("language", "language", reader)
    }
    if (country == null) {
      throw JsonExceptions.missingProperty("country", "country", reader)
    }
    return Language(
        languageId = languageId,
        name = name,
        language = language,
        isRtl = isRtl,
        country = country
    )
  }

  override fun toJson(writer: JsonWriter, value: Language?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys follow the options order, and every field, including a null isRtl, is handed to its
    // adapter on each call.
    writer.beginObject()
    writer.name("language_id")
    stringAdapter.toJson(writer, value.languageId)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("language")
    stringAdapter.toJson(writer, value.language)
    writer.name("is_rtl")
    booleanAdapter.toJson(writer, value.isRtl)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  /**
   * Only names the target type, for debugging output.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Language").append(')') }
}
