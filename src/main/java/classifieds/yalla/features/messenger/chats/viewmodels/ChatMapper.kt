/*
 * Turns chat-list updates from the messenger API into ChatVM view models for one ChatType tab. The
 * entry point is mapToVMs, which drops updates by feed type, hidden state, missing opponent and
 * the tab's ad-ownership rule. It then maps each remaining update through mapToVM, which builds
 * the preview with mapBottomMessageToMessageVM and the ad card with mapToChatAdVM. The only state
 * kept across calls is a Random, seeded once per instance, that picks each chat's avatar
 * placeholder color.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import app.logging.AppLogger
import app.resources4.StringResources
import categories.model.toCategoryIdModel
import classifieds.yalla.domain.use_case.MessengerIssueAnalytics
import classifieds.yalla.features.ad.page.ResolveIntentHelper
import classifieds.yalla.features.location.DateTimeProcessor
import classifieds.yalla.features.messenger.data.api.responses.ChatAd
import classifieds.yalla.features.messenger.data.api.responses.ChatUpdate
import classifieds.yalla.features.messenger.data.api.responses.Message
import classifieds.yalla.features.messenger.messages.MediaVMMapper
import classifieds.yalla.features.messenger.messages.MessagesMapper
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import classifieds.yalla.features.messenger.messages.viewmodels.SendStatus
import classifieds.yalla.features.profile.UserStorage
import classifieds.yalla.shared.PagingConfigs
import classifieds.yalla.shared.data.storage.LocalizedResources
import classifieds.yalla.shared.utils.PriceFormatter
import java.util.Random
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

class ChatMapper(
    private val userStorage: UserStorage,
    private val resolveIntentHelper: ResolveIntentHelper,
    private val trackChatIssueUseCase: MessengerIssueAnalytics,
    private val resStorage: LocalizedResources,
    private val dateTimeProcessor: DateTimeProcessor,
    private val mediaMapper: MediaVMMapper,
    private val messagesMapper: MessagesMapper,
    private val colorResolver: ChatColorsProvider
) {

    /**
     * Seeded from the clock at construction, so colors are not stable: the same chat can get a
     * different placeholder color each time it is mapped.
     */
    private val random = Random(System.currentTimeMillis())

    /**
     * The label names the opposite of the current state, so a blocked chat offers unblock.
     */
    private fun blockActionLabel(isBlocked: Boolean) =
        if (isBlocked) resStorage.getString(StringResources.unblock_user)
        else resStorage.getString(StringResources.block_user)

    /**
     * Must return at least one color, because Random.nextInt rejects a bound of zero; mapToVM
     * calls this twice per chat.
     */
    private fun resolveColors(): IntArray {
        return colorResolver.getColors()
    }

    /**
     * last is the chat's seen timestamp; the message counts as seen when last is at or after
     * created, e.g. last 1000 and created 900 gives true, created 1200 gives false.
     */
    private suspend fun mapBottomMessageToMessageVM(
        message: Message,
        userId: Long,
        last: Long,
        threadId: String
    ): MessageVM {
        val buttons = messagesMapper.mapActionButton(message.button.orEmpty())
        val isOutgoing = message.origin == userId
        val createdMs = message.created
        // A non-positive timestamp yields an empty time string instead of a formatted one.
        val createdAt = if (createdMs > 0L) dateTimeProcessor.formatTime(createdMs) else ""

        // The deleted check comes first, so a deleted media message shows the deleted text, not
        // the media label.
        val title = when {
            message.isDeleted -> {
                resStorage.getString(StringResources.chat_message_deleted)
            }

            // kind 2 is a media message
            message.kind == 2 -> {
                resStorage.getString(StringResources.chat_media_file)
            }

            else -> {
                message.payload
            }
        }

        AppLogger.logDebug("Bottom Message title $title Created $createdMs Message time ${dateTimeProcessor.formatDateTime(createdMs)} Message date ${dateTimeProcessor.formatDate(createdMs)} isToday ${dateTimeProcessor.isToday(createdMs)}")

        val isRead = last >= message.created

        // The preview is always marked sent and delivered; a missing kind or type defaults to 1.
        return MessageVM(
            id = message.id,
            kind = message.kind ?: 1,
            payload = title,
            created = createdMs,
            type = message.type ?: 1,
            isMyMessage = isOutgoing,
            formattedDate = createdAt,
            sendStatus = SendStatus.SENT,
            medias = mediaMapper.mapMedias(message.media.orEmpty(), null),
            delivered = true,
            seen = isRead,
            threadId = threadId,
            isDeleted = message.isDeleted,
            buttons = buttons,
        )
    }

    private fun mapToChatAdVM(ad: ChatAd): ChatAdVM {
        val status = ad.statusId

        // Status ids 3, 4 and 6, or a deleted flag, make the ad inactive, which becomes isBlocked
        // on the ad card.
        val listenerAdIsInactive = status == 3
                || status == 6
                || status == 4
                || ad.isDeleted == true

        val callsAvailable = resolveIntentHelper.isCallsAvailable()
        val phoneNumber = ad.mobile
        // The call option needs the device to support calls, a non-empty number and a viewer who
        // is not the owner, where a null isOwner counts as not the owner.
        val phoneIsNotNull = callsAvailable && !phoneNumber.isNullOrEmpty()
        val adIsNotFromMe = ad.isOwner != true

        // Negotiable ads show the localized label in place of the formatted price.
        val negotiableText = if (ad.isNegotiable == true) {
            resStorage.getString(StringResources.negotiable)
        } else {
            PriceFormatter.formatLongWithPrice(ad.price, ad.currency)
        }

        // A missing category becomes -1 before the paging config is built.
        return ChatAdVM(
            id = ad.id,
            title = ad.title,
            image = ad.image,
            mobile = phoneNumber,
            isOwner = ad.isOwner ?: false,
            isBlocked = listenerAdIsInactive,
            hasPhone = phoneIsNotNull && adIsNotFromMe,
            isPhoneHidden = ad.isPhoneHidden ?: false,
            price = negotiableText,
            categoryId = PagingConfigs.createPagingConfig(ad.categoryId ?: -1L).toCategoryIdModel()

        )
    }

    private suspend fun mapToVM(
        x: ChatUpdate,
        type: ChatType
    ): ChatVM {
        val message = x.bottom
        // The current user's id decides which messages are outgoing and fills userFromId.
        val userId = userStorage.loadFeatured()

        val mappedBottom = mapBottomMessageToMessageVM(message, userId, x.seen, x.threadId)
        // Random background color for the chat avatar
        val colorIndex = random.nextInt(resolveColors().size)

        val color = resolveColors()[colorIndex]

        // The non-null assertion relies on mapToVMs having already dropped updates with no
        // opponent; calling this with a null opponent throws.
        val opponent = x.opponent!!

        val mappedChatAd = x.ad
        val opponentId = opponent.id

        // Unlike the ad card, a missing ad category leaves adCategoryId null rather than -1; a
        // blank opponent username falls back to the generic chat label.
        return ChatVM(
            chatIdHolder = ChatIdHolder(
                adId = mappedChatAd?.id,
                adCategoryId = mappedChatAd?.categoryId?.let { PagingConfigs.createPagingConfig(it) }?.toCategoryIdModel(),
                userFromId = userId,
                userToId = opponentId,
                feedType = x.feedType,
                threadId = x.threadId
            ),
            chatAd = mappedChatAd?.let { mapToChatAdVM(it) },
            bottomChatMsg = mappedBottom,

            userFromId = userId,
            opponentId = opponentId,

            opponentAvatar = opponent.avatar,
            opponentIsPro = opponent.isProAccount,
            opponentBlockedBySystem = opponent.isBlockedBySystem,

            chatType = type,

            chatUserName = opponent.username.takeIf { it.isNullOrBlank().not() } ?: resStorage.getString(StringResources.chat),
            unread = x.unread,
            seen = x.seen,

            typing = false,
            isSelected = false,

            placeholderColor = color,
            isBlocked = x.isBlocked,
            blockedTitle = blockActionLabel(x.isBlocked),

            isPurchaseChat = x.isInitiator,
            isSendCVAvailable = x.isInitiator && mappedChatAd?.feedbackType == 1,
            isInitiator = x.isInitiator,

            opponentResponseInfo = opponent.responseInfo,

            online = opponent.userStatus?.online ?: false,
            lastVisit = opponent.userStatus?.lastVisitTime,

            canSendText = x.canSendText,
            canSendImage = x.canSendImage
        )
    }

    /**
     * Filters run in order for each item, and only the survivors are mapped; e.g. a hidden update
     * with feedType 1 passes only when isTrigger is true.
     */
    suspend fun mapToVMs(items: List<ChatUpdate>, type: ChatType, isTrigger: Boolean = false): List<ChatVM> {
        return items.asFlow()
            // Supported feed types only; hidden chats pass only when requested
            .filter {
                (it.feedType == 3 || it.feedType == 1 || it.feedType == 2) && (it.isHidden.not() || isTrigger)
            }
            .filter {
                // A missing opponent is reported to analytics and the chat is skipped, so one bad
                // item does not fail the whole list.
                if (it.opponent == null) {
                    trackChatIssueUseCase.logMessengerIssue("ChatOpponent is null")
                    false
                } else {
                    true
                }
            }
            .filter {
                val ad = it.ad

                // Sell keeps chats on the user's own ads, and Buyer keeps the rest, including
                // chats with no ad, since a null isOwner counts as false. Trigger keeps feedType
                // 2, while Blocked and All keep everything that passed the earlier filters.
                when (type) {
                    ChatType.Blocked -> true
                    ChatType.Trigger -> it.feedType == 2
                    ChatType.All -> true
                    ChatType.Sell -> ad?.isOwner ?: false
                    ChatType.Buyer -> !(ad?.isOwner ?: false)
                }
            }
            .map { mapToVM(it, type) }
            .toList()
    }
}
