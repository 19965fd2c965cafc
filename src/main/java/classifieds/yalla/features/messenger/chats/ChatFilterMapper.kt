/*
 * Converts a ChatFilter into two filter-screen parameters, one for chat type and one for sort
 * order, and turns a parameter picked on that screen back into a new ChatFilter. buildParams
 * builds each option list with the current choice flagged and passed in as the selected value.
 * applyParam reads the selected option's value string back into an enum. Every label comes from
 * ResourceStorage.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.models.ChatSortParamVM
import classifieds.yalla.features.messenger.chats.models.ChatTypeParamVM
import classifieds.yalla.features.messenger.chats.viewmodels.ChatSort
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.filter_presentation.model.FilterParamValueModel
import classifieds.yalla.presentation_base.model.FilterParamModel
import classifieds.yalla.translations.data.local.ResourceStorage
import common.model.Identifiable
import app.resources4.StringResources

class ChatFilterMapper(private val resourceStorage: ResourceStorage) {

    /**
     * Sort options are ByDate then ByUnread. Each option's numeric id is the hash of its string
     * id, and the string id itself is the value that applyParam later hands to ChatSort.fromId.
     * Only the option equal to sort is marked selectedByDefault.
     */
    private fun buildSortParams(sort: ChatSort): List<FilterParamValueModel> {
        return listOf(
            (ChatSort.ByDate.let {
                FilterParamValueModel(
                    it.id.hashCode().toLong(), it.id,
                    resourceStorage.getString(StringResources.chats_filter__by_date),
                    sort == it
                )
            }),
            (ChatSort.ByUnread.let {
                FilterParamValueModel(
                    it.id.hashCode().toLong(), it.id,
                    resourceStorage.getString(StringResources.chats_filter__by_unread),
                    sort == it
                )
            })
        )
    }

    /**
     * Type options come in the order All, Sell, Buyer, Blocked. Each uses its numeric id as the
     * Long id and, as a string, as the value that applyParam passes to ChatType.byIdString.
     */
    private fun buildTypeParams(type: ChatType): List<FilterParamValueModel> {
        return listOf(
            (ChatType.All.let {
                FilterParamValueModel(
                    it.id.toLong(), it.id.toString(),
                    resourceStorage.getString(StringResources.all), type == it
                )
            }),
            (ChatType.Sell.let {
                FilterParamValueModel(
                    it.id.toLong(), it.id.toString(),
                    resourceStorage.getString(StringResources.selling_chats), type == it
                )
            }),
            (ChatType.Buyer.let {
                FilterParamValueModel(
                    it.id.toLong(), it.id.toString(),
                    resourceStorage.getString(StringResources.buying_chats), type == it
                )
            }),
            (ChatType.Blocked.let {
                FilterParamValueModel(
                    it.id.toLong(), it.id.toString(),
                    resourceStorage.getString(StringResources.blocked_chats), type == it
                )
            })
        )
    }

    /**
     * Returns the type parameter first, then the sort one. For ChatFilter(ByUnread, Sell), the
     * type list has only Sell flagged and the sort list only ByUnread, and those options become
     * each view model's selectedValue.
     */
    fun buildParams(chatFilter: ChatFilter): List<FilterParamModel> {
        val params = mutableListOf<FilterParamModel>()
        val adTypeList = buildTypeParams(chatFilter.chatType)
        // first throws NoSuchElementException when no option is flagged, so chatFilter.chatType
        // must be one of the four types listed in buildTypeParams.
        val adTypeSelectedValue = adTypeList.first { it.selectedByDefault }
        val adTypeVM = ChatTypeParamVM(
            resourceStorage.getString(StringResources.ad_list),
            adTypeList, adTypeSelectedValue
        )

        val adSortList = buildSortParams(chatFilter.sortBy)
        // Same precondition here: sortBy must be ByDate or ByUnread, or first throws.
        val adSortSelectedValue = adSortList.first { it.selectedByDefault }
        val adSortVM = ChatSortParamVM(
            resourceStorage.getString(StringResources.ad_list),
            adSortList, adSortSelectedValue
        )

        params += adTypeVM
        params += adSortVM
        return params
    }

    /**
     * Returns a copy of chatFilter with only the field that matches the parameter's class
     * replaced. Any other Identifiable returns the filter unchanged, and the input object is not
     * modified because data class copy builds a new one.
     */
    fun applyParam(param: Identifiable, chatFilter: ChatFilter): ChatFilter {
        var newFilter = chatFilter
        when (param) {
            is ChatTypeParamVM -> {
                // A cleared selection resets the type to All rather than keeping the previous
                // type.
                val chatType =
                    param.selectedValue?.let { ChatType.byIdString(it.value) } ?: ChatType.All
                newFilter = newFilter.copy(
                    chatType = chatType
                )
            }
            is ChatSortParamVM -> {
                // A null selection likewise falls back to ByDate, the same default ChatFilter
                // uses.
                val sortBy =
                    param.selectedValue?.let { ChatSort.fromId(it.value) } ?: ChatSort.ByDate
                newFilter = newFilter.copy(
                    sortBy = sortBy
                )
            }
        }
        return newFilter
    }


}
