// Stand-in for androidx.viewbinding (Android Gradle Plugin's view binding runtime), which the registry
// does not serve: the image cropper's generated bindings implement this one-method interface.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
