/*
 * Reads and writes DeliveryEntity as a JSON object with the keys delivery_method and faq, handing
 * each list to an adapter Moshi supplies for its element type. fromJson records in a bit mask
 * which keys arrived. If both arrived, it calls the constructor directly. If either was absent, it
 * calls Kotlin's default-argument constructor through reflection, so the absent list gets its
 * empty default. toJson always writes both keys.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.method.models

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class DeliveryEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DeliveryEntity>() {

  private val options: JsonReader.Options = JsonReader.Options.of("delivery_method", "faq")

  private val deliveryMethodAdapter: JsonAdapter<List<DeliveryMethodEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DeliveryMethodEntity::class.java),
          emptySet(), "deliveryMethod")

  private val faqAdapter: JsonAdapter<List<FaqEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FaqEntity::class.java), emptySet(),
          "faq")

  @Volatile
  private var constructorRef: Constructor<DeliveryEntity>? = null

  override fun fromJson(reader: JsonReader): DeliveryEntity {
    var deliveryMethod: List<DeliveryMethodEntity>? = null
    var faq: List<FaqEntity>? = null
    // A set bit marks a parameter not yet seen: bit 0 is deliveryMethod and bit 1 is faq. The
    // default-argument constructor uses the default for every set bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a JSON null value throws instead of falling back to the
          // empty default.
          deliveryMethod = deliveryMethodAdapter.fromJson(reader) ?:
              throw JsonExceptions.unexpectedNull("deliveryMethod", "delivery_method", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          faq = faqAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("faq", "faq", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -4, with both low bits cleared, so both keys were read and the casts hold. If
    // only faq was present, mask0 is -2 and the else branch gives deliveryMethod its default.
    val result = if (mask0 == 0xfffffffc.toInt()) {
      DeliveryEntity(
          deliveryMethod = deliveryMethod as List<DeliveryMethodEntity>,
          faq = faq as List<FaqEntity>
      )
    } else {
      // The reflective constructor is looked up on first need and cached in the volatile field for
      // later calls.
      var localConstructorRef = this.constructorRef
      if (localConstructorRef == null) {
        localConstructorRef = DeliveryEntity::class.java.getDeclaredConstructor(List::class.java,
            List::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructorRef
      }
      localConstructorRef.newInstance(
          deliveryMethod,
          faq,
          mask0,
          null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value: DeliveryEntity?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("delivery_method")
    deliveryMethodAdapter.toJson(writer, value.deliveryMethod)
    writer.name("faq")
    faqAdapter.toJson(writer, value.faq)
    writer.endObject()
  }

  /**
   * 36 is the exact length: 21 prefix characters, 14 for DeliveryEntity and one closing
   * parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("DeliveryEntity").append(')')
    }
}
