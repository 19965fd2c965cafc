/*
 * Looks up a drawable resource id for a category id in a fixed table. The table lives in a private
 * companion object, so it is built once and shared by every instance of the class. Lookups are
 * plain map reads, so any id not listed yields null rather than a fallback. Keys are unique, but
 * values need not be. For example, 5830L and 1502L both resolve to the same drawable.
 */
package classifieds.yalla.promo_elements_presentation.delegate

import app.resources2.DrawableIds

class CategoryResourceMapping {

    /**
     * Returns null for an unlisted id. Callers must handle that case: findResId(1502L) gives a
     * drawable, while findResId(1L) gives null.
     */
    fun findResId(categoryId: Long): Int? {
        return resIdByCategoryId[categoryId]
    }

    private companion object {
        /**
         * If a key were written twice in this mapOf, the later pair would silently replace the
         * earlier one.
         */
        val resIdByCategoryId = mapOf(
            1616L to DrawableIds.temp_category_car_accessories_1616,
            1620L to DrawableIds.temp_category_auto_parts_1620,
            1502L to DrawableIds.temp_category_cars_1502,
            4703L to DrawableIds.temp_category_dryers_4703,
            5011L to DrawableIds.temp_category_food_5011,
            4326L to DrawableIds.temp_category_furniture_4326,
            1417L to DrawableIds.temp_category_health_care_1417,
            4338L to DrawableIds.temp_category_home_decor_4338,
            4481L to DrawableIds.temp_category_home_garden_4481,
            4273L to DrawableIds.temp_category_houseplants_4273,
            5012L to DrawableIds.temp_category_household_chemicals_5012,
            4702L to DrawableIds.temp_category_ironing_board_4702,
            1452L to DrawableIds.temp_category_kitchenware_1452,
            1413L to DrawableIds.temp_category_men_clothing_1413,
            4278L to DrawableIds.temp_category_men_footwear_4278,
            1625L to DrawableIds.temp_category_moto_1625,
            5048L to DrawableIds.temp_category_office_supplies_5048,
            1462L to DrawableIds.temp_category_other_goods_1462,
            2028L to DrawableIds.temp_category_other_transports_2028,
            4345L to DrawableIds.temp_category_repair_and_construction_4345,
            4690L to DrawableIds.temp_category_safes_4690,
            1424L to DrawableIds.temp_category_tools_1424,
            1725L to DrawableIds.temp_category_trucks_1725,
            5297L to DrawableIds.temp_category_uniform_5297,
            4713L to DrawableIds.temp_category_water_transport_4713,
            1414L to DrawableIds.temp_category_wedding_dresses_and_accessories_1414,
            1415L to DrawableIds.temp_category_women_clothing_1415,
            1411L to DrawableIds.temp_category_women_footwear_1411,
            4310L to DrawableIds.temp_category_accessories_4310,
            5830L to DrawableIds.temp_category_cars_1502,
        )
    }
}
