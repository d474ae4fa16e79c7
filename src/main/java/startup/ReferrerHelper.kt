/*
 * Turns the Install Referrer library's callback connection into a suspending call. Each fetch
 * opens a connection, reads the referrer only if setup succeeded, closes the connection and
 * resumes with the string or null.
 */
package startup

import android.content.Context
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Reads the install referrer through the Install Referrer library. */
class ReferrerHelper(context: Context) {
    private val client = InstallReferrerClient.newBuilder(context).build()

    /** The referrer, or null when the store can't give one. */
    suspend fun fetchReferrer(): String? = suspendCancellableCoroutine { continuation ->
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                val referrer = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    client.installReferrer.installReferrer
                } else null
                client.endConnection()
                // A disconnect or a cancelled caller may end the continuation first, and resuming
                // it twice would throw.
                if (continuation.isActive) continuation.resume(referrer)
            }

            override fun onInstallReferrerServiceDisconnected() {
                // A disconnect before setup finishes ends the fetch with no referrer.
                if (continuation.isActive) continuation.resume(null)
            }
        })
    }
}
