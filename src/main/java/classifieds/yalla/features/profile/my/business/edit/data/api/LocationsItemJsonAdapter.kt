/*
 * Reads and writes LocationsItem as a JSON object with a string address and two numbers, lng and
 * lat. fromJson loops over the object's names, matches each against a fixed option list and parses
 * the value with the matching adapter. It builds the item once the object is closed. toJson writes
 * the three keys in the order address, lng, lat.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonExceptions

class LocationsItemJsonAdapter(moshi: Moshi) : JsonAdapter<LocationsItem>() {
    private val options = JsonReader.Options.of("address", "lng", "lat")
    private val addressAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "address")
    /**
     * One Double adapter serves both lng and lat.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.java,
        emptySet(), "lng")

    override fun fromJson(reader: JsonReader): LocationsItem {
        var address: String? = null
        var lng: Double? = null
        var lat: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the option list: 0 is address, 1 is lng, 2 is lat, and -1 is any
            // other name, which is skipped together with its value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    address = addressAdapter.fromJson(reader)
                    if (address == null) {
                        throw JsonExceptions.unexpectedNull("address", "address", reader)
                    }
                }
                1 -> {
                    lng = doubleAdapter.fromJson(reader)
                    // A JSON null for lng throws instead of leaving the field unset, so only a
                    // missing key reaches the missingProperty check below.
                    if (lng == null) {
                        throw JsonExceptions.unexpectedNull("lng", "lng", reader)
                    }
                }
                2 -> {
                    lat = doubleAdapter.fromJson(reader)
                    if (lat == null) {
                        throw JsonExceptions.unexpectedNull("lat", "lat", reader)
                    }
                }
            }
        }
        reader.endObject()
        // Fields are checked in order, so an object missing both lng and lat reports lng.
        return LocationsItem(
                address = address ?: throw JsonExceptions.missingProperty("address", "address", reader),
                lng = lng ?: throw JsonExceptions.missingProperty("lng", "lng", reader),
                lat = lat ?: throw JsonExceptions.missingProperty("lat", "lat", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: LocationsItem?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("address")
        addressAdapter.toJson(writer, value_.address)
        writer.name("lng")
        doubleAdapter.toJson(writer, value_.lng)
        writer.name("lat")
        doubleAdapter.toJson(writer, value_.lat)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LocationsItem)"
}
