/*
 * Parses and writes AutoRefillEntity JSON. fromJson records in a bit mask which defaulted
 * properties were present. If every defaulted key was read, it uses the ordinary constructor. If
 * some were missing, it uses the synthetic defaults constructor, reached by reflection and cached,
 * so that Kotlin fills in their defaults. payment_systems is required on both paths.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AutoRefillEntityJsonAdapter(moshi: Moshi) : JsonAdapter<AutoRefillEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sum", "currency",
      "payment_systems")

  private val sumTotalAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "sumTotal")

  private val currencyAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "currency")

  private val systemsAdapter: JsonAdapter<List<PaymentSystemEntity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PaymentSystemEntity::class.java),
      emptySet(), "systems")

  /**
   * The field is volatile so that a constructor cached by one thread is seen by the others; two
   * threads may both look it up, which only repeats the same reflection.
   */
  @Volatile
  private var constructorRef: Constructor<AutoRefillEntity>? = null

  override fun fromJson(reader: JsonReader): AutoRefillEntity {
    var sumTotal: Long? = null
    var currency: Int? = null
    var systems: List<PaymentSystemEntity>? = null
    // Every bit starts set, which means "use the default". Reading sum clears bit 0 and reading
    // currency clears bit 1, even when the JSON value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          sumTotal = sumTotalAdapter.fromJson(reader)
          // sumTotal has a default value, so bit 0 is cleared in the mask
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          currency = currencyAdapter.fromJson(reader)
          // currency has a default value, so bit 1 is cleared in the mask
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // A null list throws here; an absent key is caught later, when the entity is built.
        2 -> systems = systemsAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("systems", "payment_systems", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, so it means both defaulted keys were read. With
    // only sum present, the mask is 0xfffffffe: bit 1 stays set, and the synthetic constructor
    // uses the default null for currency.
    return if (mask0 == 0xfffffffc.toInt()) {
      AutoRefillEntity(
          sumTotal = sumTotal,
          currency = currency,
          systems = systems ?: throw Util.missingProperty("systems", "payment_systems", reader)
      )
    } else {
      // The synthetic constructor takes the three properties, the int mask and a
      // DefaultConstructorMarker slot, and null is passed for that slot.
      val localConstructor = constructorRef ?:
          AutoRefillEntity::class.java.getDeclaredConstructor(
          Long::class.javaObjectType,
          Int::class.javaObjectType,
          List::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
      // Call the constructor using a considerably more complicated work-around because it is a
      // synthetic built using DefaultConstructorMarker
      localConstructor.newInstance(
          sumTotal,
          currency,
          systems ?: throw Util.missingProperty("systems", "payment_systems", reader),
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: AutoRefillEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sum")
    sumTotalAdapter.toJson(writer, value_.sumTotal)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("payment_systems")
    systemsAdapter.toJson(writer, value_.systems)
    writer.endObject()
  }

  override fun toString(): String {
    return StringBuilder(38).append("GeneratedJsonAdapter(").append("AutoRefillEntity").
        append(')').toString()
  }
}
