/*
 * Turns a JSON object into MyAdsStatistic and back, reading the four keys in any order through one
 * shared Int adapter. fromJson keeps each value in a nullable local until the object closes, so it
 * can tell a missing key from an explicit null and report each with its field name. toJson writes
 * the four keys in a fixed order and refuses a null value.
 */
package classifieds.yalla.model3

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class MyAdsStatisticJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MyAdsStatistic>() {
    /**
     * Key order here fixes the indices selectName returns: ads is 0, impressions 1, views 2,
     * contacts 3, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ads", "impressions", "views",
        "contacts")

    /**
     * The same primitive Int adapter serves all four fields.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
        "ads")

    public override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("MyAdsStatistic").append(')')
    }

    public override fun fromJson(reader: JsonReader): MyAdsStatistic {
        reader.beginObject()
        var ads: Int? = null
        var impressions: Int? = null
        var views: Int? = null
        var contacts: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, since the property is a non-null Int.
                0 -> ads = intAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("ads", "ads", reader)
                1 -> impressions = intAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("impressions", "impressions", reader)
                2 -> views = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("views",
                    "views", reader)
                3 -> contacts = intAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("contacts", "contacts", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Unmatched keys are dropped together with their whole value, so extra fields
                    // in the input do not break parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any key never seen leaves its local null and fails here; for example {"ads":1,"views":2}
        // passes ads and throws a missing-property error at impressions.
        return MyAdsStatistic(
            ads = ads ?: throw JsonExceptions.missingProperty("ads", "ads", reader),
            impressions = impressions ?: throw JsonExceptions.missingProperty("impressions", "impressions",
                reader),
            views = views ?: throw JsonExceptions.missingProperty("views", "views", reader),
            contacts = contacts ?: throw JsonExceptions.missingProperty("contacts", "contacts", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value: MyAdsStatistic?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        intAdapter.toJson(writer, value.ads)
        writer.name("impressions")
        intAdapter.toJson(writer, value.impressions)
        writer.name("views")
        intAdapter.toJson(writer, value.views)
        writer.name("contacts")
        intAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }
}
