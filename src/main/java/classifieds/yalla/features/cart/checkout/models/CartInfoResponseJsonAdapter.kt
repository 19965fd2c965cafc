/*
 * Converts CartInfoResponse to and from JSON with Moshi, mapping snake_case keys to the six
 * constructor arguments. fromJson reads keys in any order through the options table and hands each
 * value to a per-type adapter. It skips unknown keys. Only the restrictions argument is tracked in
 * a bit mask. When restrictions is missing, construction goes through a reflected constructor that
 * takes the mask, and that constructor is looked up once and cached. toJson writes all six keys in
 * a fixed order.
 */
package classifieds.yalla.features.cart.checkout.models

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.deeplink.data.model.DeeplinkActionButton
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor

class CartInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CartInfoResponse>() {
    @Volatile
    private var cachedConstructor: Constructor<CartInfoResponse>? = null

    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "delivery_cost", "currency_code", "items_amount", "payed_by_wallet",
            "customer_amount", "restrictions"
        )

    /**
     * Shared by all four nullable Long fields, not only deliveryCost; the last argument is the
     * property name Moshi uses in error messages.
     */
    private val deliveryCostAdapter: JsonAdapter<Long?> = moshi.adapter(
       Long::class.javaObjectType, emptySet(),
        "deliveryCost"
    )

    private val currencyCodeAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(),
        "currencyCode"
    )

    private val restrictionsAdapter: JsonAdapter<List<DeeplinkActionButton>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, DeeplinkActionButton::class.java),
            emptySet(), "restrictions"
        )

    override fun toString(): String = "GeneratedJsonAdapter(${"CartInfoResponse"})"

    override fun fromJson(reader: JsonReader): CartInfoResponse {
        var deliveryCost: Long? = null
        var currencyCode: Int? = null
        var itemsAmount: Long? = null
        var payedByWallet: Long? = null
        var customerAmount: Long? = null
        var restrictions: List<DeeplinkActionButton>? = null
        // Bit 5 stands for restrictions. Starting from -1 sets every bit, and a set bit tells the
        // mask-taking constructor to use that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Names not in options are dropped together with their value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> deliveryCost = deliveryCostAdapter.fromJson(reader)
                1 -> currencyCode = currencyCodeAdapter.fromJson(reader)
                2 -> itemsAmount = deliveryCostAdapter.fromJson(reader)
                3 -> payedByWallet = deliveryCostAdapter.fromJson(reader)
                4 -> customerAmount = deliveryCostAdapter.fromJson(reader)
                5 -> {
                    restrictions = restrictionsAdapter.fromJson(reader)
                    // Clears bit 5 (value 32): -1 and 0xffffffdf gives 0xffffffdf. An explicit
                    // JSON null still clears it, so restrictions is then passed as null rather
                    // than defaulted.
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
            }
        }
        reader.endObject()
        // True only when restrictions was present, so the ordinary constructor receives every
        // value as read.
        return if (mask0 == 0xffffffdf.toInt()) {
            CartInfoResponse(
                deliveryCost = deliveryCost,
                currencyCode = currencyCode,
                itemsAmount = itemsAmount,
                payedByWallet = payedByWallet,
                customerAmount = customerAmount,
                restrictions = restrictions
            )
        } else {
            val localConstructor: Constructor<CartInfoResponse>? = this.cachedConstructor
            if (localConstructor === null) {
                // This is Kotlin's synthetic constructor: the six fields, then the Int mask, then
                // a marker-typed parameter that is passed null.
                val constructorRef = CartInfoResponse::class.java.getDeclaredConstructor(
                    Long::class.javaObjectType,
                    Int::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    Long::class.javaObjectType,
                    List::class.java,
                    Int::class.java,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER
                )
                this.cachedConstructor = constructorRef
                constructorRef
            } else {
                localConstructor
            }.newInstance(
                deliveryCost,
                currencyCode,
                itemsAmount,
                payedByWallet,
                customerAmount,
                restrictions,
                mask0,
                null
            )
        }
    }

    /**
     * Throws on a null response instead of writing JSON null; callers that may hold null need the
     * nullSafe() wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: CartInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("delivery_cost")
        deliveryCostAdapter.toJson(writer, value.deliveryCost)
        writer.name("currency_code")
        currencyCodeAdapter.toJson(writer, value.currencyCode)
        writer.name("items_amount")
        deliveryCostAdapter.toJson(writer, value.itemsAmount)
        writer.name("payed_by_wallet")
        deliveryCostAdapter.toJson(writer, value.payedByWallet)
        writer.name("customer_amount")
        deliveryCostAdapter.toJson(writer, value.customerAmount)
        writer.name("restrictions")
       restrictionsAdapter.toJson(writer, value.restrictions)
        writer.endObject()
    }
}
