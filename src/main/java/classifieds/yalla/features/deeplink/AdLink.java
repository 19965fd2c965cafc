/*
 * Deep-link target for a single ad identified by its numeric id. Opening it wraps the id in a new
 * Ad and hands that to the host navigator. The id is parcelled after Link's own fields.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import ads2.Ad;
import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;

public class AdLink extends Link implements DeepLinkTarget {
    private long adId;

    public AdLink(String source, String prettyUrl, long adId) {
        super(source, prettyUrl);
        this.adId = adId;
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            // The Ad is built from the id alone, because the link carries no other ad data.
            Ad ad = new Ad(adId);
            activityHost.getNavigator().openAd(activity, ad, this);
        }
    }



    protected AdLink(Parcel in) {
        super(in);
        // Must read in the same order writeToParcel writes: Link's fields first through super,
        // then the long id.
        adId = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the parent's fields; changing this order without changing the Parcel
        // constructor would read the id from the wrong position.
        dest.writeLong(adId);
    }

    public static final Parcelable.Creator<AdLink> CREATOR = new Parcelable.Creator<AdLink>() {
        @Override
        public AdLink createFromParcel(Parcel in) {
            return new AdLink(in);
        }

        @Override
        public AdLink[] newArray(int size) {
            return new AdLink[size];
        }
    };
}
