/*
 * Reads and writes SocialLinksRequest, mapping the Kotlin property socialLinksRequest to the JSON
 * member "social_links". That member is an array parsed element by element through an adapter for
 * SocialLinksItemRequest. Reading fails on a null or missing array, and writing always emits the
 * one member.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class SocialLinksRequestJsonAdapter(moshi: Moshi) : JsonAdapter<SocialLinksRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("social_links")

  /**
   * Parameterized as List<SocialLinksItemRequest> so every array element is decoded as a
   * SocialLinksItemRequest object.
   */
  private val adapter: JsonAdapter<List<SocialLinksItemRequest>> =
      moshi.adapter<List<SocialLinksItemRequest>>(Types.newParameterizedType(List::class.java,
      SocialLinksItemRequest::class.java), emptySet(), "socialLinksRequest")

  override fun toString(): String = "GeneratedJsonAdapter(SocialLinksRequest)"

  override fun fromJson(reader: JsonReader): SocialLinksRequest {
    var socialLinksRequest: List<SocialLinksItemRequest>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          socialLinksRequest = adapter.fromJson(reader)
          if (socialLinksRequest == null) {
            // Passes the Kotlin property and the JSON member name separately, since the two differ
            // here.
            throw JsonExceptions.unexpectedNull("socialLinksRequest", "social_links", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent "social_links" key, e.g. {"links":[]}, ends up here after the loop.
    if (socialLinksRequest == null) {
      throw JsonExceptions.missingProperty("socialLinksRequest", "social_links", reader)
    }
    return SocialLinksRequest(
        socialLinksRequest = socialLinksRequest
    )
  }

  override fun toJson(writer: JsonWriter, value_: SocialLinksRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("social_links")
    adapter.toJson(writer, value_.socialLinksRequest)
    writer.endObject()
  }
}
