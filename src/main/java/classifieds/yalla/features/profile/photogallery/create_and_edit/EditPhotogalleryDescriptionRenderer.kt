/*
 * Binds a list item for editing a photo album's name. inflate finds the title field and three
 * labels. hookListeners starts a main-thread coroutine that forwards each value of the field's
 * text-change flow to descriptionChangedAction. render fills the field from the bound
 * PhotoDescription and sets the hint and labels from localized strings. inflate must run before
 * the other two, since both read the lateinit views it assigns.
 */
package classifieds.yalla.features.profile.photogallery.create_and_edit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import classifieds.yalla.app.App
import classifieds.yalla.shared.textChangesFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import analytics.events.Ids
import analytics.events.Layouts
import app.renderer.BaseRenderer
import app.resources4.StringResources

class EditPhotogalleryDescriptionRenderer(
        private val descriptionChangedAction: (String) -> Unit
) : BaseRenderer<Any>() {
    private lateinit var etAlbumTitle: EditText
    private lateinit var photogalleryAddTitle: TextView
    private lateinit var allAddPhoto: TextView
    private lateinit var photogalleryUpTo20: TextView
    /**
     * The supervisor job backs a scope that lives as long as this renderer, and Main.immediate
     * runs the collector on the UI thread.
     */
    private var job = SupervisorJob()
    private var scope = CoroutineScope(job+Dispatchers.Main.immediate)
    override fun hookListeners(rootView: View) {
        scope.launch {
            etAlbumTitle.textChangesFlow()
                    .collect { descriptionChangedAction(it) }
        }
    }
    override fun inflate(inflater: LayoutInflater, parent: ViewGroup): View = inflater.inflate(Layouts.edit_photogallery_description_item, parent, false).apply {
        etAlbumTitle = findViewById(Ids.etAlbumTitle)
        photogalleryAddTitle = findViewById(Ids.photogallery_add_title1)
        allAddPhoto =  findViewById(Ids.all_add_photo1)
        photogalleryUpTo20 =  findViewById(Ids.photogallery_up_to_20)
    }

    override fun render() {
        val lm = App.get().appComponent().localizationStorage()
        // Content must be a PhotoDescription; anything else throws a ClassCastException here.
        val photoDescription = content as PhotoDescription
        etAlbumTitle.setText(photoDescription.description)
        etAlbumTitle.hint = lm.getString(StringResources.photogallery_name_album)
        photogalleryAddTitle.text = lm.getString(StringResources.photogallery_add_title)
        allAddPhoto.text = lm.getString(StringResources.all_add_photo)
        photogalleryUpTo20.text = lm.getString(StringResources.photogallery_up_to_20)
    }


}
