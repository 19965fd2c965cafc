package profile.viewmodels

import common.model.Identifiable

/**
 * The "learn more about paid listing" link row of the profile management list; it carries no
 * data (a tap opens the loyalty info page).
 */
class ProfileInfoLinkVM : Identifiable {
    /**
     * A constant id, identical for every instance.
     */
    override fun id() = 1796531831L
}
