package classifieds.yalla.features.messenger.messages

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.chats.viewmodels.ChatType
import classifieds.yalla.features.messenger.chats.viewmodels.ChatVM
import com.bluelinelabs.conductor.ControllerArgs

data class ChatBundle(
        val chat: ChatVM,
        val originalTriggerChat: ChatVM? = null,
        val chatType: ChatType = ChatType.All
) : ControllerArgs {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        chat.writeToParcel(dest, flags)
        if (originalTriggerChat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            originalTriggerChat.writeToParcel(dest, flags)
        }
        dest.writeParcelable(chatType, flags)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatBundle> {

            override fun createFromParcel(parcel: Parcel): ChatBundle {
                return ChatBundle(
                        ChatVM.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            ChatVM.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readParcelable<ChatType>(ChatBundle::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<ChatBundle?> = arrayOfNulls(size)
        }
    }

}
