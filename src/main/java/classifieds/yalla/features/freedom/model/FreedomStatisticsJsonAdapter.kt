/*
 * Converts FreedomStatistics to and from a JSON object with six snake_case keys, using Moshi
 * adapters for the Int, String and Long values. Reading walks the object once. Each key is matched
 * against the options table by index, and its value goes into a nullable local. Unknown keys are
 * skipped, and the object is built only after endObject, so a key that is null or absent raises an
 * error naming both the Kotlin property and the JSON key. Writing emits the same six keys in a
 * fixed order and refuses a null value.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class FreedomStatisticsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FreedomStatistics>() {
  /**
   * Each name's position here is the branch number in fromJson's when, so reordering this list
   * without changing those branches would put values into the wrong fields; for example
   * "freedom_fee" selects 3 and fills fee.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "total_items", "sold_items", "donated_items", "freedom_fee", "user_income_sum",
      "income_currency")

  /**
   * One Int adapter is shared by total, sold and donated.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "total")

  /**
   * Shared by fee and currency.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "fee")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "profit")

  override fun toString(): String = "GeneratedJsonAdapter(${"FreedomStatistics"})"

  override fun fromJson(reader: JsonReader): FreedomStatistics {
    return with(reader) {
      reader.beginObject()
      var total: Int? = null
      var sold: Int? = null
      var donated: Int? = null
      var fee: String? = null
      var profit: Long? = null
      var currency: String? = null
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          // A key that is present but holds JSON null fails here at once, before the
          // missing-property checks are reached.
          0 -> total = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("total", "total_items", reader)
          1 -> sold = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("sold", "sold_items", reader)
          2 -> donated = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("donated", "donated_items", reader)
          3 -> fee = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("fee", "freedom_fee", reader)
          4 -> profit = longAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("profit", "user_income_sum", reader)
          5 -> currency = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("currency", "income_currency", reader)
          -1 -> {
            // Index -1 means the key matched no option; skipName drops the key and skipValue drops
            // its whole value, nested objects included, so extra fields in the input are
            // tolerated.
            reader.skipName()
            reader.skipValue()
          }
        }
      }
      // If a key appears twice, the later value has already overwritten the earlier one by this
      // point.
      reader.endObject()
      // Fields are checked in parameter order, so when several keys are missing the error names
      // the first one, starting with total_items.
      FreedomStatistics(
          total = total ?: throw JsonExceptions.missingProperty("total", "total_items", reader),
          sold = sold ?: throw JsonExceptions.missingProperty("sold", "sold_items", reader),
          donated = donated ?: throw JsonExceptions.missingProperty("donated", "donated_items", reader),
          fee = fee ?: throw JsonExceptions.missingProperty("fee", "freedom_fee", reader),
          profit = profit ?: throw JsonExceptions.missingProperty("profit", "user_income_sum", reader),
          currency = currency ?: throw JsonExceptions.missingProperty("currency", "income_currency", reader)
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: FreedomStatistics?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    with(writer) {
      beginObject()

      // Keys are written in the same order as the options table, and all six are always present in
      // the output.
      name("total_items")
      intAdapter.toJson(this, value_.total)

      name("sold_items")
      intAdapter.toJson(this, value_.sold)

      name("donated_items")
      intAdapter.toJson(this, value_.donated)

      name("freedom_fee")
      stringAdapter.toJson(this, value_.fee)

      name("user_income_sum")
      longAdapter.toJson(this, value_.profit)

      name("income_currency")
      stringAdapter.toJson(this, value_.currency)

      endObject()
    }
  }
}
