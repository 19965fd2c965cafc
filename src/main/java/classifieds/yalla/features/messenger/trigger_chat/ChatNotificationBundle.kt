/*
 * Controller arguments that carry a single ChatSort, written into the parcel as a nested
 * parcelable.
 */
package classifieds.yalla.features.messenger.trigger_chat

import android.os.Parcel
import android.os.Parcelable
import classifieds.yalla.features.messenger.chats.viewmodels.ChatSort
import com.bluelinelabs.conductor.ControllerArgs

data class ChatNotificationBundle(val chatSortType: ChatSort) : ControllerArgs {
    override fun describeContents() = 0

    /**
     * writeParcelable stores the ChatSort's class name before its fields, and createFromParcel
     * depends on that to rebuild it.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(chatSortType, flags)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatNotificationBundle> = ChatNotificationBundleCreator()
    }

    class ChatNotificationBundleCreator : Parcelable.Creator<ChatNotificationBundle> {
        override fun createFromParcel(p: Parcel): ChatNotificationBundle =
            ChatNotificationBundle(p.readParcelable(ChatNotificationBundle::class.java.classLoader)!!)

        override fun newArray(size: Int): Array<ChatNotificationBundle?> = arrayOfNulls(size)
    }
}
