/*
 * Builds the list of categories selected for the ad being posted, starting from the deque in the
 * in-memory posting storage. If that deque is empty, a root category is chosen and added first.
 * Otherwise the last stored category is expanded into either its flattened branch or its original
 * chain, depending on withDuplicate.
 */
package classifieds.yalla.features.ad.postingv2.edit

import classifieds.yalla.categories.domain.model.Category
import classifieds.yalla.categories.domain.usecase.GetFlattenBranchOfCategoriesUseCase
import classifieds.yalla.categories.domain.usecase.GetOriginalCategoryChainUseCase
import classifieds.yalla.features.ad.postingv2.PostingInMemStorage
import javax.inject.Inject

class GetSelectedCategoriesUseCase @Inject constructor(
  private val postingStorage: PostingInMemStorage,
  private val getOriginalCategoryChainUseCase: GetOriginalCategoryChainUseCase,
  private val getRootCategoryForPostingUseCase: GetRootCategoryForPostingUseCase,
  private val getFlattenBranchOfCategoriesUseCase: GetFlattenBranchOfCategoriesUseCase,
) {
  suspend operator fun invoke(withDuplicate: Boolean): List<Category> {
    val selectedCategoryFlow = postingStorage.selectedCategoryFlow
    return if (selectedCategoryFlow.isEmpty()) {
      // Passing the stored deque itself means the chosen root stays in posting storage for later
      // calls.
      getRootCategoryForPostingUseCase.invoke(selectedCategoryFlow, false).toMutableList()
    } else if (withDuplicate) {
      getFlattenBranchOfCategoriesUseCase.getFlattenBranchOfCategories(
        selectedCategoryFlow.last.categoryId,
        false
      ).toMutableList()
    } else {
      getOriginalCategoryChainUseCase.getOriginalCategoryChain(
        selectedCategoryFlow.last.categoryId,
        false
      ).toMutableList()
    }
  }
}
