package classifieds.yalla.features.ad.postingv2.image;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import qb.c_2;
import qb.f_2;
import qb.g_2;

/**
 * Supplies ImageUploadParser instances built around the Moshi read from the stored provider on
 * every get() call. No parser is cached here.
 */
public final class ImageUploadParser_Factory implements c_2 {
    private final f_2 moshiProvider;

    public ImageUploadParser_Factory(f_2 provider2) {
        this.moshiProvider = provider2;
    }

    public static ImageUploadParser_Factory create(Provider<Moshi> provider) {
        return new ImageUploadParser_Factory(g_2.a(provider));
    }

    public static ImageUploadParser newInstance(Moshi moshi) {
        return new ImageUploadParser(moshi);
    }

    public static ImageUploadParser_Factory create(f_2 provider2) {
        return new ImageUploadParser_Factory(provider2);
    }

    @Override
    public ImageUploadParser get() {
        return newInstance((Moshi) this.moshiProvider.get());
    }
}
