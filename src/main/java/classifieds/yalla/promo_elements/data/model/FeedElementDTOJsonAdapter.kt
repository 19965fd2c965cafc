/*
 * Converts between JSON and FeedElementDTO with Moshi. fromJson reads the seven known keys into
 * nullable locals and hands the nested button_action object and the items array to adapters taken
 * from the same Moshi instance. Only id and kind are required. toJson writes all seven keys back
 * in the order of options, so the JSON key button_action pairs with the property deepLinkAction in
 * both directions.
 */
package classifieds.yalla.promo_elements.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import classifieds.yalla.deeplink.data.model.DeepLinkAction

/** Generated JSON adapter for [FeedElementDTO]. */
class FeedElementDTOJsonAdapter(moshi: Moshi) : JsonAdapter<FeedElementDTO>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "kind", "title", "lines", "order_id", "button_action", "items")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "kind")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * javaObjectType asks Moshi for the boxed Integer adapter, so JSON null is accepted; this one
   * adapter serves both lines and order_id.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "lines")

  private val nullableDeepLinkActionAdapter: JsonAdapter<DeepLinkAction?> = moshi.adapter(DeepLinkAction::class.java, emptySet(), "deepLinkAction")

  /**
   * The parameterized List type makes Moshi build a list adapter that reads each array entry with
   * the FeedElementItemDTO adapter, so one item that fails to parse fails the whole element.
   */
  private val nullableListOfFeedElementItemDTOAdapter: JsonAdapter<List<FeedElementItemDTO>?> = moshi.adapter(Types.newParameterizedType(List::class.java, FeedElementItemDTO::class.java), emptySet(), "items")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("FeedElementDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): FeedElementDTO {
    var id: Long? = null
    var kind: String? = null
    var title: String? = null
    var lines: Int? = null
    var orderId: Int? = null
    var deepLinkAction: DeepLinkAction? = null
    var items: List<FeedElementItemDTO>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // id and kind reject JSON null here, and are rejected again after the loop if they never
        // appear.
        0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> kind = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("kind", "kind", reader)
        2 -> title = nullableStringAdapter.fromJson(reader)
        3 -> lines = nullableIntAdapter.fromJson(reader)
        4 -> orderId = nullableIntAdapter.fromJson(reader)
        5 -> deepLinkAction = nullableDeepLinkActionAdapter.fromJson(reader)
        6 -> items = nullableListOfFeedElementItemDTOAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"id":3,"kind":"a"} builds an element with every other property null; without
    // kind the parse throws here.
    return FeedElementDTO(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        kind = kind ?: throw Util.missingProperty("kind", "kind", reader),
        title = title,
        lines = lines,
        orderId = orderId,
        deepLinkAction = deepLinkAction,
        items = items
    )
  }

  /**
   * A null property is still written by name; whether that pair appears in the output depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: FeedElementDTO?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("kind")
    stringAdapter.toJson(writer, value_.kind)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("lines")
    nullableIntAdapter.toJson(writer, value_.lines)
    writer.name("order_id")
    nullableIntAdapter.toJson(writer, value_.orderId)
    writer.name("button_action")
    nullableDeepLinkActionAdapter.toJson(writer, value_.deepLinkAction)
    writer.name("items")
    nullableListOfFeedElementItemDTOAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
