/*
 * Loads messenger chats from a local chat store and from a chat-updates API, and keeps the two in
 * step. Every network path runs the same order: chatUpdates, then loadStatusMergedUpdates to merge
 * opponent statuses, then chatMapper.mapToVMs, then a storage write. Single-chat lookups try
 * storage first and call the API only when storage has nothing. Pagination shares the mutable
 * isFirstTime flag, which decides whether a page replaces or extends the stored chats and whether
 * storage can skip the network call.
 */
package classifieds.yalla.features.messenger.chats

import classifieds.yalla.data.api.APIManagerType
import classifieds.yalla.features.messenger.chats.models.ChatFilter
import classifieds.yalla.features.messenger.chats.viewmodels.ChatIdHolder
import classifieds.yalla.features.messenger.chats.viewmodels.ChatMapper
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import classifieds.yalla.features.messenger.data.api.requests.ChatUpdatesRequest
import classifieds.yalla.features.messenger.data.api.responses.ChatUpdatesResponse
import classifieds.yalla.model3.UserStatus
import classifieds.yalla.shared.core.exception.NetworkException
import classifieds.yalla.translations.data.local.ResourceStorage
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxSingle
import app.logging.AppLogger
import common.ChatItem
import common.model.Identifiable
import storage.ChatStorage

