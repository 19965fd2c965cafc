/*
 * Reads and writes DeliveryFormBody as JSON with a single values key. The fromJson method tracks
 * in a bit mask whether values appeared. It then uses the plain constructor if values was read, or
 * a cached reflective defaults constructor if it was not.
 */
package classifieds.yalla.features.freedom.suppliers.delivery.form.models

import classifieds.yalla.features.cart.checkout.models.CheckoutValue
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class DeliveryFormBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeliveryFormBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("values")

  private val valuesAdapter: JsonAdapter<List<CheckoutValue>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, CheckoutValue::class.java),
      emptySet(), "values")

  /**
   * Volatile so that a constructor cached on one thread is seen by others; if two threads race,
   * the lookup just runs twice.
   */
  @Volatile
  private var constructorRef: Constructor<DeliveryFormBody>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("DeliveryFormBody").append(')') }

  override fun fromJson(reader: JsonReader): DeliveryFormBody {
    var values: List<CheckoutValue>? = null
    // Bit 0 set means values has not been read yet, so the default must be applied.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          values = valuesAdapter.fromJson(reader) ?: throw Util.unexpectedNull("values", "values",
              reader)
          // Clearing bit 0 turns -1 into 0xfffffffe, which records that the JSON supplied values.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, if values was present then mask0 equals 0xfffffffe, so no default is needed. If
    // the key was absent, mask0 stays -1 and control falls through to the reflective path.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return DeliveryFormBody(
          values = values as List<CheckoutValue>
      )
    }
    // The lookup takes the defaults constructor (List, int mask, marker) and caches it after the
    // first use. When bit 0 is set, this constructor ignores the passed null and uses emptyList().
    val localConstructor: Constructor<DeliveryFormBody> =
        this.constructorRef ?:
        DeliveryFormBody::class.java.getDeclaredConstructor(List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        values, // values
        mask0, 
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DeliveryFormBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("values")
    // The values key is always written, even when the list is empty.
    valuesAdapter.toJson(writer, value.values)
    writer.endObject()
  }
}
