/*
 * Deep-link target for the settings screen. When opened from an ActivityHost, it hands itself to
 * the navigator's openSettings. Its parcel form is exactly Link's source and pretty URL.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class SettingsLink extends Link implements DeepLinkTarget {
    public SettingsLink(String source, String prettyUrl) {
        super(source, prettyUrl);
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        // A host check guards the cast; any other activity is ignored with no error.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            activityHost.getNavigator().openSettings(activity, this);
        }
    }



    /**
     * Used by CREATOR; it relies entirely on Link to restore the fields that writeToParcel wrote.
     */
    protected SettingsLink(Parcel in) {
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

    public static final Parcelable.Creator<SettingsLink> CREATOR = new Parcelable.Creator<SettingsLink>() {
        @Override
        public SettingsLink createFromParcel(Parcel in) {
            return new SettingsLink(in);
        }

        @Override
        public SettingsLink[] newArray(int size) {
            return new SettingsLink[size];
        }
    };
}
