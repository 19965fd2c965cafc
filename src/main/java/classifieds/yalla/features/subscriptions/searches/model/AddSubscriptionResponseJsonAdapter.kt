/*
 * Reads and writes AddSubscriptionResponse as a JSON object with a single "id" field. fromJson
 * walks the object's keys, keeps "id" and skips every other key. A null or absent id throws rather
 * than producing a response. toJson writes only the "id" field.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AddSubscriptionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AddSubscriptionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): AddSubscriptionResponse {
    var id: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives 0 for "id", the only name in options, and -1 for any other key.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for "id" fails here.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing "id" key fails here instead, so each response has an id.
    return AddSubscriptionResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: AddSubscriptionResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  /**
   * The capacity of 45 is the exact length of "GeneratedJsonAdapter(AddSubscriptionResponse)".
   */
  override fun toString(): String = buildString(45) {
    append("GeneratedJsonAdapter(").append("AddSubscriptionResponse").append(')') }
}
