package app.uicommand

import app.bridge.WebViewAction
import app.commands.UiCommandsRepository

/**
 * Hands UI commands to the commands queue, where the screens collecting it pick them up.
 */
class SendUiCommandUseCase(
    private val repository: UiCommandsRepository,
) {
    fun execute(vararg commands: WebViewAction) {
        repository.enqueue(*commands)
    }

    operator fun invoke(vararg commands: WebViewAction) = execute(*commands)
}
