/*
 * Deep-link target for the messages screen. When opened from an ActivityHost, it passes itself to
 * the navigator's openMessages. It keeps and parcels only the source and pretty URL inherited from
 * Link.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class MessagesLink extends Link implements DeepLinkTarget {
    public MessagesLink(String source, String prettyUrl) {
        super(source, prettyUrl);
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        // Activities that are not an ActivityHost get no navigation and no error.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            activityHost.getNavigator().openMessages(activity, this);
        }
    }



    protected MessagesLink(Parcel in) {
        super(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Rebuilds a MessagesLink through the Parcel constructor; newArray only allocates a typed
     * array of the requested size, with empty slots.
     */
    public static final Parcelable.Creator<MessagesLink> CREATOR = new Parcelable.Creator<MessagesLink>() {
        @Override
        public MessagesLink createFromParcel(Parcel in) {
            return new MessagesLink(in);
        }

        @Override
        public MessagesLink[] newArray(int size) {
            return new MessagesLink[size];
        }
    };
}
