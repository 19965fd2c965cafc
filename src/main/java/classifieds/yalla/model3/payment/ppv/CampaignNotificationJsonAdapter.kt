/*
 * Parses and writes CampaignNotification with the keys "title_link", "link" and "text". While
 * reading, mask0 records which optional keys appeared. If both did, the primary constructor is
 * called. Otherwise the defaults constructor is found by reflection, cached in constructorRef, and
 * given the mask so that it fills in the absent values.
 */
package classifieds.yalla.model3.payment.ppv

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CampaignNotificationJsonAdapter(moshi: Moshi) : JsonAdapter<CampaignNotification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title_link", "link", "text")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "titleLink")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * Volatile so that a constructor cached by one thread is seen by the others; two threads may
     * still each look it up once.
     */
    @Volatile
    private var constructorRef: Constructor<CampaignNotification>? = null

    override fun toString(): String = "GeneratedJsonAdapter(${"CampaignNotification"})"

    override fun fromJson(reader: JsonReader): CampaignNotification {
        var titleLink: String? = null
        var link: String? = null
        var text: String? = null
        // All bits start set, and each optional key clears its own bit, bit 0 for title_link and
        // bit 1 for link; a bit that stays set means that parameter takes its default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    titleLink = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is an explicit JSON null, so that
                    // null is passed on rather than defaulted.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    link = this.nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    text = this.stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("text", "text", reader)
                }
            }
        }
        reader.endObject()
        // All optional properties were present, so the primary constructor can be used
        if (mask0 == -4) {
            if (text == null) {
                throw JsonExceptions.missingProperty("text", "text", reader)
            }
            return CampaignNotification(titleLink, link, text)
        }
        // Otherwise let the defaults constructor fill in the missing optional properties
        val constructor = this.constructorRef ?: CampaignNotification::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
        if (text == null) {
            throw JsonExceptions.missingProperty("text", "text", reader)
        }
        // With only link present, mask0 is -3, so bit 0 stays set and titleLink takes its default.
        return constructor.newInstance(titleLink, link, text, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CampaignNotification?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title_link")
        this.nullableStringAdapter.toJson(writer, value.titleLink)
        writer.name("link")
        this.nullableStringAdapter.toJson(writer, value.link)
        writer.name("text")
        this.stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
