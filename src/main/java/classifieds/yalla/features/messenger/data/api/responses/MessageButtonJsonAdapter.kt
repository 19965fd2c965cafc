/*
 * Converts MessageButton to and from JSON, enforcing that all five properties are present and
 * non-null. fromJson reads the keys in any order into nullable locals and then checks them. It
 * raises unexpectedNull for a key whose value parsed to null, and missingProperty for a key that
 * never appeared. toJson writes the same key names, including button_action for the action
 * property.
 */
package classifieds.yalla.features.messenger.data.api.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MessageButtonJsonAdapter(moshi: Moshi) : JsonAdapter<MessageButton>() {

    /**
     * The order of these names fixes the indices 0 to 4 handled in fromJson.
     */
    private val options = JsonReader.Options.of("ref", "isEnabled", "text", "styles", "button_action")
    private val stringAdapter = moshi.adapter<String>(String::class.javaObjectType, emptySet(), "ref")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "isEnabled")
    private val styleAdapter = moshi.adapter<ButtonStyle>(ButtonStyle::class.java, emptySet(), "styles")
    /**
     * The action adapter parses the nested object using ButtonAction's own rules, where every
     * field is optional.
     */
    private val actionAdapter = moshi.adapter<ButtonAction>(ButtonAction::class.java, emptySet(), "action")

    /**
     * Each value is stored in a nullable local first, because keys can arrive in any order and are
     * only known to be complete after the loop.
     */
    override fun fromJson(reader: JsonReader): MessageButton {
        var refVal: String? = null
        var enabledVal: Boolean? = null
        var textVal: String? = null
        var stylesVal: ButtonStyle? = null
        var actionVal: ButtonAction? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key present with a null result fails at once, naming both the property and
                    // its JSON key.
                    refVal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ref", "ref", reader)
                }
                1 -> {
                    enabledVal = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isEnabled", "isEnabled",
                        reader)
                }
                2 -> {
                    textVal = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text", reader)
                }
                3 -> {
                    stylesVal = styleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("styles", "styles", reader)
                }
                4 -> {
                    // The property name is action but the JSON key is button_action, and both
                    // names are passed for the error message.
                    actionVal = actionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("action", "button_action",
                        reader)
                }
                else -> {
                    // Keys outside the options table are skipped with their values and do not
                    // cause an error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // These checks run after endObject, so only keys absent from the whole object reach them.
        // For example, an object without button_action fails here as missing action.
        if (refVal == null) throw Util.missingProperty("ref", "ref", reader)
        if (enabledVal == null) throw Util.missingProperty("isEnabled", "isEnabled", reader)
        if (textVal == null) throw Util.missingProperty("text", "text", reader)
        if (stylesVal == null) throw Util.missingProperty("styles", "styles", reader)
        if (actionVal == null) throw Util.missingProperty("action", "button_action", reader)
        // Past the checks every local is non-null, so Kotlin's smart casts allow the constructor
        // call.
        return MessageButton(refVal, enabledVal, textVal, stylesVal, actionVal)
    }

    override fun toJson(writer: JsonWriter, value: MessageButton?) {
        if (value == null) {
            // A null MessageButton cannot be written directly and must go through nullSafe.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ref")
        stringAdapter.toJson(writer, value.ref)
        writer.name("isEnabled")
        booleanAdapter.toJson(writer, value.isEnabled)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.name("styles")
        styleAdapter.toJson(writer, value.styles)
        writer.name("button_action")
        actionAdapter.toJson(writer, value.action)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(${"MessageButton"})"
    }
}
