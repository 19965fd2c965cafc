/*
 * Declares the remote operations for ads, each delivering its result through a Kotlin
 * continuation. It creates and updates ads within a category and loads the categories and their
 * fields. It also searches ads, using a skip count to page past earlier results.
 */
package app.ads;

import classifieds.yalla.categories_presentation.model.CategoryIdModel;

import kotlin.coroutines.Continuation;

public interface AdPostingApi {

	Object postAd(
			String title,
			CategoryIdModel categoryId,
			String bookDetails,
			Long categoryFieldId,
			String categoryData,
			Continuation continuation
	);

	/**
	 * Takes the same arguments as postAd plus categoryDataId, which identifies the existing
	 * category data being changed.
	 */
	Object updateAd(
			String title,
			CategoryIdModel categoryId,
			String bookDetails,
			Long categoryFieldId,
			Long categoryDataId,
			String categoryData,
			Continuation continuation
	);

	Object loadCategories(Continuation continuation);

	Object loadCategoryFields(CategoryIdModel categoryId, Continuation continuation);

	Object searchAds(String categoryId, CategoryIdModel categoryFieldId, String categoryData, Long skipCount, String authors, Continuation continuation);
}
