/*
 * Parses and writes DeeplinkActionButton JSON with Moshi, handing the nested "styles" and
 * "button_action" objects to the ButtonStyle and DeepLinkAction adapters Moshi supplies. fromJson
 * collects each field into a nullable local while scanning and skips unknown names. It builds the
 * button only after endObject. All five fields are required. An explicit null fails at once with
 * unexpectedNull, and an absent field fails at the end with missingProperty, both as
 * JsonDataException.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeeplinkActionButtonJsonAdapter(moshi: Moshi) : JsonAdapter<DeeplinkActionButton>() {
  private val options: JsonReader.Options = JsonReader.Options.of("ref", "isEnabled", "text",
      "styles", "button_action")
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "ref")
  /**
   * Keyed by the primitive boolean class, so this adapter reads a plain true or false value.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isEnabled")
  private val buttonStyleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(ButtonStyle::class.java,
      emptySet(), "styles")
  /**
   * The property name "action" differs from the JSON name "button_action", and the error messages
   * below report both.
   */
  private val deepLinkActionAdapter: JsonAdapter<DeepLinkAction> =
      moshi.adapter(DeepLinkAction::class.java, emptySet(), "action")

  override fun fromJson(reader: JsonReader): DeeplinkActionButton {
    var ref: String? = null
    var isEnabled: Boolean? = null
    var text: String? = null
    var styles: ButtonStyle? = null
    var action: DeepLinkAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each branch fails fast on an explicit JSON null and names both the property and its JSON
        // key. For example, {"ref": null} fails here rather than at the end.
        0 -> ref = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
        1 -> isEnabled = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled",
            "isEnabled", reader)
        2 -> text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
            reader)
        3 -> styles = buttonStyleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles",
            "styles", reader)
        4 -> action = deepLinkActionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action",
            "button_action", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any field still null at this point was never present. For example, an object without "text"
    // fails here with missingProperty for text.
    return DeeplinkActionButton(
        ref = ref ?: throw Util.missingProperty("ref", "ref", reader),
        isEnabled = isEnabled ?: throw Util.missingProperty("isEnabled", "isEnabled", reader),
        text = text ?: throw Util.missingProperty("text", "text", reader),
        styles = styles ?: throw Util.missingProperty("styles", "styles", reader),
        action = action ?: throw Util.missingProperty("action", "button_action", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeeplinkActionButton?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Names are written in the same order as the options table, with "button_action" as the key
    // for action, so the output parses back through fromJson.
    writer.name("ref")
    stringAdapter.toJson(writer, value.ref)
    writer.name("isEnabled")
    booleanAdapter.toJson(writer, value.isEnabled)
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("styles")
    buttonStyleAdapter.toJson(writer, value.styles)
    writer.name("button_action")
    deepLinkActionAdapter.toJson(writer, value.action)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
    append("GeneratedJsonAdapter(").append("DeeplinkActionButton").append(')')
  }
}
