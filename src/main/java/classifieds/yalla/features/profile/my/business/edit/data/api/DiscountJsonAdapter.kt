/*
 * Converts Discount to and from JSON by hand through Moshi. fromJson walks the object once,
 * matches each name against the options list by index and stores the decoded value, then builds a
 * Discount from whatever was seen; toJson writes all four keys in fixed order. The Int, Long and
 * list adapters are built once in the constructor and reused for each call.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DiscountJsonAdapter(moshi: Moshi): JsonAdapter<Discount>()  {

/**
 * Indices 0 to 3 in this list are the branch numbers used in fromJson, so reordering names changes
 * which field each value lands in.
 */
private val options: JsonReader.Options =
 JsonReader.Options.of("discount","limit","limit_current", "contact_phones")

private val discountPercentileAdapter: JsonAdapter<Int?> =
 moshi.adapter(Int::class.javaObjectType, setOf(), "discountPercentile")

private val discountLimitAdapter: JsonAdapter<Long?> =
 moshi.adapter(Long::class.javaObjectType, setOf(), "discountLimit")

private val supportPhonesAdapter: JsonAdapter<List<String>?> =
 moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), setOf(), "supportPhones")

override fun toString(): String {
return StringBuilder(30).append("GeneratedJsonAdapter(").append("Discount").append(')')
				.toString()
}

override fun fromJson(reader: JsonReader): Discount {
var discountPercentile: Int? = null
var discountLimit: Long? = null
var currentLimit:Long? = null
// A key absent from the input leaves its field null; no key is required.
var supportPhones: List<String>? = null

reader.beginObject()
while (reader.hasNext()) {
when (reader.selectName(options)) {
0 -> discountPercentile = discountPercentileAdapter.fromJson(reader)

1 -> discountLimit = discountLimitAdapter.fromJson(reader)

// limit_current reuses the Long adapter made for limit.
2 -> currentLimit = discountLimitAdapter.fromJson(reader)
 
3 -> supportPhones = supportPhonesAdapter.fromJson(reader)

-1 -> {
// Unknown name, skip it.
reader.skipName()
reader.skipValue()
 }
 }
 }

reader.endObject()
return Discount(
discountPercentile = discountPercentile,
discountLimit = discountLimit,
currentLimit = currentLimit,
supportPhones = supportPhones
 )
 }

override fun toJson(writer: JsonWriter, value_: Discount?) {
if (value_ == null) {
throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
 }

writer.beginObject()
writer.name("discount")
discountPercentileAdapter.toJson(writer, value_.discountPercentile)

writer.name("limit")
discountLimitAdapter.toJson(writer, value_.discountLimit)

writer.name("limit_current")
discountLimitAdapter.toJson(writer, value_.currentLimit)

writer.name("contact_phones")
supportPhonesAdapter.toJson(writer, value_.supportPhones)

writer.endObject()
 }
}
