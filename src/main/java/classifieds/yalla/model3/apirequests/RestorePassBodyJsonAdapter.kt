/*
 * Converts RestorePassBody to and from JSON. Neither constructor parameter has a default, so
 * fromJson needs no mask or reflection: any key left out stays null, and the plain constructor is
 * called. One String adapter serves both fields, and toJson writes mobile and then email.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RestorePassBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RestorePassBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("mobile",
            "email")

    private val mobileAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")

    override fun toString(): String = "GeneratedJsonAdapter(RestorePassBody)"

    override fun fromJson(reader: JsonReader): RestorePassBody {
        var mobile: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> mobile = mobileAdapter.fromJson(reader)
                // If a key is repeated, each occurrence overwrites the earlier value, so the last
                // one wins.
                1 -> email = mobileAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped together with their values, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RestorePassBody(mobile, email)
    }

    override fun toJson(writer: JsonWriter, value: RestorePassBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("mobile")
        mobileAdapter.toJson(writer, value.mobile)

        writer.name("email")
        mobileAdapter.toJson(writer, value.email)

        writer.endObject()
    }
}
