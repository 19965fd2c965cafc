package activityresult

import android.content.Intent

/** One onActivityResult call: request code, result code and the returned intent, if any. */
data class ActivityResultData(val requestCode: Int, val resultCode: Int, val data: Intent?)
