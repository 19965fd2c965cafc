/*
 * Converts WalletTransactions to and from a JSON object with the keys items, _links and _meta,
 * using one Moshi adapter per field type. fromJson accepts the keys in any order, skips unknown
 * ones, and requires all three to be present and non-null. toJson writes the three keys in one
 * fixed order and rejects a null value.
 */
package classifieds.yalla.model3.payment

import classifieds.yalla.shared.data.model.PaginationLinks
import classifieds.yalla.shared.data.model.PaginationMeta
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

public class WalletTransactionsJsonAdapter(moshi: Moshi) : JsonAdapter<WalletTransactions>() {
  /**
   * This order fixes the indices 0, 1 and 2 matched in fromJson, so reordering one without the
   * other puts values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("items", "_links", "_meta")

  private val itemsAdapter: JsonAdapter<List<WalletTransaction>> = moshi.adapter(Types.newParameterizedType(List::class.java,
      WalletTransaction::class.java), emptySet(), "items")

  private val linksAdapter: JsonAdapter<PaginationLinks> = moshi.adapter(PaginationLinks::class.java,
      emptySet(), "links")

  private val metaAdapter: JsonAdapter<PaginationMeta> = moshi.adapter(PaginationMeta::class.java,
      emptySet(), "meta")

  public override fun fromJson(reader: JsonReader): WalletTransactions {
    var items: List<WalletTransaction>? = null
    var links: PaginationLinks? = null
    var meta: PaginationMeta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for any name not in options. A key that appears twice is read twice,
      // and the later value wins.
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
        1 -> links = linksAdapter.fromJson(reader) ?: throw Util.unexpectedNull("links", "_links", reader)
        2 -> meta = metaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("meta", "_meta", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: a body with only items and _links passes the loop, then throws missingProperty for
    // meta.
    return WalletTransactions(
        items = items ?: throw Util.missingProperty("items", "items", reader),
        links = links ?: throw Util.missingProperty("links", "_links", reader),
        meta = meta ?: throw Util.missingProperty("meta", "_meta", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: WalletTransactions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("_links")
    linksAdapter.toJson(writer, value_.links)
    writer.name("_meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("WalletTransactions").append(')')
    }
}
