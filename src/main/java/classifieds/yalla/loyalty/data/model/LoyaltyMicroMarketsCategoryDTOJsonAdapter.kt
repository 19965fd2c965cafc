/*
 * Converts LoyaltyMicroMarketsCategoryDTO to and from a JSON object with Moshi. fromJson starts
 * every field at null and walks the object's keys, matching each one to a field by its index in
 * options. It builds the DTO only at the end, so missing keys stay null and unknown keys are
 * skipped. toJson names all thirteen keys in a fixed order. Two shared adapters handle the boxed
 * Int and Long values.
 */
package classifieds.yalla.loyalty.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/** Generated JSON adapter for [LoyaltyMicroMarketsCategoryDTO]. */
class LoyaltyMicroMarketsCategoryDTOJsonAdapter(moshi: Moshi) : JsonAdapter<LoyaltyMicroMarketsCategoryDTO>() {
  /**
   * Each name's position is the index that selectName returns and that fromJson's when branches
   * expect. Reordering this list sends values to the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_limit", "cashback", "category_id", "currency", "end_time", "level", "need_spend", "next_ad_limit", "next_cashback", "spent", "progress", "paid_level", "max_organic_level")

  /**
   * The boxed Int type lets JSON null through as null. The last argument is only the field name
   * used in error messages.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "adLimit")

  /**
   * Shared by all four Long fields, categoryId, endTime, needSpend and spent, despite the name
   * given.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "categoryId")

  /**
   * 52 is only the builder's starting capacity.
   */
  override fun toString(): String = buildString(52) {
    append("GeneratedJsonAdapter(").append("LoyaltyMicroMarketsCategoryDTO").append(')')
  }

  override fun fromJson(reader: JsonReader): LoyaltyMicroMarketsCategoryDTO {
    var adLimit: Int? = null
    var cashback: Int? = null
    var categoryId: Long? = null
    var currency: Int? = null
    var endTime: Long? = null
    var level: Int? = null
    var needSpend: Long? = null
    var nextAdLimit: Int? = null
    var nextCashback: Int? = null
    var spent: Long? = null
    var progress: Int? = null
    var paidLevel: Int? = null
    var maxOrganicLevel: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the key's index in options, or -1 when the key is not listed.
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> adLimit = nullableIntAdapter.fromJson(reader)
        1 -> cashback = nullableIntAdapter.fromJson(reader)
        2 -> categoryId = nullableLongAdapter.fromJson(reader)
        3 -> currency = nullableIntAdapter.fromJson(reader)
        4 -> endTime = nullableLongAdapter.fromJson(reader)
        5 -> level = nullableIntAdapter.fromJson(reader)
        6 -> needSpend = nullableLongAdapter.fromJson(reader)
        7 -> nextAdLimit = nullableIntAdapter.fromJson(reader)
        8 -> nextCashback = nullableIntAdapter.fromJson(reader)
        9 -> spent = nullableLongAdapter.fromJson(reader)
        10 -> progress = nullableIntAdapter.fromJson(reader)
        11 -> paidLevel = nullableIntAdapter.fromJson(reader)
        12 -> maxOrganicLevel = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A field whose key was absent or held JSON null ends up null here.
    return LoyaltyMicroMarketsCategoryDTO(
        adLimit = adLimit,
        cashback = cashback,
        categoryId = categoryId,
        currency = currency,
        endTime = endTime,
        level = level,
        needSpend = needSpend,
        nextAdLimit = nextAdLimit,
        nextCashback = nextCashback,
        spent = spent,
        progress = progress,
        paidLevel = paidLevel,
        maxOrganicLevel = maxOrganicLevel
    )
  }

  override fun toJson(writer: JsonWriter, value_: LoyaltyMicroMarketsCategoryDTO?) {
    // A null DTO is rejected. Callers that need to write null wrap the adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_limit")
    nullableIntAdapter.toJson(writer, value_.adLimit)
    writer.name("cashback")
    nullableIntAdapter.toJson(writer, value_.cashback)
    writer.name("category_id")
    nullableLongAdapter.toJson(writer, value_.categoryId)
    writer.name("currency")
    nullableIntAdapter.toJson(writer, value_.currency)
    writer.name("end_time")
    nullableLongAdapter.toJson(writer, value_.endTime)
    writer.name("level")
    nullableIntAdapter.toJson(writer, value_.level)
    writer.name("need_spend")
    nullableLongAdapter.toJson(writer, value_.needSpend)
    writer.name("next_ad_limit")
    nullableIntAdapter.toJson(writer, value_.nextAdLimit)
    writer.name("next_cashback")
    nullableIntAdapter.toJson(writer, value_.nextCashback)
    writer.name("spent")
    nullableLongAdapter.toJson(writer, value_.spent)
    writer.name("progress")
    nullableIntAdapter.toJson(writer, value_.progress)
    writer.name("paid_level")
    nullableIntAdapter.toJson(writer, value_.paidLevel)
    writer.name("max_organic_level")
    nullableIntAdapter.toJson(writer, value_.maxOrganicLevel)
    writer.endObject()
  }
}
