package profile.viewmodels

import common.model.Identifiable

/**
 * A divider row between the ad limits header and the limits; it carries no data.
 */
class ProfileDividerVM : Identifiable {
    /**
     * A constant id, identical for every instance.
     */
    override fun id() = 1796531830L
}
