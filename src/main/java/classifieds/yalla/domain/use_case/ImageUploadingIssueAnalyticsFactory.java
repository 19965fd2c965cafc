package classifieds.yalla.domain.use_case;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This factory yields an ImageUploadingIssueAnalytics. Each get() builds a new
 * instance, and a provider value that is not FirebaseAnalytics fails the cast.
 */
public final class ImageUploadingIssueAnalyticsFactory implements dagger.internal.Factory {
    private final dagger.internal.Provider provider;

    public ImageUploadingIssueAnalyticsFactory(dagger.internal.Provider provider) {
        this.provider = provider;
    }

    public static ImageUploadingIssueAnalyticsFactory create(dagger.internal.Provider provider) {
        return new ImageUploadingIssueAnalyticsFactory(provider);
    }

    public static ImageUploadingIssueAnalytics provideImageUploadingIssueAnalytics(FirebaseAnalytics firebaseAnalytics) {
        return new ImageUploadingIssueAnalytics(firebaseAnalytics);
    }

    @Override
    public ImageUploadingIssueAnalytics get() {
        return provideImageUploadingIssueAnalytics((FirebaseAnalytics) this.provider.get());
    }
}
