/*
 * Converts UpdateProfileBody to and from a JSON object with keys "mobile", "email", "username" and
 * "about". One string adapter from Moshi serves all four fields. Reading matches each key to its
 * field by position in the options list, ignores unknown keys, and builds the body once the object
 * closes; writing emits the four keys in that fixed order.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class UpdateProfileBodyJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateProfileBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile", "email", "username", "about")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("UpdateProfileBody").append(')')
    }

    override fun fromJson(reader: JsonReader): UpdateProfileBody {
        var mobile: String? = null
        var email: String? = null
        var username: String? = null
        var about: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indices follow the order of names in options, so reordering that list without
            // changing these branches would mix fields up.
            when (reader.selectName(options)) {
                0 -> mobile = stringAdapter.fromJson(reader)

                1 -> email = stringAdapter.fromJson(reader)

                2 -> username = stringAdapter.fromJson(reader)

                3 -> about = stringAdapter.fromJson(reader)

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the JSON leave their field null, since none is required; a repeated key
        // keeps its last value.
        return UpdateProfileBody(
            mobile = mobile,
            email = email,
            username = username,
            about = about
        )
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("about")
        stringAdapter.toJson(writer, value.about)
        writer.endObject()
    }
}
