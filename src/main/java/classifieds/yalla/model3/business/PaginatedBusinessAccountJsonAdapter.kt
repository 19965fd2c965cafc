/*
 * Reads and writes PaginatedBusinessAccount as JSON. fromJson collects each recognised key into a
 * local nullable variable and builds the object only once the whole JSON object is read. It uses
 * one long adapter for both counters, a nullable boolean adapter, and one string adapter shared by
 * the four text fields. Key order in the input does not matter, but each name's index in options
 * must match its branch in the when.
 */
package classifieds.yalla.model3.business

import com.squareup.moshi.internal.Util as JsonExceptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PaginatedBusinessAccountJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaginatedBusinessAccount>() {
  /**
   * Names are matched by position, from index 0 for user_id to 6 for url. Reordering this list
   * means renumbering the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user_id",
      "count_ads", "business", "cover", "logo", "name", "url")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "userId")

  /**
   * javaObjectType asks for the boxed Boolean adapter, so a JSON null for business reads as null
   * instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "business")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "cover")

  override fun fromJson(reader: JsonReader): PaginatedBusinessAccount? {
    reader.beginObject()

    var userId: Long? = null
    var adsCount: Long? = null
    var business: Boolean? = null
    var cover: String? = null
    var logo: String? = null
    var name: String? = null
    var url: String? = null
     // If a key appears twice, the last value wins, because each branch overwrites its local
     // variable.
     while (reader.hasNext()) {
       when (reader.selectName(options)) {
         -1 -> {
           reader.skipName()
           reader.skipValue()
         }
         // Example: {"user_id": 7, "count_ads": 3} yields business, cover, logo, name and url all
         // null. {"user_id": 7} fails after the loop because count_ads was never set.
         0 -> userId = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
             "userId", "user_id", reader)
         1 -> adsCount = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
             "adsCount", "count_ads", reader)
         2 -> business = booleanAdapter.fromJson(reader)
         3 -> cover = stringAdapter.fromJson(reader)
         4 -> logo = stringAdapter.fromJson(reader)
         5 -> name = stringAdapter.fromJson(reader)
         6 -> url = stringAdapter.fromJson(reader)
       }
     }

    reader.endObject()
    return PaginatedBusinessAccount(
        userId = userId ?: throw JsonExceptions.missingProperty("userId", "user_id", reader),
        adsCount = adsCount ?: throw JsonExceptions.missingProperty("adsCount", "count_ads",
            reader),
        business = business, cover = cover, logo = logo, name = name,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: PaginatedBusinessAccount?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in declaration order. The nullable fields go through adapters that accept
    // null values.
    writer.beginObject()
    writer.name("user_id")
    longAdapter.toJson(writer, value.userId)
    writer.name("count_ads")
    longAdapter.toJson(writer, value.adsCount)
    writer.name("business")
    booleanAdapter.toJson(writer, value.business)
    writer.name("cover")
    stringAdapter.toJson(writer, value.cover)
    writer.name("logo")
    stringAdapter.toJson(writer, value.logo)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(46)
      .append("GeneratedJsonAdapter(")
      .append("PaginatedBusinessAccount")
      .append(')')
      .toString()
}
