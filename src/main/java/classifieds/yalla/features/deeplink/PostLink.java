/*
 * Deep-link target that opens the posting screen. It hands itself to the host navigator's
 * openPost, and it parcels nothing beyond the source and pretty URL held by Link.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class PostLink extends Link implements DeepLinkTarget {
    public PostLink(String source, String prettyUrl) {
        super(source, prettyUrl);
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        // If the activity is not an ActivityHost, this call returns without doing anything.
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            activityHost.getNavigator().openPost(activity, this);
        }
    }



    protected PostLink(Parcel in) {
        super(in);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields after super, so the read and write sides stay symmetric with no extra
        // data.
        super.writeToParcel(dest, flags);
    }

    public static final Parcelable.Creator<PostLink> CREATOR = new Parcelable.Creator<PostLink>() {
        @Override
        public PostLink createFromParcel(Parcel in) {
            return new PostLink(in);
        }

        @Override
        public PostLink[] newArray(int size) {
            return new PostLink[size];
        }
    };
}
