/*
 * Converts AdUser to and from a JSON object whose keys are the snake_case names given in options.
 * fromJson fills twelve local variables from whichever known keys appear, in any order, and skips
 * unknown keys. It builds the result only after the whole object has been read. toJson writes all
 * twelve keys in a fixed order, handing null values to the nested adapters.
 */
package classifieds.yalla.model3

import classifieds.yalla.features.profile.my.business.edit.data.api.BusinessProfile
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AdUserJsonAdapter(moshi: Moshi) : JsonAdapter<AdUser>() {

    /**
     * selectName returns a key's index in this list, so the list order must match the numbered
     * branches in fromJson: "id" is 0 and "user_status" is 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "company_name", "logo", "avatar", "username",
        "no_competitors_ads", "business", "pro", "response_info",
        "response_rate", "response_time", "user_status"
    )

    private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
    /**
     * This one String adapter serves all seven String properties, and booleanAdapter serves both
     * noCompetitorsAds and isPro.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "companyName")
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "noCompetitorsAds")
    private val businessProfileAdapter: JsonAdapter<BusinessProfile?> = moshi.adapter(BusinessProfile::class.java, emptySet(), "businessProfile")
    private val userStatusAdapter: JsonAdapter<UserStatus?> = moshi.adapter(UserStatus::class.java, emptySet(), "userStatus")

    /**
     * A key missing from the JSON leaves its property null. If a key appears twice, the later
     * value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): AdUser {
        var id: Long? = null
        var companyName: String? = null
        var logo: String? = null
        var avatar: String? = null
        var username: String? = null
        var noCompetitorsAds: Boolean? = null
        var businessProfile: BusinessProfile? = null
        var isPro: Boolean? = null
        var responseInfo: String? = null
        var responseRate: String? = null
        var responseTime: String? = null
        var userStatus: UserStatus? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader)
                1 -> companyName = stringAdapter.fromJson(reader)
                2 -> logo = stringAdapter.fromJson(reader)
                3 -> avatar = stringAdapter.fromJson(reader)
                4 -> username = stringAdapter.fromJson(reader)
                5 -> noCompetitorsAds = booleanAdapter.fromJson(reader)
                6 -> businessProfile = businessProfileAdapter.fromJson(reader)
                7 -> isPro = booleanAdapter.fromJson(reader)
                8 -> responseInfo = stringAdapter.fromJson(reader)
                9 -> responseRate = stringAdapter.fromJson(reader)
                10 -> responseTime = stringAdapter.fromJson(reader)
                11 -> userStatus = userStatusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The AdUser is built only after endObject, so a malformed object throws before any
        // partial result is returned.
        reader.endObject()

        return AdUser(
            id = id,
            companyName = companyName,
            logo = logo,
            avatar = avatar,
            username = username,
            noCompetitorsAds = noCompetitorsAds,
            businessProfile = businessProfile,
            isPro = isPro,
            responseInfo = responseInfo,
            responseRate = responseRate,
            responseTime = responseTime,
            userStatus = userStatus
        )
    }

    override fun toJson(writer: JsonWriter, value: AdUser?) {
        // A null AdUser itself is rejected here. Null properties inside a non-null value are still
        // written through their adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is emitted even when its value is null. Whether nulls actually appear in the
        // output is up to the writer's configuration.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("company_name")
        stringAdapter.toJson(writer, value.companyName)
        writer.name("logo")
        stringAdapter.toJson(writer, value.logo)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("no_competitors_ads")
        booleanAdapter.toJson(writer, value.noCompetitorsAds)
        writer.name("business")
        businessProfileAdapter.toJson(writer, value.businessProfile)
        writer.name("pro")
        booleanAdapter.toJson(writer, value.isPro)
        writer.name("response_info")
        stringAdapter.toJson(writer, value.responseInfo)
        writer.name("response_rate")
        stringAdapter.toJson(writer, value.responseRate)
        writer.name("response_time")
        stringAdapter.toJson(writer, value.responseTime)
        writer.name("user_status")
        userStatusAdapter.toJson(writer, value.userStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AdUser)"
    }
}
