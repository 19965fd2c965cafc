package category

/** Ids in a category's parent chain are plain category ids. */
typealias ParentCategoryId = Long
