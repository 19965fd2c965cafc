/*
 * Payload holds the optional IDs, URLs and message data of a deep link, with fields mapped from
 * snake_case JSON keys. It can be stored with Java serialization or sent in a Parcel.
 * writeToParcel writes the fields in a fixed order, and CREATOR reads them back in that same
 * order, so adding or reordering a field means changing both. Nullable numbers and collections
 * start with a 1/0 presence flag, while strings and the filter use Parcel's own null handling.
 */
package classifieds.yalla.deeplink.data.model

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.filter.data.model.FilterDTO
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Moshi generates the JSON adapter, and every field defaults to null, so a key missing from the
 * JSON leaves that property null.
 */
@JsonClass(generateAdapter = true)
data class Payload(
        @Json(name = "category_id") val categoryId: Long? = null,
        @Json(name = "ad_owner") val adOwner: Long? = null,
        @Json(name = "chat_user_from") val chatUserFrom: Long? = null,
        @Json(name = "chat_user_to") val chatUserTo: Long? = null,
        @Json(name = "ad_id") val adId: Long? = null,
        @Json(name = "user_id") val userId: Long? = null,
        @Json(name = "chat_id") val chatId: Long? = null,
        @Json(name = "ad_ids") val adIds: List<Long>? = null,
        @Json(name = "package_id") val packageId: Int? = null,
        @Json(name = "filter") val filter: FilterDTO? = null,
        @Json(name = "message_text") val messageText: String? = null,
        @Json(name = "message_type") val messageType: Int? = null,
        @Json(name = "message_details") val messageDetails: Map<String, String>? = null,
        @Json(name = "submit_url") val submitUrl: String? = null,
        @Json(name = "next_page_url") val nextPageUrl: String? = null,
        @Json(name = "url") val url: String? = null,
        @Json(name = "custom_feed_url") val customFeedUrl: String? = null
) : Serializable, Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Each nullable Long or Int is written as a flag followed by its value: categoryId = 5 writes
     * 1 and then 5L, while null writes only 0 and leaves no value slot.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            categoryId?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            adOwner?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            chatUserFrom?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            chatUserTo?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            adId?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            userId?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            chatId?.also {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)
            // The list is written as a flag, a count and then each element, so an empty list
            // writes 1, 0 and reads back as an empty list rather than null.
            adIds?.also {
                writeInt(1)
                val size = it.size
                writeInt(size)
                it.forEach {
                    writeLong(it)
                }
            } ?: writeInt(0)
            packageId?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // writeParcelable handles a null filter by itself, so this field needs no separate
            // flag.
            writeParcelable(filter, flags)
            writeString(messageText)
            messageType?.also {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // Entries are written in the map's iteration order as a flag, the size and then
            // key/value string pairs.
            messageDetails?.also {
                writeInt(1)
                writeInt(it.size)
                it.forEach {
                    writeString(it.key)
                    writeString(it.value)
                }
            } ?: writeInt(0)

            writeString(submitUrl)
            writeString(nextPageUrl)
            writeString(url)
            writeString(customFeedUrl)
        }
    }

    companion object {
        /**
         * This fixes the Java serialization identity, so changing it makes previously serialized
         * payloads unreadable.
         */
        private const val serialVersionUID = 3790137969329885018L
        @JvmField
        val CREATOR: Parcelable.Creator<Payload> = object : Parcelable.Creator<Payload> {
            // Constructor arguments are evaluated left to right, so each read consumes the next
            // value in write order. Each flag read decides whether a value follows it.
            override fun createFromParcel(parcel: Parcel): Payload = Payload(
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) parcel.readLong() else null),
                    (if (parcel.readInt() != 0) ArrayList<Long>().apply {
                        // The element count comes right after the presence flag, and exactly that
                        // many longs are read.
                        repeat(parcel.readInt()) {
                            add(parcel.readLong())
                        }
                    } else null),
                    (if (parcel.readInt() != 0) parcel.readInt() else null),
                    parcel.readParcelable(Payload::class.java.classLoader),
                    parcel.readString(),
                    (if (parcel.readInt() != 0) parcel.readInt() else null),
                    (if (parcel.readInt() != 0) LinkedHashMap<String, String>().apply {
                        // LinkedHashMap keeps the entries in the order they were written.
                        repeat(parcel.readInt()) {
                            put(parcel.readString(), parcel.readString())
                        }
                    } else null),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )


            // Creates the typed array that Parcel uses when unparceling arrays of Payload.
            override fun newArray(size: Int): Array<Payload?> = arrayOfNulls(size)
        }
    }
}
