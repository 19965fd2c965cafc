/*
 * Converts MicromarketsCategory to and from JSON by matching keys by hand. fromJson walks the
 * object's keys with selectName against the options table and keeps each value in a nullable
 * local. It then builds the object and throws if a required key was missing. toJson writes all
 * twelve keys in a fixed order. The four delegate adapters from the Moshi instance handle the
 * individual Int and Long values.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class MicromarketsCategoryJsonAdapter(moshi: Moshi) : JsonAdapter<MicromarketsCategory>() {
  /**
   * A name's position here is the index that selectName returns (0 for ad_limit through 11 for
   * paid_level). The branches in fromJson depend on these indices, so a new key must be appended
   * and given a matching branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_limit", "cashback",
      "category_id", "currency", "end_time", "level", "need_spend", "next_ad_limit",
      "next_cashback", "spent", "progress", "paid_level")


  /**
   * This single adapter serves every non-null Int field, not only adLimit.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "adLimit")


  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "categoryId")


  /**
   * The boxed javaObjectType lets a JSON null come back as a Kotlin null instead of failing as a
   * primitive would.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")


  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nextAdLimit")

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MicromarketsCategory").append(')') }

  override fun fromJson(reader: JsonReader): MicromarketsCategory {
    // Every local starts as null so that a key never seen can be detected after the loop. If a key
    // appears twice, the later value overwrites the earlier one.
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
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the matching option index, or -1 for a name not in options.
      when (reader.selectName(options)) {
        // An explicit JSON null for a required field fails here at once with unexpectedNull; a key
        // that is missing entirely is caught later, in the constructor call.
        0 -> adLimit = intAdapter.fromJson(reader) ?:
	    throw unexpectedNull("adLimit", "ad_limit", reader)
        1 -> cashback = intAdapter.fromJson(reader) ?:
	    throw unexpectedNull("cashback", "cashback", reader)
        2 -> categoryId = longAdapter.fromJson(reader) ?:
	    throw unexpectedNull("categoryId", "category_id", reader)
        3 -> currency = intAdapter.fromJson(reader) ?:
	    throw unexpectedNull("currency", "currency", reader)
        // Nullable fields treat an explicit null and a missing key alike: both leave the field
        // null.
        4 -> endTime = nullableLongAdapter.fromJson(reader)
        5 -> level = intAdapter.fromJson(reader) ?:
	    throw unexpectedNull("level", "level", reader)
        6 -> needSpend = nullableLongAdapter.fromJson(reader)
        7 -> nextAdLimit = nullableIntAdapter.fromJson(reader)
        8 -> nextCashback = nullableIntAdapter.fromJson(reader)
        9 -> spent = longAdapter.fromJson(reader) ?:
	    throw unexpectedNull("spent", "spent", reader)
        10 -> progress =
	    intAdapter.fromJson(reader) ?: throw unexpectedNull("progress", "progress", reader)
        11 -> paidLevel = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array, so the loop
          // resumes at the next key. For example, in {"ad_limit":3,"foo":[1,2]} the key foo is
          // ignored.
          reader.skipValue() }
      }
    }
    reader.endObject()
    // For example, JSON with every key except "spent" reaches this point with spent still null,
    // and missingProperty("spent", "spent") is thrown. The five nullable fields are passed through
    // unchecked.
    return MicromarketsCategory(
        adLimit = adLimit ?: throw missingProperty("adLimit", "ad_limit", reader),
        cashback = cashback ?: throw missingProperty("cashback", "cashback", reader),
        categoryId = categoryId ?: throw missingProperty("categoryId", "category_id", reader),
        currency = currency ?: throw missingProperty("currency", "currency", reader),
        endTime = endTime,
        level = level ?: throw missingProperty("level", "level", reader),
        needSpend = needSpend,
        nextAdLimit = nextAdLimit,
        nextCashback = nextCashback,
        spent = spent ?: throw missingProperty("spent", "spent", reader),
        progress = progress ?: throw missingProperty("progress", "progress", reader),
        paidLevel = paidLevel)
  }

  /**
   * A null value throws rather than writing a JSON null; a caller that needs null support must
   * wrap this adapter with nullSafe().
   */
  override fun toJson(writer: JsonWriter, value: MicromarketsCategory?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ad_limit")
    intAdapter.toJson(writer, value.adLimit)
    writer.name("cashback")
    intAdapter.toJson(writer, value.cashback)
    writer.name("category_id")
    longAdapter.toJson(writer, value.categoryId)
    writer.name("currency")
    intAdapter.toJson(writer, value.currency)
    writer.name("end_time")
    // A null endTime is handed to the writer as a null value; by default JsonWriter drops that
    // name and value pair unless serializeNulls is enabled.
    nullableLongAdapter.toJson(writer, value.endTime)
    writer.name("level")
    intAdapter.toJson(writer, value.level)
    writer.name("need_spend")
    nullableLongAdapter.toJson(writer, value.needSpend)
    writer.name("next_ad_limit")
    nullableIntAdapter.toJson(writer, value.nextAdLimit)
    writer.name("next_cashback")
    nullableIntAdapter.toJson(writer, value.nextCashback)
    writer.name("spent")
    longAdapter.toJson(writer, value.spent)
    writer.name("progress")
    intAdapter.toJson(writer, value.progress)
    writer.name("paid_level")
    nullableIntAdapter.toJson(writer, value.paidLevel)
    writer.endObject()
  }
}
