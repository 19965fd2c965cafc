package classifieds.yalla.features.profile.my.business.management

import common.model.Identifiable

/** An item of the profile management list (promo button, level, limits, bonus, callback form). */
typealias ProfileListItem = Identifiable
