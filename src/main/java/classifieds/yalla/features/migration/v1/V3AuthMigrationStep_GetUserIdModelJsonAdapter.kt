/*
 * Reads and writes GetUserIdModel as JSON for Moshi. fromJson walks the object's keys, matches
 * only "user_id" through the options table and skips every other key. A bit mask records which
 * constructor parameters were supplied, so the Kotlin default for userId applies when the key is
 * absent. If the key was seen, the primary constructor is called directly; otherwise the
 * default-argument constructor is looked up by reflection and cached. toJson always writes the
 * user_id key, even when its value is null.
 */
package classifieds.yalla.features.migration.v1

import classifieds.yalla.features.migration.v1.V3AuthMigrationStep.GetUserIdModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class V3AuthMigrationStep_GetUserIdModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetUserIdModel>() {
    /**
     * selectName returns 0 for user_id and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userId")

    @Volatile
    private var constructorRef:
            Constructor<GetUserIdModel>? = null

    override fun toString(): String =
        buildString(56) {
            append("GeneratedJsonAdapter(").append("V3AuthMigrationStep.GetUserIdModel").append(')') }

    public override fun fromJson(reader: JsonReader): GetUserIdModel {
        var userId: String? = null
        // All bits set means every parameter still uses its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userId = stringAdapter.fromJson(reader)
                    // Clearing bit 0 marks userId as read: -1 (0xffffffff) and 0xfffffffe gives
                    // 0xfffffffe, the value tested after the loop.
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
        // The mask matches only if user_id appeared at least once, in which case the plain
        // constructor is enough.
        if (mask0 == 0xfffffffe.toInt()) {
            return GetUserIdModel(userId)
        } else {
            // Concurrent callers may each run the lookup, and whichever result is stored last is
            // kept.
            val localConstructor: Constructor<GetUserIdModel> = this.constructorRef ?:
                    GetUserIdModel::class.java.getDeclaredConstructor(String::class.java,
                        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and mask0 tells the constructor to use
            // the default for userId.
            return localConstructor.newInstance(
                userId,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: GetUserIdModel?) {
        if (value_ == null) {
            // A top-level null value is rejected rather than written.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }
}
