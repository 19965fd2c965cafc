/*
 * Reads and writes V3AuthMigration.GetUserIdModel, whose only field is user_id. fromJson walks the
 * object, keeps the last user_id value it meets, and records in a bit mask whether the name
 * appeared. When user_id is present, the normal constructor is used. Otherwise a reflected
 * defaults constructor receives the mask, so the parameter default fills in userId. toJson always
 * writes the user_id name, even when the value is null.
 */
package classifieds.yalla.features.migration.v1

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class V3AuthMigration_GetUserIdModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<V3AuthMigration.GetUserIdModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user_id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "userId")

    /**
     * Cached after the first lookup. If two threads race, the reflection simply runs twice and
     * yields an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<V3AuthMigration.GetUserIdModel>? = null

    override fun fromJson(reader: JsonReader): V3AuthMigration.GetUserIdModel {
        var result: String? = null
        // Every bit starts set, meaning every parameter still needs its default; bit 0 belongs to
        // userId.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // userId
                    result = stringAdapter.fromJson(reader)
                    // Clearing bit 0 turns -1 into -2.
                    mask0 = mask0 and (1.inv())
                }
            }
        }
        reader.endObject()
        // -2 means every defaulted parameter was read, so the plain constructor can be used
        if (mask0 == -2) {
            return V3AuthMigration.GetUserIdModel(
                userId = result as String?
            )
        }
        val localConstructor: Constructor<V3AuthMigration.GetUserIdModel> = this.constructorRef ?:
                V3AuthMigration.GetUserIdModel::class.java.getDeclaredConstructor(String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
        // The trailing null fills the marker parameter, which only serves to give this constructor
        // its distinct signature.
        return localConstructor.newInstance(
            result,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: V3AuthMigration.GetUserIdModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        stringAdapter.toJson(writer, value_.userId)
        writer.endObject()
    }

    override fun toString(): String = buildString(52) {
        append("GeneratedJsonAdapter(").append("V3AuthMigration.GetUserIdModel").append(')') }
}
