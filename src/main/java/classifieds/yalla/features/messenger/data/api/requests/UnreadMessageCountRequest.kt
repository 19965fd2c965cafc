/*
 * Request body without fields; it always serializes to an empty JSON object.
 */
package classifieds.yalla.features.messenger.data.api.requests

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UnreadMessageCountRequest
