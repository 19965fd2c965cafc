/*
 * Builds a session id as the MD5 hex of the current epoch milliseconds and stores it in
 * DisplayInfo, which AppInternalAnalyticsProvider reads for each tracked event.
 */
package classifieds.yalla.features.tracking.v2.provider.internal

import classifieds.yalla.app.DisplayInfo
import classifieds.yalla.shared.utils.HashUtils
import session.AnalyticsSessionHashGenerator

class SessionIdProvider : AnalyticsSessionHashGenerator {
    override suspend fun generate(): String {
        val now = System.currentTimeMillis()
        val hash = HashUtils.md5Hex(now)
        DisplayInfo.setSessionId(hash)

        return hash
    }
}
