/*
 * Delivers batches of WebViewAction to collectors of getCommandsQueue and holds batches back while
 * nobody collects. enqueue either emits at once or stores the batch. An observer of the
 * subscription count on the main dispatcher updates commandsAreHandled and flushes stored batches
 * when a collector appears.
 */
package com.dalneria.data.repository

import app.bridge.WebViewAction
import app.commands.UiCommandsRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class UiCommandsRepositoryImpl : UiCommandsRepository {

    private var commandsAreHandled = false
    private val delayedCommands = mutableListOf<List<WebViewAction>>()

    /**
     * With no replay, late collectors miss earlier emissions. Once the three extra slots are full,
     * tryEmit returns false and that batch is dropped.
     */
    private val commandsQueue = MutableSharedFlow<List<WebViewAction>>(
        replay = 0,
        extraBufferCapacity = 3,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    init {
        // Commands queued while nobody collects are sent once a collector subscribes.
        commandsQueue.subscriptionCount
            .map {
                it > 0
            }
            .distinctUntilChanged()
            .onEach {
                commandsAreHandled = it
                if (commandsAreHandled && delayedCommands.isNotEmpty()) {
                    // Stored batches are joined into one emission, so [a] and [b, c] are sent as
                    // [a, b, c].
                    commandsQueue.tryEmit(delayedCommands.flatten())
                    delayedCommands.clear()
                }
            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    override fun enqueue(vararg commands: WebViewAction) {
        val commandsList = commands.toList()
        if (commandsAreHandled) {
            commandsQueue.tryEmit(commandsList)
        } else {
            delayedCommands.add(commandsList)
        }
    }

    override fun getCommandsQueue() = commandsQueue

}
