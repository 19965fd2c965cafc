/*
 * Reads and writes DeliveryForm as JSON, with one nested adapter per field. The fromJson method
 * maps each key through the options index, and it rejects an explicit null for type, values and
 * button right away. A bit mask records whether title appeared. After the object ends, the
 * required fields are checked. The form is then built either directly or through a cached defaults
 * constructor.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import classifieds.yalla.features.modals.models.entity.BlockButton
import classifieds.yalla.features.modals.models.entity.ModalBlockEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeliveryFormJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryForm>() {
  /**
   * The index of each name here is the branch number in fromJson, so reordering them would route
   * keys to the wrong field.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "title", "values",
      "button")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "title")

  private val valuesAdapter: JsonAdapter<List<ModalBlockEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ModalBlockEntity::class.java),
      emptySet(), "values")

  private val buttonAdapter: JsonAdapter<BlockButton> = moshi.adapter(BlockButton::class.java,
      emptySet(), "button")

  @Volatile
  private var constructorRef: Constructor<DeliveryForm>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DeliveryForm").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryForm {
    var type: String? = null
    var title: String? = null
    var values: List<ModalBlockEntity>? = null
    var button: BlockButton? = null
    // Only bit 1, for title, is ever cleared, because title is the only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        // Any title key, even one whose value is JSON null, clears bit 1, since null is a valid
        // value here.
        1 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
            reader)
        3 -> button = buttonAdapter.fromJson(reader) ?: throw Util.unexpectedNull("button", "button",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when a title key is present, mask0 becomes -1 with bit 1 cleared, which is
    // 0xfffffffd, and the direct constructor runs. When title is absent, mask0 stays -1 and the
    // defaults constructor supplies title.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryForm(
          type = type ?: throw Util.missingProperty("type", "type", reader),
          title = title,
          values = values ?: throw Util.missingProperty("values", "values", reader),
          button = button ?: throw Util.missingProperty("button", "button", reader)
      )
    }
    // The constructor signature is (String, String, List, BlockButton, int mask, marker). It is
    // looked up once and then reused from constructorRef.
    val localConstructor: Constructor<DeliveryForm> =
        this.constructorRef ?:
        DeliveryForm::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        List::class.java, BlockButton::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        type ?: throw Util.missingProperty("type", "type", reader),  // type
        title, // title
        values ?: throw Util.missingProperty("values", "values", reader),  // values
        button ?: throw Util.missingProperty("button", "button", reader),  // button
        mask0,                               
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DeliveryForm?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("title")
    // The title name is always written. Whether a null title is actually emitted depends on the
    // writer's serializeNulls setting.
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("values")
    valuesAdapter.toJson(writer, value.values)
    writer.name("button")
    buttonAdapter.toJson(writer, value.button)
    writer.endObject()
  }
}
