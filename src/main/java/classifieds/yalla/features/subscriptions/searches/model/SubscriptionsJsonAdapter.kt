/*
 * Reads and writes the Subscriptions wrapper, a JSON object whose single items key holds an array
 * of Subscription objects. The list goes through a Moshi adapter for List<Subscription>, which
 * uses the Subscription adapter registered with the same Moshi instance, so each element follows
 * that adapter's rules.
 */
package classifieds.yalla.features.subscriptions.searches.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class SubscriptionsJsonAdapter(moshi: Moshi) : JsonAdapter<Subscriptions>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built as a parameterized List type so Moshi knows the element type is Subscription.
     */
    private val listOfSubscriptionAdapter: JsonAdapter<List<Subscription>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Subscription::class.java), emptySet(), "items")

    override fun fromJson(reader: JsonReader): Subscriptions {
        var items: List<Subscription>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An items value of JSON null throws here; an empty array gives an empty list and
                // is accepted.
                0 -> items = listOfSubscriptionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                        "items", reader)
                -1 -> {
                // Unknown name, skip it.
                    reader.skipName()
                    // Any other key and its full value are dropped.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object without an items key, such as {}, fails here after the closing brace has been
        // consumed.
        return Subscriptions(
                items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Subscriptions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        listOfSubscriptionAdapter.toJson(writer, value_.items)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Subscriptions)"
    }
}
