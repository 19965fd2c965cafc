/*
 * The concrete Glide module. It fills the base module's analytics field from the application's
 * dependency graph before the base class builds the OkHttp image client.
 */
package classifieds.yalla.shared.glide

import android.content.Context
import classifieds.yalla.app.App
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry

class LGlideModule : BaseLalafoGlideModule() {

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // Injection must precede super.registerComponents(), whose interceptor reads trackImageLoadingIssueUseCase.
        App.get().appComponent().inject(this)
        super.registerComponents(context, glide, registry)
    }
}
