/*
 * Converts CategoryLevel to and from JSON with Moshi, mapping the names in options to the Kotlin
 * properties. fromJson gathers each field into a nullable local and throws when a required field
 * is missing or null. It records in mask0 which of the three defaulted properties (replenishSum,
 * price, default) appeared. When all three appeared, it calls the primary constructor; otherwise
 * it reflectively calls Kotlin's default-mask constructor so that absent ones get their declared
 * defaults.
 */
package classifieds.yalla.features.wallet.loyalty.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import com.squareup.moshi.internal.Util

/**
 * Moshi JSON adapter for [CategoryLevel].
 */
class CategoryLevelJsonAdapter(moshi: Moshi) : JsonAdapter<CategoryLevel>() {

    /**
     * Positions in this list are the branch numbers in fromJson's when, so reordering it changes
     * which property each name fills.
     */
    private val options = JsonReader.Options.of(
            "level",
            "cashback",
            "ad_limit",
            "replenish_wallet",
            "price",
            "personal_percentage",
            "personal_cashback",
            "currency",
            "default"
    )
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "level")
    /**
     * Uses the boxed Long type so replenish_wallet and price can hold null; longAdapter uses the
     * primitive type for the required personal_cashback.
     */
    private val nullableLongAdapter = moshi.adapter(Long::class.javaObjectType, emptySet(), "replenishSum")
    private val longAdapter = moshi.adapter(Long::class.java, emptySet(), "personalCashback")
    private val booleanAdapter = moshi.adapter(Boolean::class.java, emptySet(), "default")

    /**
     * Filled on first use of the defaulting path and reused afterwards; volatile makes a stored
     * value visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<CategoryLevel>? = null

    override fun fromJson(reader: JsonReader): CategoryLevel {
        reader.b()
        var level: Int? = null
        var cashback: Int? = null
        var adLimit: Int? = null
        var replenishSum: Long? = null
        var price: Long? = null
        var personalPercentage: Int? = null
        var personalCashback: Long? = null
        var currency: Int? = null
        var default: Boolean? = null
        // Bits cleared for optional properties that were present in the JSON
        var mask0 = -1
        while (reader.f()) {
            // Branches 0 to 8 follow the order of options, e.g. 3 is replenish_wallet and 8 is
            // default.
            when (reader.e0(options)) {
                -1 -> {
                    reader.I0()
                    reader.J0()
                }
                // A present but null required value throws unexpectedNull here, while an absent
                // one is caught after the loop by missingProperty.
                0 -> level = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                1 -> cashback = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adCashback", "cashback", reader)
                2 -> adLimit = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("adLimit", "ad_limit", reader)
                3 -> {
                    replenishSum = nullableLongAdapter.fromJson(reader)
                    // -9 clears bit 3 (value 8), the parameter index of replenishSum; an explicit
                    // JSON null still counts as present.
                    mask0 = mask0 and -9
                }
                4 -> {
                    price = nullableLongAdapter.fromJson(reader)
                    // -17 clears bit 4 (value 16), the parameter index of price.
                    mask0 = mask0 and -17
                }
                5 -> personalPercentage = intAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalPercent", "personal_percentage", reader)
                6 -> personalCashback = longAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("personalCashback", "personal_cashback", reader)
                7 -> currency = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                8 -> {
                    default = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("default", "default", reader)
                    // -257 clears bit 8 (value 256) for default.
                    mask0 = mask0 and -257
                }
            }
        }
        reader.d()
        // -1 minus 8, 16 and 256 is -281, so this holds only when all three defaulted properties
        // were present and no constructor default is needed.
        if (mask0 == -281) {
            return CategoryLevel(
                    level = level ?: throw Util.missingProperty("level", "level", reader),
                    adCashback = cashback ?: throw Util.missingProperty("adCashback", "cashback", reader),
                    adLimit = adLimit ?: throw Util.missingProperty("adLimit", "ad_limit", reader),
                    replenishSum = replenishSum,
                    price = price,
                    personalPercent = personalPercentage ?: throw Util.missingProperty("personalPercent", "personal_percentage", reader),
                    personalCashback = personalCashback ?: throw Util.missingProperty("personalCashback", "personal_cashback", reader),
                    currency = currency ?: throw Util.missingProperty("currency", "currency", reader),
                    default = default ?: false)
        } else {
            // If only price is missing, mask0 is -1 & -9 & -257 = -265, with bit 4 still set, so
            // this constructor gives price its null default.
            val constructorRef = this.constructorRef
                ?: CategoryLevel::class.java.getDeclaredConstructor(Int::class.java, Int::class.java, Int::class.java, Long::class.javaObjectType,
                    Long::class.javaObjectType, Int::class.java, Long::class.java, Int::class.java, Boolean::class.java, Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

            // For each property whose bit is still set, the constructor takes its declared default
            // instead of the value passed here; the final null fills the marker parameter.
            return constructorRef.newInstance(
                level ?: throw Util.missingProperty("level", "level", reader),
                cashback ?: throw Util.missingProperty("adCashback", "cashback", reader),
                adLimit ?: throw Util.missingProperty("adLimit", "ad_limit", reader),
                replenishSum,
                price,
                personalPercentage ?: throw Util.missingProperty("personalPercent", "personal_percentage", reader),
                personalCashback ?: throw Util.missingProperty("personalCashback", "personal_cashback", reader),
                currency ?: throw Util.missingProperty("currency", "currency", reader),
                default ?: false,
                mask0,
                null)
        }
    }

    fun writeCategoryLevel(writer: JsonWriter, value: CategoryLevel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.b()
        // Each name matches an entry in options, so fromJson can read back what this writes.
        writer.p("level")
        intAdapter.toJson(writer, value.level)
        writer.p("cashback")
        intAdapter.toJson(writer, value.adCashback)
        writer.p("ad_limit")
        intAdapter.toJson(writer, value.adLimit)
        writer.p("replenish_wallet")
        nullableLongAdapter.toJson(writer, value.replenishSum)
        writer.p("price")
        nullableLongAdapter.toJson(writer, value.price)
        writer.p("personal_percentage")
        intAdapter.toJson(writer, value.personalPercent)
        writer.p("personal_cashback")
        longAdapter.toJson(writer, value.personalCashback)
        writer.p("currency")
        intAdapter.toJson(writer, value.currency)
        writer.p("default")
        booleanAdapter.toJson(writer, value.default)
        writer.e()
    }

    override fun toJson(writer: JsonWriter, value: CategoryLevel?) {
        writeCategoryLevel(writer, value)
    }

    /**
     * Capacity 35 is the exact result length: 21 for the prefix, 13 for CategoryLevel and 1 for
     * the closing parenthesis.
     */
    override fun toString(): String =
        buildString(35) { append("GeneratedJsonAdapter(").append("CategoryLevel").append(')') }
}
