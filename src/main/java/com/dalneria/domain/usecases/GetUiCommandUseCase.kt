/*
 * Exposes the repository's commandsQueue as a Flow, wrapping each emitted value in a
 * DomainModelList for collectors.
 */
package com.dalneria.domain.usecases

import app.bridge.DomainModelList
import app.bridge.WebViewAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.commands.UiCommandsRepository as CommandsRepository

class GetUiCommandUseCase(
    private val repository: CommandsRepository
) {
    operator fun invoke(): Flow<DomainModelList<WebViewAction>> =
        repository.commandsQueue.map { DomainModelList(it) }
}
