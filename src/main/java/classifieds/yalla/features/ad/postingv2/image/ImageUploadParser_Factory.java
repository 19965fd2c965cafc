/*
 * Supplies ImageUploadParser instances for Dagger, each built from the Moshi returned by the
 * single stored provider at get() time.
 */
package classifieds.yalla.features.ad.postingv2.image;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Providers;

public final class ImageUploadParser_Factory implements Factory {
    private final dagger.internal.Provider moshiProvider;

    public ImageUploadParser_Factory(dagger.internal.Provider provider2) {
        this.moshiProvider = provider2;
    }

    /**
     * The javax.inject provider is converted with Providers.asDaggerProvider so that both create
     * overloads store the same kind of provider.
     */
    public static ImageUploadParser_Factory create(Provider<Moshi> provider) {
        return new ImageUploadParser_Factory(Providers.asDaggerProvider(provider));
    }

    public static ImageUploadParser newInstance(Moshi moshi) {
        return new ImageUploadParser(moshi);
    }

    public static ImageUploadParser_Factory create(dagger.internal.Provider provider2) {
        return new ImageUploadParser_Factory(provider2);
    }

    @Override
    public ImageUploadParser get() {
        // A new parser is constructed per call, and the cast to Moshi is where a wrongly typed
        // provider would fail.
        return newInstance((Moshi) this.moshiProvider.get());
    }
}
