/*
 * Reads and writes BusinessProfile as a JSON object with the keys "business" and "features",
 * handing each value to an adapter obtained from Moshi. fromJson accepts the keys in any order and
 * keeps the last value seen for each. It checks that features exists only after the closing brace.
 * toJson writes both keys in a fixed order.
 */
package classifieds.yalla.model3.profile.business

import com.squareup.moshi.internal.Util as JsonExceptions
import classifieds.yalla.model3.profile.business.features.BusinessFeatures
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class BusinessProfileJsonAdapter(moshi: Moshi) : JsonAdapter<BusinessProfile>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business", "features")
    /**
     * The boxed Boolean class matches the nullable isBusiness property.
     */
    private val isBusinessAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBusiness")
    private val featuresAdapter: JsonAdapter<BusinessFeatures> =
            moshi.adapter(BusinessFeatures::class.java, emptySet(), "features")


    override fun fromJson(reader: JsonReader): BusinessProfile {
        var isBusiness: Boolean? = null
        var features: BusinessFeatures? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // This branch has no null check, so an explicit null or an absent "business" key
                // both leave isBusiness null, whereas features rejects either case.
                0 -> isBusiness = isBusinessAdapter.fromJson(reader)
                1 -> features = featuresAdapter.fromJson(reader)
                        ?: throw JsonExceptions.unexpectedNull("features", "features",
                                reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return BusinessProfile(
                isBusiness = isBusiness,
                features = features
                        ?: throw JsonExceptions.missingProperty("features", "features",
                                reader))
    }

    override fun toJson(writer: JsonWriter, value_: BusinessProfile?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business")
        isBusinessAdapter.toJson(writer, value_.isBusiness)
        writer.name("features")
        featuresAdapter.toJson(writer, value_.features)
        writer.endObject()
    }

    /**
     * Capacity 37 equals the length of "GeneratedJsonAdapter(BusinessProfile)", which is 21 + 15 +
     * 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("BusinessProfile").append(')')
    }

}
