/*
 * Contract for resolving a KeyPath and attaching a LottieValueCallback to an animated property.
 */
package animation.model;

import com.airbnb.lottie.model.KeyPath;
import com.airbnb.lottie.value.LottieValueCallback;

import java.util.List;

public interface KeyPathDelegate {
    void addValueCallback(Object obj, LottieValueCallback valueCallback);

    void resolveKeyPath(KeyPath keyPath, int i, List list, KeyPath keyPath2);
}
