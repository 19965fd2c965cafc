/*
 * Converts BlockButton to and from JSON by hand. It maps each known key to a field slot and hands
 * each field to an adapter obtained from the given Moshi instance. Reading rejects explicit nulls
 * as they appear and reports missing keys only after the object ends. Writing emits the same three
 * keys, so output can be read back by fromJson.
 */
package classifieds.yalla.features.modals.models.entity

import com.squareup.moshi.internal.Util as JsonExceptions

import classifieds.yalla.deeplink.data.model.ButtonStyle
import classifieds.yalla.deeplink.data.model.DeepLinkAction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BlockButtonJsonAdapter(moshi: Moshi) : JsonAdapter<BlockButton>() {
  /**
   * The indices 0, 1 and 2 returned by selectName follow this order and must stay in step with the
   * when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "styles", "button_action")
  /**
   * The last argument is the property name, which Moshi uses in error messages.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")
  private val buttonStyleAdapter: JsonAdapter<ButtonStyle> = moshi.adapter(ButtonStyle::class.java, emptySet(), "styles")
  private val deepLinkActionAdapter: JsonAdapter<DeepLinkAction> = moshi.adapter(DeepLinkAction::class.java, emptySet(),
      "deepLinkAction")

  override fun fromJson(reader: JsonReader): BlockButton {
    var text: String? = null
    var styles: ButtonStyle? = null
    var deepLinkAction: DeepLinkAction? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of a matching option, or -1 for any other key.
      when (reader.selectName(this.options)) {
        0 -> {
          // An explicit JSON null fails here with the reader's path; if a key repeats, the later
          // value overwrites the earlier one.
          text = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text", "text", reader)
        }
        1 -> {
          styles = buttonStyleAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("styles", "styles", reader)
        }
        2 -> {
          deepLinkAction = deepLinkActionAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("deepLinkAction",
              "button_action", reader)
        }
        -1 ->{
          // Unknown keys are skipped along with their values, so extra fields from the server are
          // ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // If several keys are absent, the first one checked, in the order text, styles, button_action,
    // is the one reported.
    return BlockButton(
        text?: throw JsonExceptions.missingProperty("text", "text", reader),
        styles ?: throw JsonExceptions.missingProperty("styles", "styles", reader),
        deepLinkAction ?:throw JsonExceptions.missingProperty("deepLinkAction", "button_action", reader))
  }

  override fun toJson(writer: JsonWriter, value: BlockButton?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    stringAdapter.toJson(writer, value.text)
    writer.name("styles")
    buttonStyleAdapter.toJson(writer, value.styles)
    writer.name("button_action")
    deepLinkActionAdapter.toJson(writer, value.deepLinkAction)
    writer.endObject()
  }

  override fun toString(): String {
    // The label identifies this adapter in logs and in Moshi error output.
    return "GeneratedJsonAdapter(" + "BlockButton" + ")"
  }
}
