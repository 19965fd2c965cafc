/*
 * Builds a SocialLinkValidator from two dependencies, a SocialLinkMatcher and LocalizedResources,
 * each resolved from its own provider on every get call. The providers are stored and read by
 * position, so the matcher provider must be passed first and the resources provider second.
 */
package app.business.validation;

import classifieds.yalla.features.profile.my.business.SocialLinkMatcher;
import classifieds.yalla.shared.data.storage.LocalizedResources;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SocialLinkValidatorFactory implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public SocialLinkValidatorFactory(Provider first, Provider second) {
        this.firstProvider = first;
        this.secondProvider = second;
    }

    public static SocialLinkValidatorFactory create(Provider first, Provider second) {
        return new SocialLinkValidatorFactory(first, second);
    }

    public static SocialLinkValidator newInstance(SocialLinkMatcher socialLinkMatcher, LocalizedResources localizedResources) {
        return new SocialLinkValidator(socialLinkMatcher, localizedResources);
    }

    @Override
    public SocialLinkValidator get() {
        // Both casts assume that order, and swapped providers throw ClassCastException here.
        return newInstance((SocialLinkMatcher) this.firstProvider.get(), (LocalizedResources) this.secondProvider.get());
    }
}
