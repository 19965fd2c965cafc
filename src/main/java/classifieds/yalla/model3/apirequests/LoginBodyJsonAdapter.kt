/*
 * Converts LoginBody to and from JSON for Moshi. fromJson matches each key against a fixed options
 * table and reads its value with one shared String adapter. It also clears a mask bit for each
 * field it sees. After the object ends, the mask chooses between the plain constructor and
 * Kotlin's defaults constructor, which is found by reflection once and kept in a volatile cache.
 * toJson writes the three fields in a fixed order.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class LoginBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LoginBody>() {

    /**
     * selectName returns an index into this list, so the when branches in fromJson depend on this
     * order: email is 0, mobile is 1 and password is 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email",
            "mobile",
            "password")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")

    @Volatile
    private var constructorCache: Constructor<LoginBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LoginBody)"

    override fun fromJson(reader: JsonReader): LoginBody {
        // Each set bit marks a parameter that was not read and keeps its default value
        var mask0 = -1
        var email: String? = null
        var mobile: String? = null
        var password: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    mobile = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    password = stringAdapter.fromJson(reader)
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
	    // Clearing bits 0 to 2 from -1 gives -8, which means every field was read and no default
	    // is needed; if only email is sent, the mask is -2 and the defaults constructor is used.
	    if (mask0 == -8) {
		    return LoginBody(email, mobile, password)
	    } else if (constructor == null) {
            // Kotlin's defaults constructor takes the mask and a marker after the real parameters,
            // and substitutes the declared default for each parameter whose bit is still set.
            val constructor1 = LoginBody::class.java.getDeclaredConstructor(String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructor1
            return constructor1.newInstance(email, mobile, password, mask0, null)
        } else {
            return constructor.newInstance(email, mobile, password, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LoginBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.name("mobile")
        stringAdapter.toJson(writer, value.mobile)

        writer.name("password")
        stringAdapter.toJson(writer, value.password)

        writer.endObject()
    }
}
