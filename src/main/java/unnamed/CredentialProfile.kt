/*
 * The IKEv2 login that the home edits, the auto-start rebuilds (ActionCoroutine) and Connect on
 * Demand follows: server, username, password and the Connect on Demand flag. save() stores it
 * where those read it back: SERVER_KEY, ACCOUNT_KEY and ONDEMAND_KEY in the settings
 * (HeaderMaps.store), the password under KEYCHAIN_PASSWORD_KEY in the secure store.
 */
package unnamed

data class CredentialProfile(
    @JvmField val server: String,
    @JvmField val username: String,
    @JvmField val password: String,
    @JvmField val onDemand: Boolean
) {
    fun save() {
        HeaderMaps.store.edit()
            .putString("SERVER_KEY", server)
            .putString("ACCOUNT_KEY", username)
            .putBoolean("ONDEMAND_KEY", onDemand)
            .apply()
        AppServices.kind15.writeSecure("KEYCHAIN_PASSWORD_KEY", password)
    }
}
