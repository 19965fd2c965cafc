/*
 * Converts OrderBody to and from a JSON object through Moshi, using the same snake_case keys as
 * its annotations. fromJson matches each key against a fixed options table, stores the value in a
 * local variable and builds the object only after the JSON object closes. toJson writes all five
 * keys in a fixed order. Both directions share one required-String adapter and one nullable-String
 * adapter, both taken from the Moshi instance at construction.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors
import java.util.Objects

internal class OrderBodyJsonAdapter(moshi: Moshi) : JsonAdapter<OrderBody>() {
    /**
     * selectName returns a key's position in this list, so the order here decides which branch
     * below handles each key.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "first_name", "last_name", "mobile", "time_zone")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "firstName")

    override fun toString(): String {
        // 31 is exactly the length of "GeneratedJsonAdapter(OrderBody)" (20 + 1 + 9 + 1), so the
        // builder never grows.
        val sb = StringBuilder(31)
        sb.append("GeneratedJsonAdapter(").append("OrderBody").append(')')
        return sb.toString()
    }

    override fun fromJson(reader: JsonReader): OrderBody {
        reader.beginObject()
        var firstName: String? = null
        var lastName: String? = null
        var mobile: String? = null
        var id: String? = null
        var timeZone: String? = null
        while (reader.hasNext()) {
            // For example, "last_name" gives 2 and is read into lastName. A repeated key
            // overwrites the earlier value, so the last occurrence wins.
            val i = reader.selectName(this.options)
            if (i != -1) {
                if (i != 0) {
                    if (i != 1) {
                        if (i != 2) {
                            if (i != 3) {
                                if (i == 4) {
                                    timeZone = stringAdapter.fromJson(reader)
                                    // An explicit JSON null is rejected at once. A missing key is
                                    // only caught after endObject.
                                    if (timeZone == null) {
                                        throw JsonErrors.unexpectedNull("timeZone", "time_zone", reader)
                                    }
                                }
                            } else {
                                mobile = this.nullableStringAdapter.fromJson(reader)
                            }
                        } else {
                            lastName = this.nullableStringAdapter.fromJson(reader)
                        }
                    } else {
                        firstName = this.nullableStringAdapter.fromJson(reader)
                    }
                } else {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw JsonErrors.unexpectedNull("id", "id", reader)
                    }
                }
            } else {
                // Unknown keys yield -1, and the key and its value are skipped so that parsing can
                // continue.
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        // Required fields that never appeared raise a missing-property error. Optional fields left
        // unset simply stay null.
        val nonNullId = id ?: throw JsonErrors.missingProperty("id", "id", reader)
        val nonNullTimeZone = timeZone ?: throw JsonErrors.missingProperty("timeZone", "time_zone", reader)
        return OrderBody(nonNullId, firstName, lastName, mobile, nonNullTimeZone)
    }

    override fun toJson(writer: JsonWriter, value: OrderBody?) {
        // Passing null throws NullPointerException, so a caller that needs to write nulls must
        // wrap this adapter with nullSafe().
        Objects.requireNonNull(value, "value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.stringAdapter.toJson(writer, value!!.id)
        writer.name("first_name")
        this.nullableStringAdapter.toJson(writer, value.firstName)
        writer.name("last_name")
        this.nullableStringAdapter.toJson(writer, value.lastName)
        writer.name("mobile")
        this.nullableStringAdapter.toJson(writer, value.mobile)
        writer.name("time_zone")
        this.stringAdapter.toJson(writer, value.timeZone)
        writer.endObject()
    }
}
