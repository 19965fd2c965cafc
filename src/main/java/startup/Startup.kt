package startup

import android.app.Application
import com.jakewharton.threetenabp.AndroidThreeTen

/**
 * The first step of BaseApp.onCreate: installs the time-zone rules that the org.threeten.bp dates
 * of the app read.
 */
fun install(app: Application) {
    AndroidThreeTen.init(app)
}
