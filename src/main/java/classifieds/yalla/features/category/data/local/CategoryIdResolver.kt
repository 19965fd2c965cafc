/*
 * Maps a CategoryId to the empty-state model (id, icon and background colour) of one of the fixed
 * categories in State, and returns null for any other id. The match is made on the raw Long id
 * only.
 */
package classifieds.yalla.features.category.data.local

import category.CategoryEmptyState
import category.CategoryId

class CategoryIdResolver {

    fun fromCategoryId(categoryId: CategoryId): CategoryEmptyState? {

        val id = categoryId.id

        // Each branch compares against one enum entry's id and converts that same entry. For
        // example, an id of 2074 equals State.JOB.id, giving CategoryEmptyState(2074, the job
        // icon, category_1). A State entry resolves only if it has its own branch here.
        return when (id) {
            State.TRANSPORT.id -> {
                State.TRANSPORT.toCategoryModel()
            }

            State.PROPERTY.id -> {
                State.PROPERTY.toCategoryModel()
            }

            State.JOB.id -> {
                State.JOB.toCategoryModel()
            }

            State.ELECTRONICS.id -> {
                State.ELECTRONICS.toCategoryModel()
            }

            State.SERVICES.id -> {
                State.SERVICES.toCategoryModel()
            }

            State.HOME.id -> {
                State.HOME.toCategoryModel()
            }

            State.PERSONAL.id -> {
                State.PERSONAL.toCategoryModel()
            }

            State.CHILDREN.id -> {
                State.CHILDREN.toCategoryModel()
            }

            State.SPORT.id -> {
                State.SPORT.toCategoryModel()
            }

            State.ANIMALS.id -> {
                State.ANIMALS.toCategoryModel()
            }

            State.EQUIPMENT.id -> {
                State.EQUIPMENT.toCategoryModel()
            }

            State.MEDICINE.id -> {
                State.MEDICINE.toCategoryModel()
            }

            State.VACATION.id -> {
                State.VACATION.toCategoryModel()
            }

            State.GIVEAWAY.id -> {
                State.GIVEAWAY.toCategoryModel()
            }

            State.DATING.id -> {
                State.DATING.toCategoryModel()
            }

            else -> {
                null
            }
        }
    }

}
