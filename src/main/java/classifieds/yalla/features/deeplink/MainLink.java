/*
 * Deep-link target for the main screen. On open it forwards itself to the host navigator's
 * openMain. Like Link, it parcels only the source and pretty URL.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class MainLink extends Link implements DeepLinkTarget {
    public MainLink(String source, String prettyUrl) {
        super(source, prettyUrl);
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        // Without an ActivityHost there is no navigator to reach, so the link is silently ignored.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            activityHost.getNavigator().openMain(activity, this);
        }
    }



    protected MainLink(Parcel in) {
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
     * Android uses this public static CREATOR field to rebuild the link from a Parcel, for example
     * after it travels in an Intent or saved state.
     */
    public static final Parcelable.Creator<MainLink> CREATOR = new Parcelable.Creator<MainLink>() {
        @Override
        public MainLink createFromParcel(Parcel in) {
            return new MainLink(in);
        }

        @Override
        public MainLink[] newArray(int size) {
            return new MainLink[size];
        }
    };
}
