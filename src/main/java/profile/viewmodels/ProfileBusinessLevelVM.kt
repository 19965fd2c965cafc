/*
 * Carries a business level name and its expiry text for one profile item.
 */
package profile.viewmodels

import classifieds.yalla.shared.hashValues
import common.model.Identifiable

data class ProfileBusinessLevelVM(val name: String, val expireAt: String) : Identifiable {

    override fun hashCode(): Int = hashValues(name, expireAt)

    /**
     * Returns a constant, so every instance reports the same id.
     */
    override fun id(): Long {
        return 1714333842L
    }
}
