/*
 * Converts DeepLinkAction to and from a JSON object with four optional members: the strings
 * "action", "url" and "app_action_type", and a nested "payload" handled by whatever Payload
 * adapter the Moshi instance supplies. fromJson never fails on a missing or null member; that
 * property is simply null. toJson always writes all four names, so whether null members appear in
 * the output depends on the writer's serializeNulls setting.
 */
package classifieds.yalla.deeplink.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [DeepLinkAction]. */
class DeepLinkActionJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkAction>() {
  /**
   * Indices 0 to 3 map, in this order, to action, url, appActionType and payload in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("action", "url", "app_action_type", "payload")

  /**
   * One nullable String adapter serves action, url and appActionType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "action")

  private val nullablePayloadAdapter: JsonAdapter<Payload?> = moshi.adapter(Payload::class.java, emptySet(), "payload")

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DeepLinkAction").append(')')
  }

  /**
   * An empty object {} yields a DeepLinkAction with all four properties null. Unknown members are
   * skipped, and a repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader): DeepLinkAction {
    var action: String? = null
    var url: String? = null
    var appActionType: String? = null
    var payload: Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> action = nullableStringAdapter.fromJson(reader)
        1 -> url = nullableStringAdapter.fromJson(reader)
        2 -> appActionType = nullableStringAdapter.fromJson(reader)
        3 -> payload = nullablePayloadAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DeepLinkAction(
        action = action,
        url = url,
        appActionType = appActionType,
        payload = payload
    )
  }

  /**
   * Null members are still named here; the writer decides whether they are emitted.
   */
  override fun toJson(writer: JsonWriter, value_: DeepLinkAction?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("app_action_type")
    nullableStringAdapter.toJson(writer, value_.appActionType)
    writer.name("payload")
    nullablePayloadAdapter.toJson(writer, value_.payload)
    writer.endObject()
  }
}
