/*
 * Deep-link target for a search, holding a location and a category. On open it builds a fresh
 * AdFilter from them and emits it as a SEARCH_FILTER event through the given emitter, then asks
 * the host navigator to open search. Both values are parcelled after Link's fields, location
 * first.
 */
package classifieds.yalla.features.deeplink;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import classifieds.yalla.model.filter.AdFilter;
import classifieds.yalla.categories.domain.model.Category;
import classifieds.yalla.model.filter.getlocation.Location;
import classifieds.yalla.shared.activity.ActivityHost;
import classifieds.yalla.shared.bus.events.ActivityResultEmitter;
import classifieds.yalla.shared.bus.events.AnalyticsEvent;
import classifieds.yalla.shared.holders.FilterHolder;

public class SearchLink extends Link implements DeepLinkTarget {
    /**
     * Either field may be null; writeParcelable and readParcelable carry a null value through the
     * round trip as null.
     */
    private Location location;
    private Category category;

    public SearchLink(String source, String prettyUrl, Location location, Category category) {
        super(source, prettyUrl);
        this.location = location;
        this.category = category;
    }

    @Override
    public void open(Activity activity, ActivityResultEmitter aree) {
        if (activity instanceof ActivityHost) {
            ActivityHost activityHost = (ActivityHost) activity;
            // Publish a filter built from the link's location and category before opening search
            AdFilter filter = AdFilter.newInstance();
            filter.setLocation(location);
            filter.setCategory(category);
            // aree is dereferenced here whenever the activity is an ActivityHost, so callers must
            // pass a non-null emitter for search links.
            aree.emit(AnalyticsEvent.SEARCH_FILTER, new FilterHolder(filter));
            activityHost.getNavigator().openSearch(activity, this);
        }
    }



    protected SearchLink(Parcel in) {
        super(in);
        // Reads location, then category, matching the write order. Each read passes its own
        // class's loader so the Parcel can instantiate these app classes.
        location = in.readParcelable(Location.class.getClassLoader());
        category = in.readParcelable(Category.class.getClassLoader());
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(location, flags);
        // Category must stay second; swapping these two writes without swapping the reads would
        // decode each value as the wrong type.
        dest.writeParcelable(category, flags);
    }

    public static final Parcelable.Creator<SearchLink> CREATOR = new Parcelable.Creator<SearchLink>() {
        @Override
        public SearchLink createFromParcel(Parcel in) {
            return new SearchLink(in);
        }

        @Override
        public SearchLink[] newArray(int size) {
            return new SearchLink[size];
        }
    };
}
