/*
 * Counts down a bingo session, ticking every second to show the remaining minutes and seconds on
 * the menu's bingo button. On finish it hides the buy-more-timer button, rebuilds the menus and
 * releases the handler's media player.
 */
package com.dalneria.handler

import android.media.MediaPlayer
import android.os.CountDownTimer
import com.rush.mx.rb.R
import com.dalneria.casino.HomeFragment
import errorlogging.ErrorLogger
import java.util.concurrent.TimeUnit

class BingoCountdownTimer(
    millisInFuture: Long,
    private val homeFragment: HomeFragment,
    private val handler: WebViewHandler,
) : CountDownTimer(
        millisInFuture,
        1000L,
    ) {

    override fun onTick(millisUntilFinished: Long) {
        val minutes: Long = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
        // Subtracts whole minutes so seconds stay within 0–59; for example, 125000 ms gives 2
        // minutes and 5 seconds.
        val seconds: Long = (
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(minutes)
            )
        val bingoTime: String = homeFragment.resources.getString(
            R.string.timer,
            minutes,
            seconds,
        )
        handler.menuHandler?.updateBingoButton(bingoTime)
    }

    override fun onFinish() {
        handler.userSessionInfo.showBuyMoreTimerMenuButton(false)
        handler.menuHandler?.setMenus()
        // Failures while releasing the player are logged rather than thrown.
        try {
            val player: MediaPlayer? = handler.mediaPlayer
            player?.release()
            handler.mediaPlayer = null
        } catch (e: Exception) {
            ErrorLogger.e(e, "Count down timer")
        }
    }
}
