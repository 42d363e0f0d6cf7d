/*
 * Lets a WebViewHandler run its DB log update use case.
 */
package com.dalneria.handler

suspend fun WebViewHandler.updateDbLogs() {
    updateDBLogsUseCase.invoke()
}
