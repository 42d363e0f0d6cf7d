/*
 * Turns incoming message strings that contain "RSIEventBus" into RSIEvent values through a Moshi
 * adapter, then sends each event type to one collaborator: the UI command queue, the notification
 * queue, the prefill repository, the Adjust delegate or the login tracker. Tournament invites are
 * the only stateful case. A single CountDownTimer is kept in inviteTimer, and the session's
 * invite-active flag is set during its ticks and cleared when it finishes. A JsonDataException is
 * logged and the message is dropped, while an IOException from the adapter reaches the caller, as
 * the annotation declares.
 */
package com.dalneria.domain.rsieventbus

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import app.analytics2.UserLoginTracker
import app.bridge.WebViewAction
import android.os.CountDownTimer
import com.cyroro.domain.model.RSIEvent
import com.dalneria.casino.AdjustDelegate
import com.dalneria.domain.contracts.PrefillParamsRepository
import com.dalneria.presentation.extensions.Do
import app.notification.NotificationQueue
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.commands.UiCommandsRepository as CommandsRepository
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.TimeUnit
import app.session.UserSessionDataSource
import app.session.WebSessionStateDataCache

class HandleRSIEventUseCase(
    private val moshi: Moshi,
    private val commandsRepository: CommandsRepository,
    private val notificationsRepository: NotificationQueue,
    private val prefillParamsRepository: PrefillParamsRepository,
    private val userSessionDataSource: UserSessionDataSource,
    private val adjustDelegate: AdjustDelegate,
    private val mainAnalytics: UserLoginTracker,
    private val webSessionStateDataCache: WebSessionStateDataCache
) {
    private val adapter: JsonAdapter<RSIEvent> = moshi.adapter(RSIEvent::class.java)

    private var inviteTimer: CountDownTimer? = null

    @Throws(IOException::class)
    operator fun invoke(message: String) {
        // This cheap substring check skips JSON parsing for messages that cannot be bus events.
        if (!message.contains("RSIEventBus")) return

        val event = try {
            adapter.fromJson(message)
        } catch (e: JsonDataException) {
            Timber.d(e)
            null
        }
        // Parsing gives null both for a JSON null literal and after a caught JsonDataException,
        // and either case ends handling.
        event ?: return
        Do exhaustive when (event) {
            is RSIEvent.TournamentInvite -> {
                // At most one invite timer runs at a time, and an invite is also skipped while one
                // is active or when the session forbids showing it.
                if (inviteTimer != null || userSessionDataSource.isTournamentInviteActive() || !userSessionDataSource.canShowTournamentInvite()) return
                val countDownInterval = 1_000L
                // This is the time in milliseconds from now until the payload's end time. For
                // example, an end time 90 s ahead gives 90_000, so the timer ticks about once per
                // second for 90 s.
                val endTime =
                    event.payload.endTime.time - System.currentTimeMillis()
                // Counts down to the tournament start; the button is updated once the countdown threshold is reached
                object : CountDownTimer(endTime, countDownInterval) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Holds the total seconds left, which is the value compared against
                        // secondsBeforeStart. For example, 125_000 ms gives 125 s total, minutesLeft
                        // 2 and secondsLeft 5.
                        val minutesLeftValue = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                        val minutesLeft =
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                        val secondsLeft =
                            minutesLeftValue - TimeUnit.MINUTES.toSeconds(minutesLeft)
                        // Ticks before the threshold do nothing. With secondsBeforeStart of 60,
                        // button updates begin once 60 s or fewer remain.
                        if (minutesLeftValue <= event.payload.secondsBeforeStart) {
                            // The flag makes only the first qualifying tick queue a page refresh,
                            // while every qualifying tick updates the button.
                            if (!userSessionDataSource.isTournamentInviteActive()) {
                                userSessionDataSource.setTournamentInviteActive(true)
                                commandsRepository.enqueue(WebViewAction.Refresh.instance)
                            }
                            commandsRepository.enqueue(
                                WebViewAction.UpdateTournamentButton(
                                    minutesLeft,
                                    secondsLeft,
                                    event.payload.eventId
                                )
                            )
                        }
                    }

                    // Clearing the flag and the timer lets a later invite start its own timer.
                    override fun onFinish() {
                        inviteTimer = null
                        userSessionDataSource.setTournamentInviteActive(false)
                        commandsRepository.enqueue(WebViewAction.Refresh.instance)
                    }
                }.also {
                    // The timer is stored before it starts, so an invite that arrives while it
                    // runs is stopped by the inviteTimer guard.
                    inviteTimer = it
                    it.start()
                }
            }
            is RSIEvent.OpenJurisdictionSelection -> {
                // The params are saved before Retry is queued, so they are already stored when
                // that command is handled.
                prefillParamsRepository.saveParams(event.payload)
                commandsRepository.enqueue(WebViewAction.Retry.instance)
            }
            is RSIEvent.ShareBetslip -> event.payload.run {
                commandsRepository.enqueue(WebViewAction.ShareBetslip(url, text, subject))
            }
            is RSIEvent.OpenPromoModal -> event.payload.run {
                commandsRepository.enqueue(WebViewAction.OpenWebViewInModal(url, "", sessionStorageKeys))
            }
            is RSIEvent.OpenBottomSheetModal -> {
                // If the URL cannot be parsed, the event is dropped without queuing anything.
                val url = event.payload.url.toHttpUrlOrNull() ?: return
                val action = url.newBuilder().apply {
                    event.payload.config.forEach { entry -> addQueryParameter(entry.key, entry.value.toString()) }
                }.build().toString()
                commandsRepository.enqueue(
                    WebViewAction.OpenWebViewInModal(action, event.payload.identifier, event.payload.sessionStorageKeys)
                )
            }
            is RSIEvent.CloseBottomSheetModal ->
                commandsRepository.enqueue(WebViewAction.CloseWebViewInModal(event.payload.redirectUrl))
            is RSIEvent.OpenGarsavex -> {
                commandsRepository.enqueue(WebViewAction.OpenGarsavex(event.payload))
            }
            is RSIEvent.DisplayNotification ->
                notificationsRepository.add(event.payload.notification)
            is RSIEvent.AdjustEvent -> adjustDelegate.event(event.payload)
            is RSIEvent.ResetAdjustSessionCallback -> adjustDelegate.resetSessionCallback()
            is RSIEvent.SetAdjustSessionCallback -> adjustDelegate.setSessionCallback(event.payload)
            is RSIEvent.VenmoStart -> commandsRepository.enqueue(WebViewAction.OpenVenmo(event.payload.clientToken))
            is RSIEvent.OpenSupportChatWindow ->
                mainAnalytics.trackTabTap("support Chat", webSessionStateDataCache.sessionState())
        }
    }
}
