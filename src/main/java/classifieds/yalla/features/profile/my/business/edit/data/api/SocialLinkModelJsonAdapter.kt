/*
 * Converts SocialLinkModel to and from a JSON object with a social_links array. It hands the array
 * to a list adapter that Moshi builds from an element adapter for SocialLinksItem. fromJson skips
 * unknown keys and throws when social_links is JSON null or missing. An empty array is accepted
 * and yields an empty list. toJson writes the list back under the same key.
 */
package classifieds.yalla.features.profile.my.business.edit.data.api

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

class SocialLinkModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SocialLinkModel>() {

    private val options: JsonReader.Options = JsonReader.Options.of("social_links")

    /**
     * The parameterized List<SocialLinksItem> type lets Moshi pick a collection adapter that
     * converts each element with the SocialLinksItem adapter. A raw List type would lose the
     * element type.
     */
    private val socialLinksAdapter: JsonAdapter<List<SocialLinksItem>> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            SocialLinksItem::class.java
        ), emptySet(), "socialLinks"
    )

    override fun fromJson(reader: JsonReader): SocialLinkModel {
        var socialLinks: List<SocialLinksItem>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Errors name the Kotlin property socialLinks first and the JSON key social_links
                // second, so a report shows both spellings.
                0 -> socialLinks =
                    socialLinksAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
                        "socialLinks", "social_links", reader
                    )
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A missing key throws here, so there is no default: every accepted object must carry the
        // array, even if it is empty.
        return SocialLinkModel(
            socialLinks = socialLinks ?: throw JsonExceptions.missingProperty(
                "socialLinks",
                "social_links", reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: SocialLinkModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("social_links")
        socialLinksAdapter.toJson(writer, value_.socialLinks)
        writer.endObject()
    }

    /**
     * 37 is the length of the result: 21 for the prefix, 15 for the name and 1 for the bracket.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("SocialLinkModel").append(')')
    }
}
