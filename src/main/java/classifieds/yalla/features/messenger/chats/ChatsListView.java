/*
 * View contract for a chat list, exposing a Flow of chats plus page, search and back callbacks.
 */
package classifieds.yalla.features.messenger.chats;

import classifieds.yalla.shared.conductor.ListView;

import kotlinx.coroutines.flow.Flow;

public interface ChatsListView extends ListView {

    Flow observeChats();

    void onBackPressed3();

    void onPageLoaded();

    void onSearchQueryChanged(String str);
}
