/*
 * Converts an Order to and from a JSON object with snake_case keys, using Moshi's streaming reader
 * and writer. fromJson walks the object once, matches each key against the options table, passes
 * the value to a delegate adapter shared by every property of that type, and keeps the result in a
 * local. Only after the object closes does it check the required values and call the Order
 * constructor. toJson writes every property back under the same keys in a fixed order, so fromJson
 * can read its output again. Beyond its delegate adapters, the instance keeps no state between
 * calls.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Objects

/**
 * Order JSON adapter.
 */
class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    /**
     * This is the key table for selectName. Each name's position is the index matched by
     * fromJson's when branches, so "id" is 0 and "box" is 18. Inserting or reordering a name
     * shifts every later index, and the branches must be changed to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "friendly_id",
        "currency", "mobile", "address", "username", "box_quantity", "total_price", "created_time",
        "courier_date_from", "courier_date_to", "description", "time_zone", "status_id", "can_edit",
        "can_request_courier", "status_message", "support_phone", "box")

    /**
     * Delegates are looked up once per adapter instance and shared by all properties of the same
     * type. For example, stringAdapter reads id, currency, username, both courier dates,
     * description, time_zone, status_message and support_phone.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * The Long, Int and Boolean delegates are requested for the primitive classes, which matches
     * the non-null friendlyId, counts, prices, status id and flags they fill.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "friendlyId")
    /**
     * This delegate covers the same String type as stringAdapter but is typed as nullable. It is
     * used only for mobile and address, whose null results are kept rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "boxQuantity")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "canEdit")
    private val boxAdapter: JsonAdapter<Box> = moshi.adapter(Box::class.java, emptySet(), "box")

    /**
     * Keys may arrive in any order, and a repeated key overwrites the earlier value. Required
     * properties fail with unexpectedNull when present as null and with missingProperty when
     * absent. mobile and address may be null or absent, and either way they end up null.
     */
    override fun fromJson(reader: JsonReader): Order {
        // Each local stays null until its key is read, which lets the final check tell a missing
        // required key apart from a present one.
        var id: String? = null
        var friendlyId: Long? = null
        var currency: String? = null
        var mobile: String? = null
        var address: String? = null
        var username: String? = null
        var boxQuantity: Int? = null
        var totalPrice: Int? = null
        var createdTime: Int? = null
        var courierDateFrom: String? = null
        var courierDateTo: String? = null
        var description: String? = null
        var timeZone: String? = null
        var statusId: Int? = null
        var canEdit: Boolean? = null
        var canRequestCourier: Boolean? = null
        var statusMessage: String? = null
        var supportPhone: String? = null
        var box: Box? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name not listed there.
            when (reader.selectName(options)) {
                // A present key whose value decodes to null fails at once, and the error names
                // both the Kotlin property and the JSON key.
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> friendlyId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendlyId", "friendly_id", reader)
                2 -> currency = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currency", "currency", reader)
                // An explicit JSON null for mobile or address just leaves the local null, with no
                // error.
                3 -> mobile = nullableStringAdapter.fromJson(reader)
                4 -> address = nullableStringAdapter.fromJson(reader)
                5 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username", "username", reader)
                6 -> boxQuantity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("boxQuantity", "box_quantity", reader)
                7 -> totalPrice = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("totalPrice", "total_price", reader)
                8 -> createdTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdTime", "created_time", reader)
                9 -> courierDateFrom = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courierDateFrom", "courier_date_from", reader)
                10 -> courierDateTo = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("courierDateTo", "courier_date_to", reader)
                11 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                12 -> timeZone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeZone", "time_zone", reader)
                13 -> statusId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusId", "status_id", reader)
                14 -> canEdit = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canEdit", "can_edit", reader)
                15 -> canRequestCourier = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("canRequestCourier", "can_request_courier", reader)
                16 -> statusMessage = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusMessage", "status_message", reader)
                17 -> supportPhone = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("supportPhone", "support_phone", reader)
                18 -> box = boxAdapter.fromJson(reader) ?: throw Util.unexpectedNull("box", "box", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // A -1 from selectName leaves the name unconsumed, so skipName has to run
                    // first. skipValue then discards the whole value, including any nested object
                    // or array, and the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required values are checked in constructor order, so when several keys are missing the
        // error names the first one in this list. For example, if both id and box are missing, it
        // reports id.
        return Order(
            id ?: throw Util.missingProperty("id", "id", reader),
            friendlyId ?: throw Util.missingProperty("friendlyId", "friendly_id", reader),
            currency ?: throw Util.missingProperty("currency", "currency", reader),
            mobile,
            address,
            username ?: throw Util.missingProperty("username", "username", reader),
            boxQuantity ?: throw Util.missingProperty("boxQuantity", "box_quantity", reader),
            totalPrice ?: throw Util.missingProperty("totalPrice", "total_price", reader),
            createdTime ?: throw Util.missingProperty("createdTime", "created_time", reader),
            courierDateFrom ?: throw Util.missingProperty("courierDateFrom", "courier_date_from", reader),
            courierDateTo ?: throw Util.missingProperty("courierDateTo", "courier_date_to", reader),
            description ?: throw Util.missingProperty("description", "description", reader),
            timeZone ?: throw Util.missingProperty("timeZone", "time_zone", reader),
            statusId ?: throw Util.missingProperty("statusId", "status_id", reader),
            canEdit ?: throw Util.missingProperty("canEdit", "can_edit", reader),
            canRequestCourier ?: throw Util.missingProperty("canRequestCourier", "can_request_courier", reader),
            statusMessage ?: throw Util.missingProperty("statusMessage", "status_message", reader),
            supportPhone ?: throw Util.missingProperty("supportPhone", "support_phone", reader),
            box ?: throw Util.missingProperty("box", "box", reader))
    }

    /**
     * Writes order as a single object with all 19 keys. Passing null throws NullPointerException
     * with the message below, so nullable values must go through a nullSafe() wrapper of this
     * adapter.
     */
    override fun toJson(writer: JsonWriter, order: Order?) {
        val nonNullOrder = Objects.requireNonNull<Order>(order, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, nonNullOrder.id)
        writer.name("friendly_id")
        longAdapter.toJson(writer, nonNullOrder.friendlyId)
        writer.name("currency")
        stringAdapter.toJson(writer, nonNullOrder.currency)
        writer.name("mobile")
        // A null mobile or address is handed to the delegate as null, which emits a JSON null.
        // Whether the key then appears depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, nonNullOrder.mobile)
        writer.name("address")
        nullableStringAdapter.toJson(writer, nonNullOrder.address)
        writer.name("username")
        stringAdapter.toJson(writer, nonNullOrder.username)
        writer.name("box_quantity")
        intAdapter.toJson(writer, nonNullOrder.boxQuantity)
        writer.name("total_price")
        intAdapter.toJson(writer, nonNullOrder.totalPrice)
        writer.name("created_time")
        intAdapter.toJson(writer, nonNullOrder.createdTime)
        writer.name("courier_date_from")
        stringAdapter.toJson(writer, nonNullOrder.courierDateFrom)
        writer.name("courier_date_to")
        stringAdapter.toJson(writer, nonNullOrder.courierDateTo)
        writer.name("description")
        stringAdapter.toJson(writer, nonNullOrder.description)
        writer.name("time_zone")
        stringAdapter.toJson(writer, nonNullOrder.timeZone)
        writer.name("status_id")
        intAdapter.toJson(writer, nonNullOrder.statusId)
        writer.name("can_edit")
        booleanAdapter.toJson(writer, nonNullOrder.canEdit)
        writer.name("can_request_courier")
        booleanAdapter.toJson(writer, nonNullOrder.canRequestCourier)
        writer.name("status_message")
        stringAdapter.toJson(writer, nonNullOrder.statusMessage)
        writer.name("support_phone")
        stringAdapter.toJson(writer, nonNullOrder.supportPhone)
        writer.name("box")
        boxAdapter.toJson(writer, nonNullOrder.box)
        // Closes the object opened by beginObject. Without this call, the writer would be left
        // inside an unfinished object.
        writer.endObject()
    }

    override fun toString(): String {
        // 27 is the exact length of "GeneratedJsonAdapter(Order)": 21 characters of prefix, 5 for
        // Order and 1 for the closing parenthesis, so the builder never has to grow.
        val sb = 27
        return StringBuilder(sb).append("GeneratedJsonAdapter(").append("Order").append(')').toString()
    }
}
