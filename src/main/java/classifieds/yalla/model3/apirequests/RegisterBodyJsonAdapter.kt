/*
 * Converts RegisterBody to and from JSON, requiring password and passwordConfirm and treating
 * mobile as optional. fromJson matches keys against a fixed options table and rejects an explicit
 * null for either password field as soon as it is read. It records in a mask only whether mobile
 * was seen. After the object ends, a missing password field throws; otherwise the mask picks the
 * plain constructor or Kotlin's defaults constructor, which is cached after its first reflective
 * lookup. toJson writes password, passwordConfirm and mobile in that order.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class RegisterBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RegisterBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("password",
            "passwordConfirm",
            "mobile")

    /**
     * Shared by both password keys; when it returns null, the caller turns that into an
     * unexpectedNull error.
     */
    private val passwordAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "password")
    private val mobileAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mobile")

    @Volatile
    private var constructorCache: Constructor<RegisterBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(RegisterBody)"

    override fun fromJson(reader: JsonReader): RegisterBody {
        // Only the optional mobile parameter has a bit in the mask
        var mask0 = -1
        var password: String? = null
        var passwordConfirm: String? = null
        var mobile: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null fails here, while the JSON is still being read, whereas an
                    // absent key is caught only after endObject, through missingProperty.
                    password = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                            "password",
                            reader)
                }
                1 -> {
                    passwordConfirm = passwordAdapter.fromJson(reader) ?: throw Util.unexpectedNull("passwordConfirm",
                            "passwordConfirm",
                            reader)
                }
                2 -> {
                    mobile = mobileAdapter.fromJson(reader)
                    // Bit 2 matches mobile's position as the third constructor parameter. Bits 0
                    // and 1 stay set, but the defaults constructor ignores them because password
                    // and passwordConfirm have no defaults.
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
	    val constructor = constructorCache
	    // Clearing bit 2 from -1 gives -5, meaning mobile was present and the plain constructor is
	    // enough; if mobile is absent, the mask stays -1 and the defaults constructor supplies
	    // null.
	    if (mask0 == -5) {
		return RegisterBody(password ?: throw Util.missingProperty("password", "password", reader),
		passwordConfirm ?: throw Util.missingProperty("passwordConfirm", "passwordConfirm", reader),
		mobile)
	} else if (constructor == null) {
            val constructor1 = RegisterBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructor1
            // The required-field checks run before newInstance, so a missing password throws
            // missingProperty instead of passing null through reflection.
            return constructor1.newInstance(password ?: throw Util.missingProperty("password",
                    "password",
                    reader),
                passwordConfirm ?: throw Util.missingProperty("passwordConfirm", "passwordConfirm", reader),
                mobile,
                mask0,
                null)
        } else {
            return constructor.newInstance(password ?: throw Util.missingProperty("password",
                    "password",
                    reader),
                passwordConfirm ?: throw Util.missingProperty("passwordConfirm", "passwordConfirm", reader),
                mobile,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: RegisterBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("password")
        passwordAdapter.toJson(writer, value.password)

        writer.name("passwordConfirm")
        passwordAdapter.toJson(writer, value.passwordConfirm)

        writer.name("mobile")
        mobileAdapter.toJson(writer, value.mobile)

        writer.endObject()
    }
}
