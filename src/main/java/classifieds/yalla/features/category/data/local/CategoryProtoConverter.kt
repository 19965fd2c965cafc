/*
 * Declares the DataStore file for categories and converts between the stored proto message and
 * CategoryDTO trees. The message holds no nulls, so missing DTO values are written as 0 or an
 * empty string and read back as null. This means an adsCount of 0 or an empty colour does not
 * survive a round trip and comes back as null. Children convert recursively in both directions.
 */
package classifieds.yalla.features.category.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.dataStore
import classifieds.yalla.categories.data.model.CategoryDTO
import model.CategoriesWithTimestamp
import analytics.events.CategoryListResponse

/**
 * The dataStore delegate gives one DataStore per process for the file. An unreadable file is
 * replaced with an empty message.
 */
val Context.categoriesDataStore: DataStore<CategoryListResponse> by dataStore(
    fileName = "categories.pb",
    serializer = CategoriesSerializer,
    corruptionHandler = ReplaceFileCorruptionHandler { CategoryListResponse.newBuilder().build() }
)

fun CategoryListResponse.toCategoriesModel(): CategoriesWithTimestamp {
    val timestamp = this.creationTime
    val categories = this.categoriesList.toCategoryDtos()

    return CategoriesWithTimestamp(
        timestamp = timestamp,
        categories = categories
    )
}

fun CategoryListResponse.CategoryItem.toCategoryDto(): CategoryDTO {
    // Each zero or empty value becomes null. For example, adsCount 0 gives null, and panelType ""
    // gives null rather than passing through fromId. A null searchNames list written by toProto
    // reads back as an empty list.
    return CategoryDTO(
        children = this.childrenList.toCategoryDtos(),
        id = this.id,
        adsCount = if (this.adsCount == 0) null else this.adsCount,
        iconImage = if (this.iconImage.isNotEmpty()) this.iconImage else null,
        color = if (this.color.isNotEmpty()) this.color else null,
        colorDark = if (this.colorDark.isNotEmpty()) this.colorDark else null,
        panelType = if (this.panelType.isNotEmpty()) CategoryDTO.PanelType.fromId(this.panelType) else null,
        feedType = if (this.feedType.isNotEmpty()) CategoryDTO.FeedType.fromId(this.feedType) else null,
        postingType = if (this.postingType.isNotEmpty()) CategoryDTO.PostingType.fromId(this.postingType) else null,
        image = if (this.hasImage()) this.image else null,
        name = this.name,
        isDuplicate = this.isDuplicate,
        searchNames = this.searchNamesList.toList(),
    )
}

fun List<CategoryListResponse.CategoryItem>.toCategoryDtos(): List<CategoryDTO> {
    // Recursion goes through toCategoryDto, which maps childrenList the same way, so the whole
    // tree converts at any depth.
    return this.map(CategoryListResponse.CategoryItem::toCategoryDto)
}

fun List<CategoryDTO>.toProtoList(): Iterable<CategoryListResponse.CategoryItem> {
    return this.map(CategoryDTO::toProto)
}

fun CategoryDTO.toProto(): CategoryListResponse.CategoryItem {
    // Each null is replaced by 0 or "" because proto setters reject null; toCategoryDto undoes
    // this on read.
    val builder = CategoryListResponse.CategoryItem.newBuilder()
        .setId(this.id)
        .setName(this.name)
        .setAdsCount(this.adsCount ?: 0)
        .setIconImage(this.iconImage ?: "")
        .setPanelType(this.panelType?.id ?: "")
        .setFeedType(this.feedType?.id ?: "")
        .setPostingType(this.postingType?.id ?: "")
        .addAllSearchNames(this.searchNames ?: emptyList())
        .addAllChildren(this.children.toProtoList())
        .setDuplicate(this.isDuplicate)
        .setColor(this.color ?: "")
        .setColorDark(this.colorDark ?: "")

    // The image is set only when present, so hasImage() can tell an absent image apart on read.
    this.image?.let { builder.setImage(it) }

    return builder.build()
}
