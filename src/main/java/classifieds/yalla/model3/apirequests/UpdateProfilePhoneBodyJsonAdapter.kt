/*
 * Reads and writes UpdateProfilePhoneBody as a JSON object with one optional mobile key. While
 * reading, fromJson clears bit 0 of mask0 when mobile appears, even if its value is null, and then
 * calls the constructor directly. If mobile is absent, it builds the object through the reflective
 * defaults constructor, whose lookup result it caches in constructorRef. Unknown keys are skipped,
 * and toJson always passes mobile to the writer.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

internal class UpdateProfilePhoneBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateProfilePhoneBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("mobile")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "mobile")

    @Volatile
    private var constructorRef: Constructor<UpdateProfilePhoneBody>? = null

    override fun fromJson(reader: JsonReader): UpdateProfilePhoneBody {
        var mobile: String? = null
        // -1 has every bit set, meaning "use the default" for each parameter until its key is
        // read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    mobile = stringAdapter.fromJson(reader)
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
        // Example: {"mobile":null} clears bit 0, so mask0 becomes 0xfffffffe and the body is built
        // directly with null; {} keeps mask0 at -1 and goes through reflection.
        if (mask0 == 0xfffffffe.toInt()) {
            return UpdateProfilePhoneBody(
                mobile = mobile
            )
        } else {
            // The constructor is looked up once and stored in the volatile field; a concurrent
            // first call may repeat the lookup without changing the result. The lookup lists the
            // string, the int mask and the marker type, in that order.
            val localConstructor: Constructor<UpdateProfilePhoneBody> = this.constructorRef ?:
                    UpdateProfilePhoneBody::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // The trailing null fills the marker slot; mask0 still has bit 0 set, so the
            // constructor substitutes the declared default for mobile.
            return localConstructor.newInstance(
                mobile,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UpdateProfilePhoneBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.endObject()
    }

    /**
     * 44 is 21 characters of prefix, 22 of class name and 1 parenthesis.
     */
    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("UpdateProfilePhoneBody").append(')')
        }
}
