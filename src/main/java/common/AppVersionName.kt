package common

/** The installed app's version name, as sent with forms and analytics. */
interface AppVersionName {
    fun getName(): String
}
