/*
 * Holds one analytics event, with its app, user, session, location and connection context, as JSON
 * under snake_case keys through a generated Moshi adapter, and as Java serialization. Only the
 * event name, environment, app version, user agent, timestamp, initiator and connection are
 * non-null.
 */
package classifieds.yalla.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class AnalyticsInternalEvent(
    @Json(name = "experiment_id")
    val experimentId: String?,
    @Json(name = "environment")
    val environment: String,
    @Json(name = "app_version")
    val appVersion: String,
    @Json(name = "user_agent")
    val userAgent: String,
    @Json(name = "ad_id")
    val adId: Long?,
    @Json(name = "category_id")
    val categoryId: Long?,
    @Json(name = "user_id")
    val userId: Long?,
    @Json(name = "source_name")
    val sourceName: String?,
    @Json(name = "user_hash")
    val userHash: String?,
    @Json(name = "session_hash")
    val sessionHash: String?,
    @Json(name = "event_name")
    val eventName: String,
    @Json(name = "event_details")
    val eventDetails: Map<String, String>?,
    @Json(name = "country_id")
    val countryId: Int?,
    @Json(name = "timestamp")
    val timestamp: Long,
    @Json(name = "city_id")
    val cityId: Long?,
    @Json(name = "label")
    val label: String?,
    @Json(name = "event_initiator")
    val eventInitiator: String,
    @Json(name = "internet_connection")
    val internetConnection: String,
    @Json(name = "is_test_build")
    val isTestBuild: Boolean = false,
    val hasPPVCampaign: Boolean = false
) : Serializable {
    companion object {
        /**
         * Keeps the class version fixed, so instances serialized earlier still deserialize;
         * changing it makes them fail.
         */
        private const val serialVersionUID: Long = 3790137969329885018
    }
}
