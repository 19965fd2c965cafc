/*
 * Converts ButtonAction to and from JSON. The options table maps key names to the indices that
 * fromJson switches on. toJson writes the same four keys, so the output can be read back by
 * fromJson.
 */
package classifieds.yalla.features.messenger.data.api.responses

import classifieds.yalla.deeplink.data.model.Payload
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ButtonActionJsonAdapter(moshi: Moshi) : JsonAdapter<ButtonAction>() {

    /**
     * The order of these names must match the indices 0 to 3 in fromJson.
     */
    private val options = JsonReader.Options.of("action", "url", "app_action_type", "payload")
    private val stringAdapter = moshi.adapter<String>(String::class.javaObjectType, emptySet(), "action")
    private val payloadAdapter = moshi.adapter<Payload>(Payload::class.java, emptySet(), "payload")

    /**
     * Each of the four keys is optional, and any not present stays null. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): ButtonAction? {
        var actionVal: String? = null
        var urlVal: String? = null
        var appVal: String? = null
        var payloadVal: Payload? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of a known key. For any other key, it goes to the else
            // branch.
            when (reader.selectName(options)) {
                0 -> {
                    actionVal = stringAdapter.fromJson(reader)
                }
                1 -> {
                    urlVal = stringAdapter.fromJson(reader)
                }
                2 -> {
                    appVal = stringAdapter.fromJson(reader)
                }
                3 -> payloadVal = payloadAdapter.fromJson(reader)
                else -> {
                    // Unknown keys and their values are skipped, so extra server fields do not
                    // break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ButtonAction(actionVal, urlVal, appVal, payloadVal)
    }

    override fun toJson(writer: JsonWriter, value: ButtonAction?) {
        if (value == null) {
            // Only a non-null ButtonAction is accepted; a nullable write needs the nullSafe
            // wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("action")
        stringAdapter.toJson(writer, value.action)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("app_action_type")
        stringAdapter.toJson(writer, value.appActionType)
        writer.name("payload")
        payloadAdapter.toJson(writer, value.payload)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"ButtonAction"})"
    }
}
