/*
 * Reads and writes ContactPhonesRequest as a JSON object with one "contacts" array, handing each
 * element to the list adapter Moshi supplies for ContactsItemRequest. Parsing scans every key,
 * keeps the last "contacts" value seen and skips all other keys. Presence is checked only after
 * the object closes.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ContactPhonesRequestJsonAdapter(moshi: Moshi) : JsonAdapter<ContactPhonesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "contacts")

  /**
   * Built once per adapter from a List<ContactsItemRequest> type, so parsing each element, and any
   * error it raises, comes from the item adapter.
   */
  private val contactsAdapter: JsonAdapter<List<ContactsItemRequest>> =
      moshi.adapter<List<ContactsItemRequest>>(Types.newParameterizedType(List::class.java,
      ContactsItemRequest::class.java), emptySet(), "contacts")

  override fun fromJson(reader: JsonReader): ContactPhonesRequest {
    var contacts: List<ContactsItemRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> contacts = contactsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contacts",
            "contacts", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A body of {} passes the loop untouched and fails here with a missing-property error, while
    // an explicit null already failed at the read.
    return ContactPhonesRequest(
        contacts = contacts ?: throw Util.missingProperty("contacts", "contacts", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ContactPhonesRequest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contacts")
    contactsAdapter.toJson(writer, value.contacts)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ContactPhonesRequest").append(')') }
}
