/*
 * Converts a password-change request between JSON and ChangePasswordBody, mapping the JSON keys
 * current_password, password and passwordConfirm to its three string properties. fromJson walks
 * the object once, matching each key against the options table and storing its value in a nullable
 * local. Only after endObject does it build the body, so key order in the input does not matter.
 * toJson writes the three keys back in a fixed order through the same string adapter.
 */
package classifieds.yalla.model3

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class ChangePasswordBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChangePasswordBody>() {

    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the branches 0, 1 and 2 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("current_password", "password",
        "passwordConfirm")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "currentPassword")

    override fun fromJson(reader: JsonReader): ChangePasswordBody {
        var currentPassword: String? = null
        var password: String? = null
        var passwordConfirm: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with a JSON null fails here with unexpectedNull, while an absent
                // key is caught later by missingProperty; a repeated key simply overwrites the
                // earlier value.
                0 -> currentPassword = stringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("currentPassword", "current_password", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("password",
              "password", reader)
                2 -> passwordConfirm = stringAdapter.fromJson(reader) ?: throw
                    JsonExceptions.unexpectedNull("passwordConfirm", "passwordConfirm", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChangePasswordBody(
            currentPassword = currentPassword ?: throw JsonExceptions.missingProperty("currentPassword",
                "current_password", reader),
            password = password ?: throw JsonExceptions.missingProperty("password",
                "password", reader),
            passwordConfirm = passwordConfirm ?: throw JsonExceptions.missingProperty("passwordConfirm",
                "passwordConfirm", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ChangePasswordBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("current_password")
        stringAdapter.toJson(writer, value.currentPassword)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("passwordConfirm")
        stringAdapter.toJson(writer, value.passwordConfirm)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordBody)"
}