class ChatsOperations(
    private val api: APIManagerType,
    private val chatMapper: ChatMapper,
    private val chatStorage: ChatStorage,
    private val resStorage: ResourceStorage,
    private val chatsReducer: ChatFilterMapper,
) {
    companion object

    /**
     * Starts true and is set to false only in storeFirstOrAppendChats; nothing in this class sets
     * it back to true.
     */
    private var isFirstTime: Boolean = true

    /**
     * Reads storage only; it never calls the API.
     */
    fun getChatPage(
        chatType: ChatType,
        pageSize: Int
    ) = chatStorage.getChats(pageSize, chatType)

    fun getFilteredChatsSingleFor(chatFilter: ChatFilter): Single<List<ChatItem>> =
        Single.fromCallable { getFilteredChats(chatFilter) }

    /**
     * take(1) plus single(emptyList()) turns the storage stream into one value, so a stream that
     * completes without emitting yields an empty list.
     */
    fun getChatOnce(chatIdHolder: ChatIdHolder, chatFilter: ChatFilter): Single<ChatItem> =
        chatStorage.getChatsByThreadId(chatIdHolder.threadId, chatFilter.chatType)
            .take(1)
            .single(emptyList())
            .flatMap { storageChats ->
                if (storageChats.isNotEmpty()) {
                    // Storage already holds the thread, so no network call is made.
                    Single.just(storageChats[0])
                } else {
                    // Fallback path: fetch this feed, merge statuses, map with isTrigger, append
                    // to storage, then return the first chat or fail.
                    rxSingle {
                        api.chatUpdates(
                            ChatUpdatesRequest.createForFeed(chatFilter, chatIdHolder.feedId)
                        )
                    }
                        .flatMap { loadStatusMergedUpdates(it) }
                        .flatMap { mapChatUpdatesOnce(chatFilter, it) }
                        .map { storeApiChats(chatFilter, it) }
                        .flatMap { firstChatOrError(it) }
                }
            }

    fun getChatByThreadId(threadId: String, chatType: ChatType) =
        chatStorage.getChatsByThreadId(threadId, chatType)

    /**
     * Always fetches the first page (skip 0). It writes through updateChats and leaves isFirstTime
     * untouched.
     */
    fun requestChatsForRefreshOnce(
        chatFilter: ChatFilter,
        pageSize: Int
    ): Single<List<ChatItem>> {
        val request = ChatUpdatesRequest.create(
            skip = 0,
            limit = pageSize,
            chatFilter = chatFilter
        )

        return rxSingle { api.chatUpdates(request) }
            .flatMap { processRefreshUpdates(chatFilter, it) }
    }

    /**
     * Unlike getChatOnce, this always goes to the network, even when storage already has the chat.
     */
    fun getRefreshedChatOnce(chatIdHolder: ChatIdHolder, chatFilter: ChatFilter): Single<ChatItem> {
        return rxSingle {
            api.chatUpdates(
                ChatUpdatesRequest.createForFeed(
                    chatFilter = chatFilter,
                    feedId = chatIdHolder.feedId
                )
            )
        }
            .flatMap { loadStatusMergedUpdates(it) }
            .flatMap { fetchRefreshedChatUpdates(chatFilter, it) }
            .map { storeChatsAndReturn(chatFilter, it) }
            .flatMap { firstChatOrErrorForRefresh(it) }
    }

    /**
     * Chats without an opponent are dropped and duplicates are kept. For example, three chats
     * where one has a null opponent give two ids.
     */
    private fun collectOpponentIds(response: ChatUpdatesResponse): List<Long> =
        response.chatUpdates.map { it.opponent?.id }.filterNotNull()

    private fun mergeUserStatuses(
        response: ChatUpdatesResponse,
        statusList: List<UserStatus>
    ): ChatUpdatesResponse =
        response.copy(
            chatUpdates = response.chatUpdates.map { chat ->
                val status = statusList.firstOrNull { it.id == chat.opponent?.id }
                // Each chat takes the first status whose id matches its opponent. Chats with no
                // opponent or no matching status pass through unchanged.
                if (chat.opponent != null && status != null) {
                    chat.copy(
                        opponent = chat.opponent.copy(
                            userStatus = status
                        )
                    )
                } else {
                    chat
                }
            }
        )

    private fun mapPaginationUpdates(
        chatFilter: ChatFilter,
        chatUpdates: ChatUpdatesResponse
    ): Single<List<ChatItem>> = rxSingle {
        chatMapper.mapToVMs(
            items = chatUpdates.chatUpdates,
            type = chatFilter.chatType
        )
    }

    /**
     * Delegates to chatsReducer and returns the filter it produces.
     */
    fun applyChatFilter(
        param: Identifiable,
        chatFilter: ChatFilter
    ): ChatFilter = chatsReducer.applyParam(param, chatFilter)

    /**
     * Returns false only for the four ids listed here; every other id returns true.
     */
    fun isNotBlockedUser(userId: Long): Boolean =
        userId !in arrayOf(
            6542938L,
            6596412L,
            6596422L,
            9295820L
        )

    private fun firstChatOrError(apiChats: List<ChatItem>): Single<ChatItem> =
        if (apiChats.isNotEmpty()) {
            Single.just(apiChats[0])
        } else {
            // Raised when mapping produced no chats; the message text comes from resStorage.
            Single.error(NetworkException(resStorage.getText(), null))
        }

    private fun firstChatOrErrorForRefresh(apiChats: List<ChatItem>): Single<ChatItem> =
        if (apiChats.isNotEmpty()) {
            Single.just(apiChats[0])
        } else {
            Single.error(NetworkException(resStorage.getText(), null))
        }

    private fun storeChatsFromList(filter: ChatFilter, list: List<ChatItem>) {
        // Only ChatVM items are written; other ChatItem types are still emitted to the caller.
        chatStorage.updateChats(list.filterIsInstance<ChatVM>(), filter.chatType)
    }

    private fun refreshChatsFromUpdates(
        filter: ChatFilter,
        response: ChatUpdatesResponse
    ): Single<List<ChatItem>> = rxSingle {
        chatMapper.mapToVMs(
            items = response.chatUpdates,
            type = filter.chatType
        )
    }

    fun requestChatsForPaginationOnce(
        chatFilter: ChatFilter,
        loadedSize: Int,
        pageSize: Int
    ): Single<Unit> {
        AppLogger.logDebug(
            "requestChatsForPaginationOnce chatType " +
                    "${chatFilter.chatType}, loadedSize $loadedSize, pageSize $pageSize"
        )

        // For example, loadedSize 20 and pageSize 20 give fullSize 40, so up to 40 stored chats
        // are read.
        val fullSize = loadedSize + pageSize
        // first(emptyList()) takes the first storage emission, or an empty list if the stream
        // completes without one.
        return chatStorage.getChats(fullSize, chatFilter.chatType)
            .first(emptyList())
            .flatMap {
                // With fullSize 40, a storage list of exactly 40 means the page is already stored,
                // so no request is made. A list of 35 leads to a request with skip 20 and limit
                // 20. The first call always fetches, so its result can replace stale storage.
                if (fullSize == it.size && !isFirstTime) {
                    return@flatMap Single.just(Unit)
                }
                val request = ChatUpdatesRequest.create(
                    skip = loadedSize,
                    limit = pageSize,
                    chatFilter = chatFilter
                )
                AppLogger.logDebug(
                    "storageSize ${it.size}, " +
                            " fullSize $fullSize, isFirstTime $isFirstTime"
                )

                // The mapped chats are discarded and only Unit is emitted, so callers must read
                // the new page back through getChatPage.
                rxSingle { api.chatUpdates(request) }
                    .flatMap { response ->
                        loadStatusMergedUpdates(response)
                            .flatMap { merged -> mapPaginationUpdates(chatFilter, merged) }
                            .map { storeFirstOrAppendChats(chatFilter, it) }
                    }
                    .map { Unit }
            }

    }

    // The first loaded page replaces the stored chats, later pages are appended.
    private fun storeFirstOrAppendChats(chatFilter: ChatFilter, it: List<ChatItem>) {
        // The flag flips before the write, so every later page appends.
        if (isFirstTime) {
            isFirstTime = false
            chatStorage.replaceChats(it.filterIsInstance<ChatVM>(), chatFilter.chatType)
        } else {
            chatStorage.appendChats(it.filterIsInstance<ChatVM>(), chatFilter.chatType)
        }
    }

    /**
     * Ids are collected inside fromCallable, so the work happens on subscription. getUserStatus is
     * called even when the id list is empty. If the status call fails, the whole chain errors and
     * nothing is stored.
     */
    private fun loadStatusMergedUpdates(
        response: ChatUpdatesResponse
    ): Single<ChatUpdatesResponse> =
        Single.fromCallable { collectOpponentIds(response) }
            .flatMap { ids ->
                rxSingle { api.getUserStatus(ids) }.map { statusList ->
                    mergeUserStatuses(response, statusList)
                }
            }

    /**
     * Unlike mapPaginationUpdates and refreshChatsFromUpdates, this passes isTrigger = true.
     */
    private fun mapChatUpdatesOnce(
        chatFilter: ChatFilter,
        response: ChatUpdatesResponse
    ): Single<List<ChatItem>> = rxSingle {
        chatMapper.mapToVMs(
            items = response.chatUpdates,
            type = chatFilter.chatType,
            isTrigger = true
        )
    }

    private fun storeApiChats(
        chatFilter: ChatFilter,
        apiChats: List<ChatItem>
    ): List<ChatItem> {
        // The fetched chat is appended, so existing stored chats are kept.
        chatStorage.appendChats(apiChats.filterIsInstance<ChatVM>(), chatFilter.chatType)
        return apiChats
    }

    /**
     * Built entirely by chatsReducer from the filter, with no storage or network access.
     */
    private fun getFilteredChats(chatFilter: ChatFilter): List<ChatItem> =
        chatsReducer.buildParams(chatFilter)

    /**
     * Storage is written in doOnSuccess, so the write happens before subscribers receive the list.
     */
    private fun processRefreshUpdates(
        chatFilter: ChatFilter,
        response: ChatUpdatesResponse
    ): Single<List<ChatItem>> =
        loadStatusMergedUpdates(response)
            .flatMap { merged ->
                refreshChatsFromUpdates(chatFilter, merged)
            }
            .doOnSuccess { storeChatsFromList(chatFilter, it) }

    private fun fetchRefreshedChatUpdates(
        chatFilter: ChatFilter,
        response: ChatUpdatesResponse
    ): Single<List<ChatItem>> = rxSingle {
        // Same mapping as mapChatUpdatesOnce, including isTrigger = true.
        chatMapper.mapToVMs(
            items = response.chatUpdates,
            type = chatFilter.chatType,
            isTrigger = true
        )
    }

    private fun storeChatsAndReturn(
        chatFilter: ChatFilter,
        apiChats: List<ChatItem>
    ): List<ChatItem> {
        // Appends like storeApiChats, so a refreshed chat is added to storage rather than
        // replacing the stored list.
        chatStorage.appendChats(apiChats.filterIsInstance<ChatVM>(), chatFilter.chatType)
        return apiChats
    }
}
