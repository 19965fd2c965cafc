/*
 * Ties each top-level category id to a placeholder icon and a background color. Several entries
 * share the same color.
 */
package classifieds.yalla.features.category

import com.lalafo.R

/**
 * iconId and bgColor hold resource ids, so they must be resolved through the resources before use.
 */
enum class CategoryImagePlaceholder(val rootId: Long, val iconId: Int, val bgColor: Int) {
    TRANSPORT(1501L, R.drawable.ic_placeholder_car, R.color.category_2),
    PROPERTY(2029L, R.drawable.ic_placeholder_house, R.color.category_6),
    JOB(2074L, R.drawable.ic_placeholder_briefcase, R.color.category_1),
    ELECTRONICS(1317L, R.drawable.ic_placeholder_television, R.color.category_3),
    SERVICES(2143L, R.drawable.ic_placeholder_flower, R.color.category_7),
    HOME(1423L, R.drawable.ic_placeholder_armchair, R.color.category_5),
    PERSONAL(1409L, R.drawable.ic_placeholder_bag, R.color.category_4),
    CHILDREN(1463L, 2131230981, R.color.category_3),
    SPORT(1477L, R.drawable.ic_placeholder_sports, R.color.category_1),
    ANIMALS(1484L, R.drawable.ic_placeholder_paw, R.color.category_1),
    DATING(2169L, R.drawable.ic_placeholder_hearts, R.color.category_3);
}
