/*
 * Converts a JSON object into a FreedomReview and back with Moshi, mapping snake_case keys such as
 * is_unread and created_time to the model's properties. Reading walks the object's keys once,
 * matches each against a fixed option list, passes the value to a child adapter for its type, and
 * keeps it in a local until the object closes. Only then are all six required properties checked
 * and the model built. Writing emits all six keys in a fixed order through the same child
 * adapters, so the key spellings there must stay in step with the option list.
 */
package classifieds.yalla.features.freedom.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FreedomReviewJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FreedomReview>() {

    /**
     * The position of each name is the index selectName returns, so the when branches in fromJson
     * depend on this order; reordering or inserting a name means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "text",
        "caption",
        "is_unread",
        "created_time",
        "advertisement"
    )

    /**
     * One string adapter serves id, text and caption; the last argument only labels the property
     * in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "id"
    )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "isUnread"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "createdTime"
    )

    private val advertisementAdapter: JsonAdapter<FreedomAdvertisement> = moshi.adapter(
        FreedomAdvertisement::class.java,
        emptySet(), "advertisement"
    )

    /**
     * Returns "GeneratedJsonAdapter(FreedomReview)"; the capacity 35 is 21 characters of prefix,
     * 13 of type name and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        val length = 35
        val stringBuilder: java.lang.StringBuilder = java.lang.StringBuilder(length)
        stringBuilder.append("GeneratedJsonAdapter(")
        stringBuilder.append("FreedomReview")
        stringBuilder.append(')')
        return stringBuilder.toString()
    }

    override fun fromJson(reader: JsonReader): FreedomReview {
        var id: String? = null
        var text: String? = null
        var caption: String? = null
        var isUnread: Boolean? = null
        var createdTime: Long? = null
        var advertisement: FreedomAdvertisement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives -1 for keys that are not in options, and those are skipped, name
            // then value, so extra fields in the input are ignored. A key repeated in the object
            // overwrites its earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A JSON null for a required key fails at once with an error naming both the
                    // property and the JSON key, without waiting for the end of the object.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    text = stringAdapter.fromJson(reader)
                    if (text == null) {
                        throw Util.unexpectedNull("text", "text", reader)
                    }
                }
                2 -> {
                    caption = stringAdapter.fromJson(reader)
                    if (caption == null) {
                        throw Util.unexpectedNull("caption", "caption", reader)
                    }
                }
                3 -> {
                    isUnread = booleanAdapter.fromJson(reader)
                    if (isUnread == null) {
                        throw Util.unexpectedNull("isUnread", "is_unread", reader)
                    }
                }
                4 -> {
                    createdTime = longAdapter.fromJson(reader)
                    if (createdTime == null) {
                        throw Util.unexpectedNull("createdTime", "created_time", reader)
                    }
                }
                5 -> {
                    advertisement = advertisementAdapter.fromJson(reader)
                    if (advertisement == null) {
                        throw Util.unexpectedNull("advertisement", "advertisement", reader)
                    }
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run only after endObject, so they catch keys that never appeared at all, as
        // opposed to keys sent as null. Every property is required and none has a default.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        if (text == null) {
            throw Util.missingProperty("text", "text", reader)
        }
        if (caption == null) {
            throw Util.missingProperty("caption", "caption", reader)
        }
        if (isUnread == null) {
            throw Util.missingProperty("isUnread", "is_unread", reader)
        }
        if (createdTime == null) {
            throw Util.missingProperty("createdTime", "created_time", reader)
        }
        if (advertisement == null) {
            throw Util.missingProperty("advertisement", "advertisement", reader)
        }
        return FreedomReview(
            id = id,
            text = text,
            caption = caption,
            isUnread = isUnread,
            createdTime = createdTime,
            advertisement = advertisement
        )
    }

    override fun toJson(writer: JsonWriter, value_: FreedomReview?) {
        // A null review cannot be written here; a caller that needs to write null must wrap this
        // adapter with nullSafe(), which deals with null before this method runs.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.name("caption")
        stringAdapter.toJson(writer, value_.caption)
        writer.name("is_unread")
        booleanAdapter.toJson(writer, value_.isUnread)
        writer.name("created_time")
        longAdapter.toJson(writer, value_.createdTime)
        writer.name("advertisement")
        advertisementAdapter.toJson(writer, value_.advertisement)
        writer.endObject()
    }
}
