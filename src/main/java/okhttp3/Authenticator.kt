package okhttp3

import java.io.IOException
import okhttp3.internal.authenticator.JavaNetAuthenticator

/**
 * Authenticates OkHttp credentials in response to an authentication challenge.
 */
interface Authenticator {
    /**
     * Returns a request that includes a credential to satisfy an authentication
     * challenge in `response`. Returns null if the challenge cannot be
     * satisfied.
     *
     * @param route the route used for the attempt, or null if the route is not
     *     yet determined.
     */
    @Throws(IOException::class)
    fun authenticate(route: Route?, response: Response): Request?

    companion object {
        /**
         * An authenticator that knows no credentials and makes no attempt to
         * authenticate.
         */
        @JvmField
        val NONE: Authenticator = AuthenticatorNone()

        // Answers challenges through java.net.Authenticator, using the credentials registered
        // there.
        @JvmField
        val JAVA_NET_AUTHENTICATOR: Authenticator = JavaNetAuthenticator()

        // It always returns null, so no challenge is retried and the 401 or 407 response goes back
        // to the caller unchanged.
        private class AuthenticatorNone : Authenticator {
            override fun authenticate(route: Route?, response: Response): Request? {
                return null
            }
        }
    }

}
