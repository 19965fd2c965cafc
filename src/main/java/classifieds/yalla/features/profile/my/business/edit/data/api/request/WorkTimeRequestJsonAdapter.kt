/*
 * Converts WorkTimeRequest to and from a JSON object holding a single work_days array. Parsing
 * hands the array to a list adapter obtained from Moshi, which resolves an adapter for each
 * WorkDaysItemRequest element. Other keys are skipped, and work_days must be present and non-null.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class WorkTimeRequestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WorkTimeRequest>() {
    private val options: JsonReader.Options = JsonReader.Options.of("work_days")

    /**
     * The parameterized type List<WorkDaysItemRequest> lets Moshi pick its collection adapter,
     * while the element adapter reads each day entry.
     */
    private val workDaysAdapter: JsonAdapter<List<WorkDaysItemRequest>> = moshi.adapter(Types.newParameterizedType(List::class.java, WorkDaysItemRequest::class.java), emptySet(),
            "workDays")

    override fun fromJson(reader: JsonReader): WorkTimeRequest {
        var workDays: List<WorkDaysItemRequest>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> workDays = workDaysAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("workDays",
                        "work_days", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty array is accepted and gives an empty list; only a missing key or a null value
        // throws.
        return WorkTimeRequest(
                workDays = workDays ?: throw JsonExceptions.missingProperty("workDays", "work_days", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: WorkTimeRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("work_days")
        workDaysAdapter.toJson(writer, value_.workDays)
        writer.endObject()
    }

    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("WorkTimeRequest").append(')')
    }
}
