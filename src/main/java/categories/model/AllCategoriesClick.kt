package categories.model

import common.model.Identifiable

/** The home category list's link item; a click on it opens the business categories. */
object AllCategoriesClick : Identifiable {
    override fun id(): Long = -2L
}
