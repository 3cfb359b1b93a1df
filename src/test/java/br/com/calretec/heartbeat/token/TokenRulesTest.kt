/*
 * Checks TokenController against configs saved through ConfigStoreProvider. With token checking
 * disabled, checkToken fails with code 100 and validate refuses even a live token. With checking
 * enabled, validate accepts only a payload sealed with both keys whose expiry is still ahead.
 */
package br.com.calretec.heartbeat.token

import android.content.Context
import br.com.calretec.heartbeat.crypto.MidCryptImpl
import br.com.calretec.heartbeat.model.ConfigStoreProvider
import br.com.calretec.heartbeat.model.RequestParams
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenRulesTest {

    /**
     * A getter, so each use reads the current test's application.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val crypt = MidCryptImpl()

    /** A payload as the server seals it: the settings key inside, the config's cipher key outside. */
    private fun payload(expiresAt: Long) = RequestParams().apply {
        // Sealed first with the token key K and then with the cipher key C, so validate has to
        // undo both layers.
        put("PAYLOAD", crypt.encrypt(crypt.encrypt("""{"t":"123456","e":$expiresAt}""", "K"), "C"))
    }

    @Test
    fun disabledSessionFailsWith100AndEnabledOneValidatesOnlyUnexpiredTokens() {
        val controller = TokenController()
        val now = System.currentTimeMillis()
        ConfigStoreProvider.get(context).save("""{"tk":{"e":false,"k":"K"},"ck":"C"}""")
        var failure = 0
        controller.checkToken(context, RequestParams(), object : Token.CheckTokenCallback {
            override fun onSuccess() {}
            override fun onFailure(code: Int) { failure = code }
        })
        assertEquals(100, failure)
        // A token valid for another minute is still refused while checking is disabled.
        assertFalse(controller.validate(context, payload(now + 60_000)))

        ConfigStoreProvider.get(context).save("""{"tk":{"e":true,"k":"K"},"ck":"C"}""")
        assertTrue(controller.validate(context, payload(now + 60_000)))
        // A token that expired a second ago is refused.
        assertFalse(controller.validate(context, payload(now - 1_000)))
        // Unsealed text is refused and does not throw.
        assertFalse(controller.validate(context, RequestParams().apply { put("PAYLOAD", "not sealed") }))
    }
}
