/*
 * Reads and writes SubscriptionIdResponse as a JSON object with one "id" field. Unknown keys are
 * skipped. Unlike the adapter that requires an id, here a missing or null "id" leaves the id null.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SubscriptionIdResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SubscriptionIdResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * Boxed Long is used so the adapter can carry a null id.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): SubscriptionIdResponse {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // No null check is made, so a JSON null for "id" stays null.
        0 -> id = longAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscriptionIdResponse(
        id = id
    )
  }

  override fun toJson(writer: JsonWriter, value_: SubscriptionIdResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The capacity of 44 matches the length of "GeneratedJsonAdapter(SubscriptionIdResponse)": 21
   * characters for the prefix, 22 for the name and 1 for ")".
   */
  override fun toString(): String = buildString(44) {
    append("GeneratedJsonAdapter(").append("SubscriptionIdResponse").append(')') }
}
