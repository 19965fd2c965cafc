/*
 * Reads and writes ContactsModel as a JSON object with one key, "contacts". The array itself goes
 * to a ContactsItem list adapter taken from the Moshi instance. fromJson scans the object's names,
 * keeps the last "contacts" value and skips any other name. It fails if the key is absent or null,
 * and toJson throws on a null model.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ContactsModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ContactsModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("contacts")

    private val listOfContactsItemAdapter: JsonAdapter<List<ContactsItem>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ContactsItem::class.java),
            emptySet(), "contacts")

    override fun fromJson(reader: JsonReader): ContactsModel {
        var contacts: List<ContactsItem>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for "contacts" and -1 for any other name. If the key appears
            // twice, the later value replaces the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    contacts = listOfContactsItemAdapter.fromJson(reader)
                            ?: throw JsonExceptions.unexpectedNull("contacts",
                                    "contacts", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs after endObject, so a missing "contacts" key is reported only once the whole
        // object has been read.
        return ContactsModel(
                contacts = contacts ?: throw JsonExceptions.missingProperty("contacts",
                        "contacts", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ContactsModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contacts")
        listOfContactsItemAdapter.toJson(writer, value.contacts)
        writer.endObject()
    }

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("ContactsModel").append(')')
    }
}
