/*
 * Holds one node of the posting category tree as a parcelable view model, with its sub-categories
 * keyed by id in a mutable map. The factory functions build a node in one of three ways: from raw
 * fields, as a childless stub from a name and an id, or as a copy of another node with only
 * isSelected or isRecommended replaced. Identity rests on categoryId alone, so equals, hashCode
 * and id() ignore the display fields and the flags.
 */
package classifieds.yalla.features.ad.postingv2.categories

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.categories_presentation.model.CategoryIdModel
import classifieds.yalla.categories_presentation.model.CategoryModel
import classifieds.yalla.features.ad.postingv2.params.models.SelectedValue
import common.model.Identifiable
import java.util.LinkedHashMap
import kotlinx.parcelize.Parcelize

@Parcelize
data class PostingCategoryVM constructor(
 val categoryId: CategoryIdModel,
 val valueForUi: String,
 val image: String?,
 val iconImage: String?,
 val children: MutableMap<CategoryIdModel, PostingCategoryVM>,
 val searchNames: List<String>,
 val isRecommended: Boolean,
 val isSelected: Boolean,
 val postingType: CategoryModel.PostingType,
) : SelectedValue, Identifiable, Parcelable {

  companion object {

    fun create(
      image: String?,
      iconImage: String?,
      children: MutableMap<CategoryIdModel, PostingCategoryVM>,
      searchNames: List<String>,
      name: String,
      categoryId: CategoryIdModel,
      isRecommended: Boolean,
      isSelected: Boolean,
      postingType: CategoryModel.PostingType,
    ) = PostingCategoryVM(
      categoryId = categoryId,
      valueForUi = name,
      image = image,
      iconImage = iconImage,
      children = children,
      searchNames = searchNames,
      isRecommended = isRecommended,
      isSelected = isSelected,
      postingType = postingType
    )

    /**
     * The LinkedHashMap starts empty and keeps insertion order, so children added later come back
     * in the order they were put in.
     */
    fun createStub(name: String, id: Long) = PostingCategoryVM(
      categoryId = CategoryIdModel(id),
      valueForUi = name,
      image = null,
      iconImage = null,
      children = LinkedHashMap(),
      searchNames = emptyList(),
      isRecommended = false,
      isSelected = false,
      postingType = CategoryModel.PostingType.DEFAULT
    )

    /**
     * The copy hands over the same children map object, not a new one, so adding or removing a
     * child through either node changes both.
     */
    fun create(category: PostingCategoryVM, isSelected: Boolean) = PostingCategoryVM(
      categoryId = category.categoryId,
      valueForUi = category.valueForUi,
      image = category.image,
      iconImage = category.iconImage,
      children = category.children,
      searchNames = category.searchNames,
      isRecommended = category.isRecommended,
      isSelected = isSelected,
      postingType = category.postingType
    )

    /**
     * Despite its name, this keeps every field of the given category, including its children and
     * isSelected, and replaces only isRecommended.
     */
    fun createStub(category: PostingCategoryVM, isRecommended: Boolean) = PostingCategoryVM(
      categoryId = category.categoryId,
      valueForUi = category.valueForUi,
      image = category.image,
      iconImage = category.iconImage,
      children = category.children,
      searchNames = category.searchNames,
      isRecommended = isRecommended,
      isSelected = category.isSelected,
      postingType = category.postingType
    )
  }

  // Two categories are the same when their ids match.
  override fun equals(other: Any?): Boolean {
    // This overrides the data-class equality. A selected copy and an unselected copy of one
    // category compare equal, so anything that tells them apart must read isSelected directly.
    if (this === other) return true
    if (other == null || javaClass != other.javaClass) return false

    other as PostingCategoryVM
    return categoryId == other.categoryId
  }

  /**
   * hashCode uses the same single field as equals, so nodes that compare equal also land in the
   * same hash bucket in sets and map keys.
   */
  override fun hashCode() = categoryId.hashCode()

  fun hasChildren(): Boolean = children.isNotEmpty()

  override fun id() = categoryId.id

  /**
   * A node counts as root only when its numeric id matches the id from
   * CategoryModel.rootCategoryId(). Its name and its children play no part.
   */
  fun isRoot() = id() == CategoryModel.rootCategoryId().id

  override fun valueForUi() = valueForUi
}
