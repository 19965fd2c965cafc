/*
 * Describes one country as the server delivers it: identifiers, languages, social login and
 * payment flags, currencies and an optional capital, with a few read-only aliases over those
 * properties. Its JSON form is handled by CountryJsonAdapter.
 */
package classifieds.yalla.model3

import classifieds.yalla.features.settings.location.language.models.Language
import com.google.android.gms.maps.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The three Boolean flags default to false when their keys are absent from the JSON, while every
 * other non-null property must be present.
 */
@JsonClass(generateAdapter = true)
data class Country(
        @Json(name = "code")
        val code: String,
        @Json(name = "domain")
        val domain: String,
        @Json(name = "name")
        val name: String,
        @Json(name = "id")
        val id: Int,

        @Json(name = "default_language")
        val defaultServerLanguage: String,
        @Json(name = "country_languages")
        val languages: List<Language>?,

        @Json(name = "social_login")
        val socialLogin: SocialLogin,

        @Json(name = "time_zone")
        val timeZone: String,
        @Json(name = "is_support_payment")
        val isSupportPayment: Boolean = false,
        @Json(name = "is_freedom_enabled")
        val isFreedomEnabled: Boolean = false,
        @Json(name = "is_support_loyalty_system")
        val isSupportLoyalty: Boolean = false,

        @Json(name = "country_currencies")
        val currencies: List<String>,

        @Json(name = "phone_example")
        val phoneExample: String?,

        @Json(name = "android_ga_id")
        val propertyGaId: String?,
        @Json(name = "capital")
        val capital: Capital?
              )
{
        val countryCode: String
                get() = code

        val displayName: String
                get() = name

        val availableLanguages: List<Language>?
                get() = languages

        // Falls back to 0,0 when the capital or any of its coordinates is unknown.
        val latLng: LatLng
                get() = capital?.let { LatLng(it.lat ?: 0.0, it.lng ?: 0.0) } ?: LatLng(0.0, 0.0)

        /**
         * Only the name is returned, so string templates and default list rendering show the name,
         * while equals and hashCode still compare every constructor property.
         */
        override fun toString() = name
}
