package com.dalneria.verification

import android.app.Activity
import android.content.Context
import android.widget.Button
import app.bridge.RsiEvent
import com.cyroro.domain.model.RSIEvent_OpenGarsavex_PayloadJsonAdapter
import com.dalneria.di.AppModule_ProvideAppBrandFactory
import com.garsavex.sdk.internal.VerificationActivity
import com.rush.mx.rb.R
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job E3: the portal's VERIFICATION_NATIVE_INIT payload opens the verification flow through
 * VerificationWrapper; agreeing on its intro and consent screens ends the session, and the status
 * that handleResult reads from the result goes back to the portal as the GarsavexStatus script
 * (what HomeViewModel.onGarsavexStatus posts), every value a script literal.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationWrapperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun agreeingOnTheVerificationScreensSendsDoneToThePortal() {
        val payload = RSIEvent_OpenGarsavex_PayloadJsonAdapter(Moshi.Builder().build()).fromJson(
            """{"sessionUrl": "https://verify.example/v/abc", "sessionId": "abc-1", "priority": "high",
                "portalConfiguration": {"flow": "signup", "origin": "it's"}, "languageCode": "es", "countryCode": "MX"}"""
        )!!
        val brand = AppModule_ProvideAppBrandFactory.provideAppBrand()
        val wrapper = VerificationWrapper_VerificationWrapperFactory_Impl(
            VerificationWrapper_Factory(GarsavexBranding_Factory.create { context })
        ).create(payload.sessionUrl, payload.sessionId, payload.priority, payload.locale, brand.color, brand.icon, payload.portalConfiguration)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()

        val verification = Robolectric.buildActivity(VerificationActivity::class.java, wrapper.getVerificationIntent(host)).setup().get()
        verification.requireViewById<Button>(R.id.primary_button).performClick()  // intro
        verification.requireViewById<Button>(R.id.btn_primary).performClick()     // consent
        assertTrue(verification.isFinishing)

        val scripts = mutableListOf<String>()
        wrapper.handleResult(shadowOf(verification).resultIntent) { status ->
            scripts += RsiEvent.GarsavexStatus(status, wrapper.sessionUrl, wrapper.sessionId, wrapper.priority, wrapper.portalConfiguration).toPublishString()
        }

        assertEquals(
            listOf(
                """RSIEventBus.publish(RSIEventBus.eventTypes.VERIFICATION_NATIVE_UPDATE, { message: 'DONE',""" +
                    """sessionUrl: 'https://verify.example/v/abc',sessionId: 'abc-1',priority: 'high',""" +
                    """portalConfiguration: {"flow":"signup","origin":"it's"} },);"""
            ),
            scripts,
        )!!
    }
}
