/*
 * Builds PortalEventSender over a use case whose repository records the script of each enqueued
 * command. It then sends a navigation event and an app event and compares the scripts in order.
 */
package app.portal

import app.bridge.WebViewAction
import app.commands.UiCommandsRepository
import app.uicommand.SendUiCommandUseCase
import com.cyroro.domain.model.AppEvent
import com.cyroro.domain.model.NavigationEvent
import com.dalneria.logging.SystemLogger
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test

/** The scripts the app sends to the portal (C7), as EvaluateScript commands. */
class PortalEventSenderTest {
    private val scripts = mutableListOf<String>()
    private val sender = PortalEventSender(
        EventSerializer(Moshi.Builder().build()),
        SystemLogger,
        SendUiCommandUseCase(object : UiCommandsRepository {
            override fun enqueue(vararg commands: WebViewAction) {
                // Any command that is not EvaluateScript fails this cast, and so fails the test.
                commands.forEach { scripts += (it as WebViewAction.EvaluateScript).script }
            }

            override fun getCommandsQueue() = emptyFlow<List<WebViewAction>>()
        }),
    )

    @Test
    fun navigationAndAppEventsBecomeTheirScripts() {
        // The page, hash and params go into the expected JSON in that order.
        sender.send(PortalEventSender.SendEventArgs(NavigationEvent("promotions", "#top", mapOf("id" to "7"))))
        // The apostrophe in the value becomes \' in the expected script, whose values sit in
        // single quotes.
        sender.send(PortalEventSender.SendEventArgs(AppEvent.AppDeviceId("it's")))

        assertEquals(
            listOf(
                """RSINavigationHandler.performNavigation({"page":"promotions","hash":"#top","params":{"id":"7"}});""",
                """AppEvent({type:'appDeviceID', value:'it\'s'});""",
            ),
            scripts,
        )
    }
}
