/*
 * Converts a ContactPhoneModel to and from a JSON object keyed by "contacts", whose value is a
 * list of ContactPhone. Reading walks the object's names, passes the "contacts" value to a list
 * adapter taken from the Moshi instance and skips all other keys. Writing emits that single key
 * through the same list adapter, which both directions share with the options table built once per
 * instance.
 */
package classifieds.yalla.model3.profile.business.features.phones

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class ContactPhoneModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<ContactPhoneModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")
    private val contactsAdapter: JsonAdapter<List<ContactPhone>> = moshi.adapter<List<ContactPhone>>(Types.newParameterizedType(List::class.java, ContactPhone::class.java), emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): ContactPhoneModel {
        var contacts: List<ContactPhone>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    contacts = contactsAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("contacts", "contacts", reader)
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so the name and
                    // then its value must both be skipped; for example, "extra": 1 is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ContactPhoneModel(contacts ?: throw JsonExceptions.missingProperty("contacts", "contacts", reader))
    }

    override fun toJson(writer: JsonWriter, value: ContactPhoneModel?) = writeValue(writer, value)

    fun writeValue(writer: JsonWriter, value: ContactPhoneModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        contactsAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ContactPhoneModel)"
}
