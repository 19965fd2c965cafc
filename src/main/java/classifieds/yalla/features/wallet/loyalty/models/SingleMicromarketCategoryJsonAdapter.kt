/*
 * Reads and writes SingleMicromarketCategory as JSON through Moshi, with a name table whose
 * positions drive the branches of fromJson. Required values are checked twice: a JSON null fails
 * on reading, and an absent key fails after the object closes. Writing always emits the five keys
 * in table order.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SingleMicromarketCategoryJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SingleMicromarketCategory>() {
  /**
   * The order here must match the indexes 0 to 4 handled in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_limit", "cashback",
      "category_id", "end_time", "level")

  /**
   * Shared by ad_limit, cashback and level.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "adLimit")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "categoryId")

  /**
   * Boxed Long, so a null end_time passes through in both directions.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")

  override fun fromJson(reader: JsonReader): SingleMicromarketCategory {
    // Each local stays null until its key appears, and a duplicate key keeps the last value.
    var adLimit: Int? = null
    var cashback: Int? = null
    var categoryId: Long? = null
    var endTime: Long? = null
    var level: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        0 -> adLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adLimit",
            "ad_limit", reader)
        1 -> cashback = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cashback",
            "cashback", reader)
        2 -> categoryId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
            "category_id", reader)
        // end_time is the only field not checked for null, whether its value is JSON null or the
        // key is missing.
        3 -> endTime = nullableLongAdapter.fromJson(reader)
        4 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Object construction waits until every key is read. For example, input lacking cashback
    // throws a missing-property error for cashback here.
    return SingleMicromarketCategory(
        adLimit = adLimit ?: throw Util.missingProperty("adLimit", "ad_limit", reader),
        cashback = cashback ?: throw Util.missingProperty("cashback", "cashback", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "category_id", reader),
        endTime = endTime,
        level = level ?: throw Util.missingProperty("level", "level", reader)
    )
  }

  /**
   * A null value throws at once; nullable values need this adapter wrapped with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: SingleMicromarketCategory?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_limit")
    intAdapter.toJson(writer, value_.adLimit)
    writer.name("cashback")
    intAdapter.toJson(writer, value_.cashback)
    writer.name("category_id")
    longAdapter.toJson(writer, value_.categoryId)
    writer.name("end_time")
    nullableLongAdapter.toJson(writer, value_.endTime)
    writer.name("level")
    intAdapter.toJson(writer, value_.level)
    writer.endObject()
  }

  /**
   * Capacity 47 is the exact length: 21 for the prefix, 25 for the class name and 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("SingleMicromarketCategory").append(')') }
}
