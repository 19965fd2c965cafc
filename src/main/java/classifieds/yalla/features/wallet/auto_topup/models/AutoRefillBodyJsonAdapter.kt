/*
 * Reads and writes AutoRefillBody as a JSON object without reflection. fromJson keeps each field
 * in a nullable local while it scans the keys. It builds the body only after the object closes, so
 * the required-field checks run once every key has been seen. toJson writes the six keys in a
 * fixed order.
 */
package classifieds.yalla.features.wallet.auto_topup.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AutoRefillBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AutoRefillBody>() {
  /**
   * selectName returns the index of the matched key in this list, or -1 for any other key, so the
   * order here fixes the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("payment_system_id", "item_id",
      "sum", "currency", "first_payment_now", "flow_id")

  /**
   * payment_system_id, item_id and sum share this one primitive Long adapter, so all three reject
   * a JSON null.
   */
  private val paymentSystemIdAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "paymentSystemId")

  private val currencyAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "currency")

  private val isFirstPaymentNowAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFirstPaymentNow")

  private val flowIdAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "flowId")

  override fun fromJson(reader: JsonReader): AutoRefillBody {
    var paymentSystemId: Long? = null
    var itemId: Long? = null
    var sum: Long? = null
    var currency: Int? = null
    var isFirstPaymentNow: Boolean? = null
    var flowId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> paymentSystemId = paymentSystemIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("paymentSystemId", "payment_system_id", reader)
        1 -> itemId = paymentSystemIdAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("itemId", "item_id", reader)
        2 -> sum = paymentSystemIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sum",
            "sum", reader)
        3 -> currency = currencyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency",
            "currency", reader)
        // For the optional fields, an explicit null and an absent key both leave the value null,
        // and neither case throws.
        4 -> isFirstPaymentNow = isFirstPaymentNowAdapter.fromJson(reader)
        5 -> flowId = flowIdAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"payment_system_id":3,"item_id":7,"sum":100} has no currency, so building the
    // body throws missingProperty for currency.
    return AutoRefillBody(
        paymentSystemId = paymentSystemId ?: throw
            Util.missingProperty("paymentSystemId", "payment_system_id", reader),
        itemId = itemId ?: throw Util.missingProperty("itemId", "item_id", reader),
        sum = sum ?: throw Util.missingProperty("sum", "sum", reader),
        currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
        isFirstPaymentNow = isFirstPaymentNow,
        flowId = flowId
    )
  }

  /**
   * Nulls in first_payment_now or flow_id are passed to the writer as null values; whether those
   * keys then appear depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: AutoRefillBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("payment_system_id")
    paymentSystemIdAdapter.toJson(writer, value_.paymentSystemId)
    writer.name("item_id")
    paymentSystemIdAdapter.toJson(writer, value_.itemId)
    writer.name("sum")
    paymentSystemIdAdapter.toJson(writer, value_.sum)
    writer.name("currency")
    currencyAdapter.toJson(writer, value_.currency)
    writer.name("first_payment_now")
    isFirstPaymentNowAdapter.toJson(writer, value_.isFirstPaymentNow)
    writer.name("flow_id")
    flowIdAdapter.toJson(writer, value_.flowId)
    writer.endObject()
  }

  /**
   * A capacity of 36 is the exact length: 21 characters for GeneratedJsonAdapter(, 14 for
   * AutoRefillBody and 1 for the closing parenthesis.
   */
  override fun toString(): String {
    return StringBuilder(36).append("GeneratedJsonAdapter(").append("AutoRefillBody").append(')').
        toString()
  }
}
