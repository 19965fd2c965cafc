/*
 * Converts category trees between CategoryModel and PostingCategoryVM in both directions. Each
 * conversion recurses through the children, so one call maps the whole subtree below the given
 * node.
 */
package classifieds.yalla.features.ad.postingv2.categories.mappers

import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.ad.postingv2.categories.PostingCategoryVM
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import javax.inject.Inject

class CategoryMapper @Inject constructor() {

  /**
   * adsCount is filled with the number of direct children, not deeper descendants. A node with 3
   * children, each holding 5, gets adsCount 3. panelType and feedType are always fixed values.
   */
  fun mapToModel(viewModel: PostingCategoryVM): CategoryModel = CategoryModel(categoryId = viewModel.categoryId,
    name = viewModel.valueForUi,
    children = mapToModel(viewModel.children.values).toMutableList(),
    searchNames = viewModel.searchNames,
    image = viewModel.image,
    iconImage = viewModel.iconImage,
    panelType = CategoryModel.PanelType.CATEGORY,
    postingType = viewModel.postingType,
    feedType = CategoryModel.FeedType.DEFAULT,
    adsCount = viewModel.children.size)

  fun mapToModel(viewModels: Collection<PostingCategoryVM>): List<CategoryModel> = viewModels.map(::mapToModel)

  /**
   * The same isRecommended flag is passed to the whole subtree, and every resulting node starts
   * with isSelected false.
   */
  fun mapToViewModel(
    model: CategoryModel,
    isRecommended: Boolean,
  ): PostingCategoryVM = PostingCategoryVM.create(
    image = model.image,
    iconImage = model.iconImage,
    children = mapToViewModel(model.children, isRecommended).toMutableMap(),
    searchNames = model.searchNames,
    name = model.name,
    categoryId = model.categoryId,
    isRecommended = isRecommended,
    isSelected = false,
    postingType = model.postingType
  )

  /**
   * associateBy keeps insertion order. If two models share an id, the later one replaces the
   * earlier one in the map.
   */
  fun mapToViewModel(models: Collection<CategoryModel>, isRecommended: Boolean): Map<CategoryIdModel, PostingCategoryVM> =
    models.map { mapToViewModel(it, isRecommended) }.associateBy { it.categoryId }

  /**
   * The map's values are copied into a new list in insertion order, so any duplicate ids are
   * already collapsed to one entry.
   */
  fun mapToSelectedValue(models: Collection<CategoryModel>, isRecommended: Boolean): List<SelectedValue> =
    ArrayList(mapToViewModel(models, isRecommended).values)

}
