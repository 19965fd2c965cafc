/*
 * Deep-link target that, when opened inside an ActivityHost, asks that host's navigator to show
 * the account screen and passes itself along. It adds no fields of its own, so it carries and
 * parcels only the source and pretty URL held by Link.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class AccountLink extends Link implements DeepLinkTarget {
    public AccountLink(String source, String prettyUrl) {
        super(source, prettyUrl);
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        // Any activity that is not an ActivityHost makes this call do nothing, with no error or
        // fallback.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            activityHost.getNavigator().openAccount(activity, this);
        }
    }



    protected AccountLink(Parcel in) {
        super(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only Link's fields are written, which is why the Parcel constructor reads nothing beyond
        // super(in).
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<AccountLink> CREATOR = new Parcelable.Creator<AccountLink>() {
        @Override
        public AccountLink createFromParcel(Parcel in) {
            return new AccountLink(in);
        }

        @Override
        public AccountLink[] newArray(int size) {
            return new AccountLink[size];
        }
    };
}
