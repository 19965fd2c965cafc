/*
 * Keeps a DataStorage boolean under the key "chaticon" that records whether the chats tip icon is
 * still shown. Hiding the icon writes false under that key.
 */
package classifieds.yalla.features.messenger.chats

import androidx.datastore.preferences.core.booleanPreferencesKey

import classifieds.yalla.shared.storage.DataStorage

class ChatsStorage(private val dataStorage: DataStorage) {
    // The icon is shown until it has been explicitly hidden.
    suspend fun isNeedToShowChatsTipIcon(): Boolean = dataStorage.get(chatIconKey) ?: true

    suspend fun hideChatsTipIcon() {
        dataStorage.put(chatIconKey, false)
    }

    companion object {
        private val chatIconKey = booleanPreferencesKey("chaticon")
    }
}
