/*
 * Converts PaymentFailResponse to and from a JSON object with Moshi. fromJson matches each key
 * against a fixed option table and reads its value with one of four shared per-type adapters. A
 * bit mask records which optional keys appeared, and it decides whether the plain constructor is
 * called or a reflective constructor that fills in defaults for absent optional fields. That
 * reflective constructor is looked up once and cached. toJson writes all eleven keys back in one
 * fixed order.
 */
package classifieds.yalla.features.payment.feedback.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentFailResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PaymentFailResponse>() {
    /**
     * The key order here fixes the indexes selectName returns in fromJson: uuid is 0 and
     * country_id is 10.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("uuid",
            "payment_currency", "payment_amount", "payment_date", "payment_system_icon", "id",
            "payment_system_id", "created_at", "device", "user_id", "country_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "uuid")

    /**
     * Shared by all five Int fields; longAdapter likewise serves amount, date and createdAt.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currencyId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
            "amount")

    /**
     * Used for icon and device, whose JSON null is kept as null rather than rejected like the
     * other strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "icon")

    @Volatile
    private var constructorRef: Constructor<PaymentFailResponse>? = null

    /**
     * Fields are gathered into nullable locals first, so an absent key can be told apart from a
     * present one before the instance is built.
     */
    override fun fromJson(reader: JsonReader): PaymentFailResponse {
        var uuid: String? = null
        var currencyId: Int? = null
        var amount: Long? = null
        var date: Long? = null
        var icon: String? = null
        var id: Int? = null
        var paymentSystemId: Int? = null
        var createdAt: Long? = null
        var device: String? = null
        var userId: Int? = null
        var countryId: Int? = null
        // Every bit starts set. Reading icon clears 0x10 and reading device clears 0x100, the bits
        // for constructor parameters 4 and 8. A bit still set tells the defaults constructor to
        // use that parameter's default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unmatched name unread, so both the name and its whole
                    // value are skipped, and unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A required key present with JSON null fails here; a repeated key overwrites
                    // the earlier value.
                    uuid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uuid",
                            "uuid", reader)
                }
                1 -> {
                    currencyId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "currencyId", "payment_currency", reader)
                }
                2 -> {
                    amount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("amount",
                            "payment_amount", reader)
                }
                3 -> {
                    date = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("date",
                            "payment_date", reader)
                }
                4 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    // Cleared even when the value is JSON null, since the key was present; an
                    // explicit null and the default both give icon null.
                    mask0 = mask0 and 0x00000010.inv()
                }
                5 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                6 -> {
                    paymentSystemId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "paymentSystemId", "payment_system_id", reader)
                }
                7 -> {
                    createdAt = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
                            "created_at", reader)
                }
                8 -> {
                    device = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                9 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                            "user_id", reader)
                }
                10 -> {
                    countryId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countryId",
                            "country_id", reader)
                }
            }
        }
        reader.endObject()
        // Only these two bits are ever cleared, so equality means both the icon and device keys
        // were read: -1 with 0x10 and 0x100 removed is 0xfffffeef.
        if (mask0 == 0xfffffeef.toInt()) {
            return PaymentFailResponse(
                uuid = uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                currencyId = currencyId ?: throw Util.missingProperty("currencyId",
                        "payment_currency", reader),
                amount = amount ?: throw Util.missingProperty("amount", "payment_amount", reader),
                date = date ?: throw Util.missingProperty("date", "payment_date", reader),
                icon = icon,
                id = id ?: throw Util.missingProperty("id", "id", reader),
                paymentSystemId = paymentSystemId ?: throw Util.missingProperty("paymentSystemId",
                        "payment_system_id", reader),
                createdAt = createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                device = device,
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                countryId = countryId ?: throw Util.missingProperty("countryId", "country_id",
                        reader)
            )
        } else {
            // Signature: the eleven properties, an Int default mask, and the marker type; Int and
            // Long properties use primitive classes to match the constructor.
            @Suppress("DEPRECATION")
            val constructorRef = this.constructorRef ?: PaymentFailResponse::class.java
                .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                .also { this.constructorRef = it }

            // Example: icon present and device absent gives mask0 0xffffffef, so bit 0x100 stays
            // set and device takes its default. Missing required fields still throw while the
            // arguments are evaluated.
            return constructorRef.newInstance(
                uuid ?: throw Util.missingProperty("uuid", "uuid", reader),
                currencyId ?: throw Util.missingProperty("currencyId", "payment_currency", reader),
                amount ?: throw Util.missingProperty("amount", "payment_amount", reader),
                date ?: throw Util.missingProperty("date", "payment_date", reader),
                icon,
                id ?: throw Util.missingProperty("id", "id", reader),
                paymentSystemId ?: throw Util.missingProperty("paymentSystemId", "payment_system_id",
                        reader),
                createdAt ?: throw Util.missingProperty("createdAt", "created_at", reader),
                device,
                userId ?: throw Util.missingProperty("userId", "user_id", reader),
                countryId ?: throw Util.missingProperty("countryId", "country_id", reader),
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaymentFailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in the same order as the option table; for a null icon or device,
        // whether a JSON null is emitted follows the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value.uuid)
        writer.name("payment_currency")
        intAdapter.toJson(writer, value.currencyId)
        writer.name("payment_amount")
        longAdapter.toJson(writer, value.amount)
        writer.name("payment_date")
        longAdapter.toJson(writer, value.date)
        writer.name("payment_system_icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("payment_system_id")
        intAdapter.toJson(writer, value.paymentSystemId)
        writer.name("created_at")
        longAdapter.toJson(writer, value.createdAt)
        writer.name("device")
        nullableStringAdapter.toJson(writer, value.device)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("country_id")
        intAdapter.toJson(writer, value.countryId)
        writer.endObject()
    }

    /**
     * 41 is the exact length of the resulting text, so the builder never grows.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("PaymentFailResponse").append(')')
    }
}
