package businessprofile

interface BusinessProfileProvider {
    fun isEnabled(): Boolean
}
