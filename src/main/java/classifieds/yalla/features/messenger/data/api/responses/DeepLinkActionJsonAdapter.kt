/*
 * Reads and writes DeepLinkAction JSON with Moshi. fromJson scans the object once, dispatches each
 * known name by its index in the options table to a shared nullable String adapter or to the
 * Payload adapter, and skips unknown names together with their values. Every field is optional, so
 * a missing or null entry leaves that field null. If a name appears twice, the last value wins.
 * toJson emits the four names in a fixed order, each followed by its value through the same
 * adapters.
 */
package classifieds.yalla.features.messenger.data.api.responses

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeepLinkActionJsonAdapter(moshi: Moshi) : JsonAdapter<DeepLinkAction>() {
  private val options: JsonReader.Options = JsonReader.Options.of("action", "url",
      "app_action_type", "payload")
  /**
   * One String adapter serves action, url and app_action_type; its type admits null, so a JSON
   * null is accepted for all three.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "action")
  private val payloadAdapter: JsonAdapter<Payload?> = moshi.adapter(Payload::class.java, emptySet(),
      "payload")

  override fun fromJson(reader: JsonReader): DeepLinkAction {
    var action: String? = null
    var url: String? = null
    var appActionType: String? = null
    var payload: Payload? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indices 0 to 3 follow the order of names in options. Reordering that list without
        // changing these branches would assign values to the wrong fields.
        0 -> action = stringAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> appActionType = stringAdapter.fromJson(reader)
        3 -> payload = payloadAdapter.fromJson(reader)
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

  override fun toJson(writer: JsonWriter, value: DeepLinkAction?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("app_action_type")
    stringAdapter.toJson(writer, value.appActionType)
    writer.name("payload")
    payloadAdapter.toJson(writer, value.payload)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("DeepLinkAction").append(')')
  }
}
