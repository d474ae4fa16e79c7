package backend

/**
 * Stand-in for the app's backend, which can't be had here: it registers the installs and keeps the
 * referrers it is sent, and accepts a request only when it names a device.
 */
object InstallBackend {
    val installs = mutableMapOf<String, String?>()
    val referrers = mutableMapOf<String, String>()

    fun registerInstall(deviceId: String?, referrer: String?): Boolean {
        if (deviceId.isNullOrBlank()) return false
        installs[deviceId] = referrer
        return true
    }

    fun sendReferrer(deviceId: String?, referrer: String): Boolean {
        if (deviceId.isNullOrBlank()) return false
        referrers[deviceId] = referrer
        return true
    }
}
