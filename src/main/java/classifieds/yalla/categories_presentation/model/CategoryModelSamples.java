/*
 * Provides fixed CategoryModel fixtures. iphoneCategory() builds one leaf category, and
 * sampleCategories() builds a four-item list whose first entry holds that leaf as its only child.
 * Every sample uses the same posting, feed and panel types, the value 34, null in the two slots
 * after tags, and the colors #FFFFFF and #000000. They differ only in id, title and children.
 */
package classifieds.yalla.categories_presentation.model;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class CategoryModelSamples {

    public static CategoryModel iphoneCategory() {
        // Id 1357, a one-element list holding 1317, and the flag false. sampleCategories() reuses
        // these exact values for its first entry.
        CategoryIdModel categoryIdModel = new CategoryIdModel(1357L, CollectionsKt.listOf(1317L), false);
        List childCategories = CollectionsKt.emptyList();
        CategoryModel.PostingType postingType = CategoryModel.PostingType.DEFAULT;
        CategoryModel.FeedType feedType = CategoryModel.FeedType.DEFAULT;
        CategoryModel.PanelType panelType = CategoryModel.PanelType.CATEGORY;
        List tags = CollectionsKt.emptyList();
        return new CategoryModel(categoryIdModel, "Iphone", childCategories, tags, null, null, 34, postingType, feedType, panelType, "#FFFFFF", "#000000");
    }

    public static List<CategoryModel> sampleCategories() {
        CategoryIdModel categoryIdModel = new CategoryIdModel(1357L, CollectionsKt.listOf(1317L), false);
        // Calls iphoneCategory() again, so this child is a newly built CategoryModel and is not
        // shared with other callers.
        List iphoneCategory = CollectionsKt.listOf(iphoneCategory());
        CategoryModel.PostingType postingType = CategoryModel.PostingType.DEFAULT;
        CategoryModel.FeedType feedType = CategoryModel.FeedType.DEFAULT;
        CategoryModel.PanelType panelType = CategoryModel.PanelType.CATEGORY;
        List tags = CollectionsKt.emptyList();
        // The only entry with a non-empty child list. The other three are leaves.
        CategoryModel mobilePhonesCategory = new CategoryModel(categoryIdModel, "Mobile Phones & Accessories", iphoneCategory, tags, null, null, 34, postingType, feedType, panelType, "#FFFFFF", "#000000");
        CategoryIdModel categoryIdModel2 = new CategoryIdModel(1354L, CollectionsKt.listOf(1317L), false);
        List childCategories = CollectionsKt.emptyList();
        List tags2 = CollectionsKt.emptyList();
        CategoryModel transportationCategory = new CategoryModel(categoryIdModel2, "Transportation", childCategories, tags2, null, null, 34, postingType, feedType, panelType, "#FFFFFF", "#000000");
        CategoryIdModel categoryIdModel3 = new CategoryIdModel(1311L, CollectionsKt.listOf(1317L), false);
        List childCategories2 = CollectionsKt.emptyList();
        List tags3 = CollectionsKt.emptyList();
        CategoryModel accessoriesCategory = new CategoryModel(categoryIdModel3, "Accessories", childCategories2, tags3, null, null, 34, postingType, feedType, panelType, "#FFFFFF", "#000000");
        CategoryIdModel categoryIdModel4 = new CategoryIdModel(1322L, CollectionsKt.listOf(1317L), false);
        List childCategories3 = CollectionsKt.emptyList();
        List tags4 = CollectionsKt.emptyList();
        // The order is fixed: mobile phones, transportation, accessories, then the fourth entry
        // built inline. The list holding 1317 repeats in every id model.
        return CollectionsKt.listOf(new CategoryModel[]{mobilePhonesCategory, transportationCategory, accessoriesCategory, new CategoryModel(categoryIdModel4, "Audi", childCategories3, tags4, null, null, 34, postingType, feedType, panelType, "#FFFFFF", "#000000")});
    }
}
