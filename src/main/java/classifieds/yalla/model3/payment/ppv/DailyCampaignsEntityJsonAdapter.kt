/*
 * Parses and writes DailyCampaignsEntity with the keys "count", "sum" and "currency". Each value
 * goes through its own delegate adapter; count uses the primitive Int adapter, while sum and
 * currency use boxed, nullable ones. As keys are read, mask0 tracks which optional ones appeared.
 * The result is then built through the primary constructor, or, when some optional keys are
 * absent, through a defaults constructor found by reflection and cached in constructorRef.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class DailyCampaignsEntityJsonAdapter(moshi: Moshi) : JsonAdapter<DailyCampaignsEntity>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "sum", "currency")

    /**
     * Primitive type for the required count; the boxed types below let sum and currency hold null.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "campaignsCount")
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "sumTotal")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "currency")

    @Volatile
    private var constructorRef: Constructor<DailyCampaignsEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"DailyCampaignsEntity"})"

    override fun fromJson(reader: JsonReader): DailyCampaignsEntity {
        var campaignsCount: Int? = null
        var sumTotal: Long? = null
        var currency: Int? = null
        // Bit 0 belongs to count and is never cleared here because count is required; bits 1 and 2
        // are cleared when sum and currency are read.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null count throws here instead of reaching the missing-key check
                    // below.
                    campaignsCount = this.intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("campaignsCount", "count", reader)
                }
                1 -> {
                    sumTotal = this.nullableLongAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    currency = this.nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used
        if (mask0 == -7) {
            if (campaignsCount == null) {
                throw JsonExceptions.missingProperty("campaignsCount", "count", reader)
            }
            return DailyCampaignsEntity(campaignsCount, sumTotal, currency)
        }
        // Otherwise let the defaults constructor fill in the missing optional properties
        val constructor = this.constructorRef ?: DailyCampaignsEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        if (campaignsCount == null) {
            throw JsonExceptions.missingProperty("campaignsCount", "count", reader)
        }
        // The arguments follow the looked-up signature: the three property values, then the mask,
        // then null for the marker. With only sum present the mask is -3, so bit 2 stays set and
        // currency keeps its default.
        return constructor.newInstance(campaignsCount, sumTotal, currency, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: DailyCampaignsEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        this.intAdapter.toJson(writer, value.campaignsCount)
        writer.name("sum")
        this.nullableLongAdapter.toJson(writer, value.sumTotal)
        writer.name("currency")
        this.nullableIntAdapter.toJson(writer, value.currency)
        writer.endObject()
    }
}
