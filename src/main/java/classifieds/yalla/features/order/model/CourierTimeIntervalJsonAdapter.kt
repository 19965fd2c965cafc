/*
 * Converts CourierTimeInterval to and from a JSON object holding a string "id" and one list of
 * strings for each weekday from "sunday" to "saturday". Construction builds a name lookup table
 * and asks the Moshi instance for a String adapter and a List<String> adapter, and both directions
 * hand every value to those adapters. fromJson collects the keys in whatever order they arrive and
 * builds the object only at the end. toJson writes the eight keys in one fixed order. Reading
 * throws on an explicit null or a missing key, and writing throws on a null object.
 */
package classifieds.yalla.features.order.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonErrors

class CourierTimeIntervalJsonAdapter(moshi: Moshi) : JsonAdapter<CourierTimeInterval>() {
    /**
     * The order here must match the when branches in fromJson: selectName returns the matched
     * name's position (0 for "id", 1 for "sunday", up to 7 for "saturday") or -1 for any other
     * name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "sunday", "monday", "tuesday", "wednesday", "thursday", "friday", "saturday")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * This single list adapter serves all seven weekday keys, not only "sunday".
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "sunday")

    override fun fromJson(reader: JsonReader): CourierTimeInterval {
        reader.beginObject()

        var id: String? = null
        var sunday: List<String>? = null
        var monday: List<String>? = null
        var tuesday: List<String>? = null
        var wednesday: List<String>? = null
        var thursday: List<String>? = null
        var friday: List<String>? = null
        var saturday: List<String>? = null
        // Each local stays null until its key is read, so a key that appears twice keeps only its
        // last value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unrecognised key has its name and value consumed so the reader lands on
                    // the next key. For example, a "zone": 5 entry is dropped.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, which is separate from the missing-key
                // check after the loop.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> sunday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("sunday", "sunday", reader)
                2 -> monday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("monday", "monday", reader)
                3 -> tuesday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tuesday", "tuesday", reader)
                4 -> wednesday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("wednesday", "wednesday", reader)
                5 -> thursday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("thursday", "thursday", reader)
                6 -> friday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("friday", "friday", reader)
                7 -> saturday = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("saturday", "saturday", reader)
            }
        }
        reader.endObject()

        // A key that never appeared leaves its local null, and missingProperty is thrown for the
        // first such field in this argument order. For example, an object with only "id" and
        // "sunday" fails on "monday".
        return CourierTimeInterval(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            sunday = sunday ?: throw JsonErrors.missingProperty("sunday", "sunday", reader),
            monday = monday ?: throw JsonErrors.missingProperty("monday", "monday", reader),
            tuesday = tuesday ?: throw JsonErrors.missingProperty("tuesday", "tuesday", reader),
            wednesday = wednesday ?: throw JsonErrors.missingProperty("wednesday", "wednesday", reader),
            thursday = thursday ?: throw JsonErrors.missingProperty("thursday", "thursday", reader),
            friday = friday ?: throw JsonErrors.missingProperty("friday", "friday", reader),
            saturday = saturday ?: throw JsonErrors.missingProperty("saturday", "saturday", reader)
        )
    }

    /**
     * The parameter is nullable to fit the JsonAdapter signature, but null is rejected.
     */
    override fun toJson(writer: JsonWriter, value_: CourierTimeInterval?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in this fixed order whatever the input order was, and keys skipped
        // while reading are not carried over.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("sunday")
        listOfStringAdapter.toJson(writer, value_.sunday)
        writer.name("monday")
        listOfStringAdapter.toJson(writer, value_.monday)
        writer.name("tuesday")
        listOfStringAdapter.toJson(writer, value_.tuesday)
        writer.name("wednesday")
        listOfStringAdapter.toJson(writer, value_.wednesday)
        writer.name("thursday")
        listOfStringAdapter.toJson(writer, value_.thursday)
        writer.name("friday")
        listOfStringAdapter.toJson(writer, value_.friday)
        writer.name("saturday")
        listOfStringAdapter.toJson(writer, value_.saturday)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity of 41 equals the length of the returned text: 21 + 19 + 1 characters.
        return buildString(41) {
            append("GeneratedJsonAdapter(").append("CourierTimeInterval").append(')')
        }
    }
}
