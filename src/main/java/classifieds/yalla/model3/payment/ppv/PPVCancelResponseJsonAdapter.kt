/*
 * Reads and writes PPVCancelResponse as a JSON object with keys id, type and status, all three
 * required. fromJson skips unknown keys, keeps the later value of a repeated key, and throws when
 * any of the three is JSON null or never appears; toJson writes the three keys in the same order
 * as the options table.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PPVCancelResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PPVCancelResponse>() {
    /**
     * Positions 0, 1 and 2 here are the branch numbers used by the when in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "type", "status")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "id")
    /**
     * A single String adapter handles both type and status.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "type")

    override fun fromJson(reader: JsonReader): PPVCancelResponse {
        var id: Long? = null
        var type: String? = null
        var status: String? = null

        reader.beginObject()
        while (true == reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so skipName and skipValue drop
                    // the whole pair before the next key.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id",
                            "id", reader)
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                2 -> {
                    status = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
                            "status", reader)
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only here, after the whole object is read, and in argument order,
        // so an object missing both type and status reports type first.
        return PPVCancelResponse(
                id  ?: throw Util.missingProperty("id", "id", reader),
                type ?: throw Util.missingProperty("type", "type", reader),
                status ?: throw Util.missingProperty("status", "status", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PPVCancelResponse?) {
        // A null argument throws before any output is written.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PPVCancelResponse)"
    }
}
