/*
 * View contract for the chats screen that adds to ListView methods to scroll to top, show and
 * apply chat filters, select a tab, end action mode, and refresh or observe the chats.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.features.messenger.chats.models.ChatFilter;
import classifieds.yalla.shared.conductor.ListView;

import common.model.Identifiable;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

public interface ChatsView extends ListView {
    void scrollToTop();

    void showFilters(List<Identifiable> items);

    Flow observeChats();

    void finishActionMode();

    void onPageLoaded();

    void applyFilter(ChatFilter chatFilter);

    void onSearchQueryChanged(String str);

    void selectTab(int location);

    void refreshChats();
}
