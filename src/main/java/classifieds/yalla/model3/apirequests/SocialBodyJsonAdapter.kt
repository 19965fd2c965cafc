/*
 * Converts SocialBody to and from JSON, using a primitive int adapter for social_id and one shared
 * String adapter for the three optional strings. fromJson matches keys against a fixed options
 * table and turns an explicit null social_id into an error at once. It clears one mask bit for
 * each optional field it sees. After the object ends, a missing social_id throws missingProperty;
 * otherwise the mask picks the plain constructor or Kotlin's defaults constructor, which is found
 * by reflection once and cached. toJson writes all four keys in declaration order.
 */
package classifieds.yalla.model3.apirequests

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class SocialBodyJsonAdapter(moshi: Moshi) : JsonAdapter<SocialBody>() {

    private val options: JsonReader.Options = JsonReader.Options.of("social_id",
            "access_token",
            "id_token",
            "email")

    private val socialIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "socialId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    @Volatile
    private var constructorCache: Constructor<SocialBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SocialBody)"

    override fun fromJson(reader: JsonReader): SocialBody {
        // Each set bit marks an optional parameter that was not read and keeps its default value
        var mask0 = -1
        // Kept boxed so that an absent social_id can be told apart from a value of 0.
        var socialId: Int? = null
        var accessToken: String? = null
        var idToken: String? = null
        var email: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    socialId = socialIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("socialId",
                            "social_id",
                            reader)
                }
                1 -> {
                    accessToken = stringAdapter.fromJson(reader)
                    // Bits 1 to 3 follow the constructor positions of accessToken, idToken and
                    // email. Bit 0 belongs to socialId, which has no default, so it is never
                    // cleared.
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    idToken = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    email = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
	    val constructor = constructorCache
	    // Clearing bits 1, 2 and 3 (2+4+8=14) from -1 gives -15, meaning every optional field was
	    // present. If only social_id and email are sent, the mask is -9, and the defaults
	    // constructor supplies null for both tokens.
	    if (mask0 == -15) {
		    return SocialBody(socialId ?: throw Util.missingProperty("socialId", "social_id", reader),
		    accessToken,
		    idToken,
		    email)
	    } else if (constructor == null) {
            // These parameter types must match the synthetic constructor exactly: primitive int
            // for socialId, three Strings, primitive int for the mask, then the marker class.
            val constructor1 = SocialBody::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType!!,
                Util.DEFAULT_CONSTRUCTOR_MARKER)
            this.constructorCache = constructor1
            return constructor1.newInstance(socialId ?: throw Util.missingProperty("socialId",
                    "social_id",
                    reader),
                accessToken,
                idToken,
                email,
                mask0,
                null)
        } else {
            return constructor.newInstance(socialId ?: throw Util.missingProperty("socialId",
                    "social_id",
                    reader),
                accessToken,
                idToken,
                email,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: SocialBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("social_id")
        socialIdAdapter.toJson(writer, value.socialId)

        writer.name("access_token")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("id_token")
        stringAdapter.toJson(writer, value.idToken)

        writer.name("email")
        stringAdapter.toJson(writer, value.email)

        writer.endObject()
    }
}
