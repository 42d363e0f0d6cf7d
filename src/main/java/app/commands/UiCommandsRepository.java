package app.commands;

import app.bridge.WebViewAction;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

/**
 * Queue of UI commands: producers enqueue, the screens collect the queue.
 */
public interface UiCommandsRepository {
    void enqueue(WebViewAction... commands);

    Flow<List<WebViewAction>> getCommandsQueue();
}
