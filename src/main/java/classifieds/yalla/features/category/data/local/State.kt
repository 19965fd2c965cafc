/*
 * Lists the fixed top-level categories. Each entry pairs a numeric category id with a drawable and
 * a colour resource. CategoryIdResolver and toCategoryModel use these to build empty-state models.
 * Some entries share the same colour.
 */
package classifieds.yalla.features.category.data.local

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import app.resources2.ColorIds
import app.resources2.DrawableIds

/**
 * The id must equal CategoryId.id for CategoryIdResolver to match an entry. iconId and bgColor are
 * resource ids, as the annotations check, not colour or image values.
 */
enum class State(val id: Long, @DrawableRes val iconId: Int, @ColorRes val bgColor: Int) {

    TRANSPORT(1501, DrawableIds.ic_categories_car, ColorIds.category_2),
    PROPERTY(2029, DrawableIds.ic_categories_property, ColorIds.category_6),
    JOB(2074, DrawableIds.ic_categories_job, ColorIds.category_1),
    ELECTRONICS(1317, DrawableIds.ic_categories_electronic, ColorIds.category_3),
    SERVICES(2143, DrawableIds.ic_categories_service, ColorIds.category_7),
    HOME(1423, DrawableIds.ic_categories_house_garden, ColorIds.category_5),
    PERSONAL(1409, DrawableIds.ic_categories_give_away, ColorIds.category_4),
    CHILDREN(1463, DrawableIds.ic_categories_children, ColorIds.category_3),
    SPORT(1477, DrawableIds.ic_categories_sport, ColorIds.category_1),
    ANIMALS(1484, DrawableIds.ic_categories_animals, ColorIds.category_1),
    EQUIPMENT(3049, DrawableIds.ic_categories_equipment, ColorIds.category_8),
    MEDICINE(4692, DrawableIds.ic_categories_medicine, ColorIds.category_9),
    VACATION(3199, DrawableIds.ic_categories_vacation,  ColorIds.category_10),
    GIVEAWAY(2159, DrawableIds.ic_categories_present, ColorIds.pink_2),
    DATING(2169, DrawableIds.ic_categories_friends_dating, ColorIds.category_3),

}
