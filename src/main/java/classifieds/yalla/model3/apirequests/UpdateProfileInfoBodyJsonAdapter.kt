/*
 * Reads and writes UpdateProfileInfoBody as a JSON object with optional username and about keys.
 * fromJson clears one bit of mask0 for each key it sees. When both keys are present, it calls the
 * constructor directly. Otherwise it uses the cached reflective defaults constructor, so that each
 * absent key takes its declared default. Unknown keys are skipped, an explicit JSON null is kept
 * as null, and toJson always writes both keys.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class UpdateProfileInfoBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfileInfoBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username", "about")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "username")

    @Volatile
    private var constructorRef: Constructor<UpdateProfileInfoBody>? = null

    override fun fromJson(reader: JsonReader): UpdateProfileInfoBody {
        var username: String? = null
        var about: String? = null
        // Bit 0 stands for username and bit 1 for about; a set bit means the parameter should take
        // its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    username = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    about = stringAdapter.fromJson(reader)
                    // 0xfffffffd clears only bit 1, so reading about leaves the state of username
                    // untouched.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With both bits cleared, mask0 equals 0xfffffffc. Example: if only username is present,
        // mask0 is 0xfffffffe, which fails this test; the reflective path then runs with bit 1
        // still set, and about gets its default of null.
        if (mask0 == 0xfffffffc.toInt()) {
            return UpdateProfileInfoBody(
                username = username,
                about = about
            )
        } else {
            // The parameter types must match the defaults constructor exactly: both strings, the
            // int mask, then the marker, in that order. The volatile cache means the lookup
            // normally happens once.
            val localConstructor: Constructor<UpdateProfileInfoBody> = this.constructorRef ?:
                    UpdateProfileInfoBody::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The arguments follow the order used in the lookup; the values of any absent key are
            // ignored because its bit in mask0 is still set.
            return localConstructor.newInstance(
                username,
                about,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfileInfoBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("about")
        stringAdapter.toJson(writer, value.about)
        writer.endObject()
    }

    /**
     * 43 is 21 characters of prefix, 21 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("UpdateProfileInfoBody").append(')')
        }
}
