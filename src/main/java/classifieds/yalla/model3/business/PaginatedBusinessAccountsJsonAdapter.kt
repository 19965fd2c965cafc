/*
 * Converts a PaginatedBusinessAccounts page to and from JSON. The list adapter is requested from
 * Moshi for List<PaginatedBusinessAccount>, so each element is decoded by whatever adapter Moshi
 * holds for that type. The links and meta objects go to their own adapters. fromJson requires all
 * three keys with non-null values and builds the page only after the object closes.
 */
package classifieds.yalla.model3.business

import com.squareup.moshi.internal.Util as JsonExceptions

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PaginatedBusinessAccountsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PaginatedBusinessAccounts>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items",
      "_links", "_meta")

  /**
   * Types.newParameterizedType keeps the element type, which List::class.java alone would lose.
   * This is why items decode as account objects rather than generic maps.
   */
  private val listAdapter: JsonAdapter<List<PaginatedBusinessAccount>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PaginatedBusinessAccount::class.java), emptySet(), "items")

  private val linksAdapter: JsonAdapter<PaginationLinks> = moshi.adapter(PaginationLinks::class.java,
      emptySet(), "links")

  private val metaAdapter: JsonAdapter<PaginationMeta> = moshi.adapter(PaginationMeta::class.java, emptySet(),
      "meta")

  override fun fromJson(reader: JsonReader): PaginatedBusinessAccounts? {
    reader.beginObject()

    var items: List<PaginatedBusinessAccount>? = null
    var links: PaginationLinks? = null
    var meta: PaginationMeta? = null
     while (reader.hasNext()) {
       when (reader.selectName(options)) {
         -1 -> {
           reader.skipName()
           reader.skipValue()
         }
         // An empty array is accepted and gives an empty list. Only a JSON null or an absent key
         // fails.
         0 -> items = listAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("items",
             "items", reader)
         1 -> links = linksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("links",
             "_links", reader)
         2 -> meta = metaAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("meta",
             "_meta", reader)
       }
     }

    reader.endObject()
    return PaginatedBusinessAccounts(
        items = items ?: throw JsonExceptions.missingProperty("items", "items", reader),
        links = links ?: throw JsonExceptions.missingProperty("links", "_links", reader)
  ,
        meta = meta ?: throw JsonExceptions.missingProperty("meta", "_meta", reader)
  )
  }

  override fun toJson(writer: JsonWriter, value: PaginatedBusinessAccounts?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes items, _links and _meta in that order, each through the same adapter used for
    // reading.
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.name("_links")
    linksAdapter.toJson(writer, value.links)
    writer.name("_meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = StringBuilder(47)
      .append("GeneratedJsonAdapter(")
      .append("PaginatedBusinessAccounts")
      .append(')')
      .toString()
}
