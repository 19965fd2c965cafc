/*
 * Reads and writes a ModelError as a JSON object with the keys field and message, and both keys
 * are required. fromJson walks the object once and matches each key against the precomputed
 * options. It skips unknown keys and builds the model only after endObject. toJson writes both
 * keys in a fixed order, and two delegate adapters taken from the Moshi instance at construction
 * handle the values.
 */
package classifieds.yalla.shared.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [ModelError]. */
internal class ModelErrorJsonAdapter(moshi: Moshi) : JsonAdapter<ModelError>() {
  private val options: JsonReader.Options = JsonReader.Options.of("field", "message")

  private val fieldAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "field")
  /**
   * Typed as Any, so message may be any JSON value; Moshi's object adapter reads it as a map,
   * list, string, number or boolean.
   */
  private val messageAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, emptySet(), "message")

  override fun fromJson(reader: JsonReader): ModelError {
    var field: String? = null
    var message: Any? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value; an explicit JSON null throws instead of
        // being stored.
        0 -> field = fieldAdapter.fromJson(reader) ?: throw Util.unexpectedNull("field_", "field", reader)
        1 -> message = messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ModelError(
        field = field ?: throw Util.missingProperty("field_", "field", reader),
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: ModelError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("field")
    fieldAdapter.toJson(writer, value_.field)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
    append("GeneratedJsonAdapter(").append("ModelError").append(')')
  }
}
