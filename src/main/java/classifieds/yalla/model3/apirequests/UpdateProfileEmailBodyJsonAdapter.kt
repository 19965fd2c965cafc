/*
 * Reads and writes UpdateProfileEmailBody as a JSON object with one optional email key. While
 * reading, fromJson records in mask0 whether email appeared. If it did, it calls the constructor
 * directly. If it did not, it calls Kotlin's defaults-taking constructor through reflection so the
 * declared default applies, and it caches that constructor in constructorRef. An explicit JSON
 * null still counts as present.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class UpdateProfileEmailBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileEmailBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("email")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "email")

    @Volatile
    private var constructorRef: Constructor<UpdateProfileEmailBody>? = null

    override fun fromJson(reader: JsonReader): UpdateProfileEmailBody {
        var email: String? = null
        // With every bit set, every parameter still takes its default; reading a key clears its
        // bit, which is bit 0 for email.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"email":"x"} leaves mask0 at 0xfffffffe and takes this direct path; {} leaves
        // it at -1 and falls through to reflection.
        if (mask0 == 0xfffffffe.toInt()) {
            return UpdateProfileEmailBody(
                email = email
            )
        } else {
            // The lookup runs once, and the volatile field lets other threads reuse its result; a
            // race only repeats the lookup. The trailing null fills the marker parameter, and
            // mask0 tells the constructor which arguments to replace with defaults.
            val localConstructor: Constructor<UpdateProfileEmailBody> = this.constructorRef ?:
                    UpdateProfileEmailBody::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            return localConstructor.newInstance(
                email,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileEmailBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("email")
        // A null email still goes to the string adapter; whether the key then appears depends on
        // the writer's serializeNulls setting.
        stringAdapter.toJson(writer, value.email)
        writer.endObject()
    }

    /**
     * 44 is 21 characters of prefix, 22 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("UpdateProfileEmailBody").append(')')
        }
}
