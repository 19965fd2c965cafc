/*
 * Holds the state of one chat row and carries it through an Android Parcel. writeToParcel writes
 * each field in constructor order, and CREATOR.createFromParcel reads them back in that same order
 * to rebuild the object. Booleans travel as 0/1 ints. The nullable chatAd and lastVisit each get a
 * 0/1 marker int written ahead of them. The nested ChatIdHolder, ChatAdVM and MessageVM write and
 * read themselves inline. Adding or reordering a field means changing both sides together, or
 * every later read shifts.
 */
package classifieds.yalla.features.messenger.chats.viewmodels

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.messages.viewmodels.MessageVM
import common.model.Identifiable

data class ChatVM(val chatIdHolder: ChatIdHolder,
                  val chatAd: ChatAdVM?,
                  val bottomChatMsg: MessageVM,
                  val userFromId: Long,
                  val opponentId: Long,
                  val opponentAvatar: String?,
                  val opponentIsPro: Boolean,
                  val opponentBlockedBySystem: Boolean,
                  val chatType: ChatType,
                  val chatUserName: String,
                  val unread: Int,
                  val seen: Long,
                  val typing: Boolean = false,
                  val isSelected: Boolean,
                  val placeholderColor: Int,
                  val isBlocked: Boolean,
                  val blockedTitle: String,
                  val isPurchaseChat: Boolean,
                  val isSendCVAvailable: Boolean,
                  val isInitiator: Boolean,
                  val opponentResponseInfo: String?,
                  val online: Boolean,
                  val lastVisit: Long?,
                  val canSendText: Boolean,
                  val canSendImage: Boolean) : Identifiable, Parcelable {

    /**
     * True only when this user is the initiator, no side is blocked and isSendCVAvailable is set.
     * A null chatAd counts as not blocked through the elvis default. Example: chatAd null,
     * isInitiator true, the three block flags false and isSendCVAvailable true gives true.
     */
    fun cvSendButtonAvailable(): Boolean = isInitiator && (chatAd?.isBlocked?.not() ?: true)
            && isBlocked.not() && opponentBlockedBySystem.not() && isSendCVAvailable

    /**
     * The hashCode is an Int widened to Long, so equal holders share an id and unequal holders can
     * still collide.
     */
    override fun id(): Long = chatIdHolder.hashCode().toLong()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        chatIdHolder.writeToParcel(this, flags)
        // The marker 0 stands for a null ad and 1 means an ad follows; the reader checks it first.
        if (chatAd == null) {
            writeInt(0)
        } else {
            writeInt(1)
            chatAd.writeToParcel(this, flags)
        }
        bottomChatMsg.writeToParcel(this, flags)
        writeLong(userFromId)
        writeLong(opponentId)
        writeString(opponentAvatar)
        writeInt(if (opponentIsPro) 1 else 0)
        writeInt(if (opponentBlockedBySystem) 1 else 0)
        // writeParcelable also stores the class name, so the reader must use readParcelable with a
        // class loader.
        writeParcelable(chatType, flags)
        writeString(chatUserName)
        writeInt(unread)
        writeLong(seen)
        writeInt(if (typing) 1 else 0)
        writeInt(if (isSelected) 1 else 0)
        writeInt(placeholderColor)
        writeInt(if (isBlocked) 1 else 0)
        writeString(blockedTitle)
        writeInt(if (isPurchaseChat) 1 else 0)
        writeInt(if (isSendCVAvailable) 1 else 0)
        writeInt(if (isInitiator) 1 else 0)
        writeString(opponentResponseInfo)
        writeInt(if(online) 1 else 0)
        // The marker keeps a null lastVisit apart from a real value of 0.
        if(lastVisit == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeLong(lastVisit)
        }
        writeInt(if(canSendText) 1 else 0)
        writeInt(if(canSendImage) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatVM> {
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // The arguments are positional and match the write order one for one. Typing is
                // read from the parcel, so its default is not used here.
                ChatVM(
                        ChatIdHolder.CREATOR.createFromParcel(this),
                        if (readInt() == 0) null else ChatAdVM.CREATOR.createFromParcel(this),
                        MessageVM.CREATOR.createFromParcel(this),
                        readLong(),
                        readLong(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readParcelable(ChatVM::class.java.classLoader),
                        readString(),
                        readInt(),
                        readLong(),
                        readInt() != 0,
                        readInt() != 0,
                        readInt(),
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        if(readInt() == 0) null else readLong(),
                        readInt() != 0,
                        readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ChatVM?> = arrayOfNulls(size)
        }
    }
}
