/*
 * Wraps a Moshi instance so it can be passed as its own dependency.
 */
package classifieds.yalla.features.messenger.data.socket

import com.squareup.moshi.Moshi

class MoshiHolder(
    val moshi: Moshi
)
