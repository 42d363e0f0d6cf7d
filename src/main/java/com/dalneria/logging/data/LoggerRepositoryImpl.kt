/*
 * Collects app log entries, forwards each to Timber, passes non-local ones to a save use case and
 * periodically triggers a portal check. When debugging is enabled, recent entries are kept in two
 * bounded shared flows: one filled from a JSON-lines file, one from entries logged in this
 * process. saveLogsToFile rewrites that file with the newest entries of both, retrieveLogsFromFile
 * reads it back, and getLogsFileToShare renders the same entries as plain text. Observers get a
 * tag-filtered list through getLogsToShow, which is re-emitted whenever the excluded tags change.
 */
package com.dalneria.logging.data

import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.content.Context
import android.media.MediaScannerConnection
import com.cyroro.domain.logging.Log
import com.squareup.moshi.Moshi
import com.dalneria.buildconfig.BuildConfigProvider
import com.dalneria.casino.BuildConfig
import com.dalneria.portallogs.domain.usecases.CheckPortalLogsUseCase
import com.dalneria.portallogs.domain.usecases.SaveLogsToDBUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.logging.LogLevel2
import app.logging.LogTag
import app.logging.LoggerRepository
import app.prefs2.PrefsBase
import timber.log.Timber
import app.session.WebSessionStateDataCache
import java.io.BufferedWriter
import java.io.File
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoggerRepositoryImpl(
    private val context: Context,
    private val keyValueStorage: PrefsBase,
    private val buildConfigProvider: BuildConfigProvider,
    private val moshi: Moshi,
    private val saveLogsToDBUseCase: SaveLogsToDBUseCase,
    private val checkPortalLogsUseCase: CheckPortalLogsUseCase,
    private val webSessionStateDataCache: WebSessionStateDataCache,
) : LoggerRepository {
    /**
     * Counts log calls since the last portal check and is reset to 0 whenever that check runs.
     */
    private var localLogsCounter: Long = 0
    private val logsCapacity = 800
    /**
     * A capacity of 800 is the replay size, so replayCache holds up to the newest 800 entries; the
     * readers below take that cache instead of collecting the flow.
     */
    private val fileLogs = MutableSharedFlow<Log>(logsCapacity)
    private val liveLogs = MutableSharedFlow<Log>(logsCapacity)
    private var lastCheckLogsTime = System.currentTimeMillis()

    private val logsDir = File(context.getExternalFilesDir(null), "/logs")
    private val adapter = moshi.adapter(Log::class.java)

    /**
     * With no replay, a new collector would see nothing until the next change, which is why
     * getLogsToShow pushes a list on subscription.
     */
    private val logsToShow = MutableSharedFlow<List<Log>>(extraBufferCapacity = 1)
    /**
     * Read once at construction; it gates both file creation here and every later file read or
     * write.
     */
    private val savingLogsToFile = buildConfigProvider.isDebuggingEnabled()

    private var logsFile: File? = null

    init {
        // init log system files in case debug mode
        if (savingLogsToFile) {
            if (!logsDir.exists()) logsDir.mkdir()
            val file = File(logsDir, "logs_json.txt")
            // createNewFile is true only when the file did not exist yet, so permissions and the
            // media scan happen on first creation and an existing file is reused as is.
            if (file.createNewFile()) {
                file.setReadable(true, false)

                MediaScannerConnection.scanFile(
                    context, arrayOf(file.absolutePath),
                    arrayOf(MIMETYPE_TEXT_PLAIN),
                    null
                )
            }
            logsFile = file
        }
    }

    /**
     * Tags are stored as comma-joined enum names; a missing or empty value gives an empty set, and
     * unknown names are dropped, so "CRASH,FOO" yields just CRASH.
     */
    private fun readExcludedTags(): Collection<LogTag> {
        return PrefsBase.getString(keyValueStorage, KEY_LOG_EXCLUDED_TAGS)
            ?.takeIf { it.isNotEmpty() }?.split(",")
            ?.mapNotNull {
                try {
                    LogTag.valueOf(it)
                } catch (e: IllegalArgumentException) {
                    null
                }
            }
            ?.toSet() ?: emptySet()
    }

    /**
     * The getter re-reads preferences on each access; the setter stores the names and then
     * re-emits the filtered list to observers.
     */
    var excludedTags: Collection<LogTag>
        get() = readExcludedTags()
        set(value) {
            keyValueStorage.put(KEY_LOG_EXCLUDED_TAGS, value.joinToString(",") { it.name })
            onAction()
        }

    /**
     * File entries come before live ones, and exclusion is applied before the 200 limit, so 800
     * buffered entries with 700 excluded still show 100.
     */
    private fun prepareLogsToShow(): List<Log> {
        val fileLogs = fileLogs.replayCache
        val liveLogs = liveLogs.replayCache
        return (fileLogs + liveLogs)
            .filter { excludedTags.contains(it.tag).not() }
            .takeLast(200)
    }

    /**
     * The same logs.txt is reused; writing through outputStream truncates it, so each call
     * replaces the previous export.
     */
    suspend fun getLogsFileToShare(): File {
        val result = File(logsDir, "logs.txt")
        if (result.createNewFile()) {
            result.setReadable(true, false)

            MediaScannerConnection.scanFile(
                context, arrayOf(result.absolutePath),
                arrayOf(MIMETYPE_TEXT_PLAIN),
                null
            )
        }

        val dateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH)
        val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.ENGLISH)
        val wr = BufferedWriter(OutputStreamWriter(result.outputStream(), Charsets.UTF_8))
        // Both caches are merged and only the newest 800 are kept. With none buffered, the file
        // is dated now.
        val logs = fileLogs.replayCache.plus(liveLogs.replayCache).takeLast(logsCapacity)

        // The header date comes from the first, oldest kept entry.
        wr.write(
            "------- Logs date: ${dateFormat.format(Date(logs.firstOrNull()?.datetime ?: System.currentTimeMillis()))} --------\n"
        )
        wr.write("------- App version: 2023.08.1-6244d07 --------\n")
        wr.write("------- Environment: ${BuildConfig.FLAVOR} --------\n")
        wr.write("------- Cage: mx_rb --------\n")

        // Each line reads as "[HH:mm:ss] shortName/tag message".
        logs.forEach {
            wr.write(
                "[${timeFormat.format(it.datetime)}] ${it.level.shortName}/${
                    it.tag
                } ${it.message}\n"
            )
        }

        wr.flush()
        wr.close()

        return result
    }

    /**
     * Pushes the current filtered list as soon as a collector subscribes, so the screen is
     * populated before any tag change.
     */
    fun getLogsToShow(): Flow<List<Log>> = logsToShow.onSubscription { logsToShow.tryEmit(prepareLogsToShow()) }

    override fun log(
        logLevel: LogLevel2,
        tag: LogTag,
        message: String,
        extra: String?,
        throwable: Throwable?,
    ) {
        val sessionId = webSessionStateDataCache.getSessionId()

        val currentTime = System.currentTimeMillis()
        // Either 15 minutes since the last check or the 1000th call, whichever comes first,
        // triggers a check.
        val newCounter = ++localLogsCounter
        // every 15 minutes or after enough logs
        if (currentTime - lastCheckLogsTime >=
            15 * 60 * 1000L || newCounter >= MIN_LOGS_COUNT
        ) {
            // check for new logs command from portal
            checkPortalLogsUseCase.invoke()

            lastCheckLogsTime = currentTime
            localLogsCounter = 0
        }

        // The 10000-character cap applies only to the entry passed to the save use case; the
        // in-memory entry and Timber get the full message.
        val limitMessage = if (message.length > MAZ_MESSAGE_LENGTH) {
            message.substring(0, MAZ_MESSAGE_LENGTH)
        } else message

        // Local entries stay on the device and are never passed to the save use case.
        if (logLevel != LogLevel2.Local) {
            // sending logs to portal db
            val logScanParam = logLevel.name.uppercase(Locale.ROOT)
            saveLogsToDBUseCase.invoke(
                SaveLogsToDBUseCase.Args(
                    logLevel = logScanParam,
                    tag = tag,
                    message = limitMessage
                )
            )
        }

        // The stack trace, when present, is appended straight after the message.
        val logMessage = "$message${throwable?.stackTraceToString() ?: ""}"
        val log = Log(logLevel, tag, logMessage, currentTime)

        // add log to memory
        if (BuildConfig.IS_DEBUGGING_ENABLED) {
            liveLogs.tryEmit(log)
        }

        // forward to Timber
        val errorTag = "TAG_${tag.name}"
        // Timber.tag only applies to the next logging call, so it is set again right before each
        // call.
        when (logLevel) {
            LogLevel2.Debug -> {
                Timber.tag(errorTag)
                Timber.d(throwable, message)
            }

            LogLevel2.Warning -> {
                Timber.tag(errorTag)
                Timber.w(throwable, message)
            }

            LogLevel2.Error -> {
                Timber.tag(errorTag)
                Timber.e(throwable, message)
            }

            LogLevel2.Verbose -> {
                Timber.tag(errorTag)
                Timber.v(throwable, message)
            }

            LogLevel2.Local -> {
                Timber.tag(errorTag)
                Timber.d(throwable, message)
            }

            else -> {}
        }
    }

    /**
     * The crash entry is added to the live buffer whatever the debugging flag is, then written on
     * a new coroutine because this method cannot suspend.
     */
    override fun logCrash(throwable: Throwable) {
        liveLogs.tryEmit(
            Log(
                LogLevel2.Error,
                LogTag.CRASH,
                "App crash: ${throwable.stackTraceToString()}",
                System.currentTimeMillis()
            )
        )
        CoroutineScope(Dispatchers.Default).launch {
            saveLogsToFile()
        }
    }

    /**
     * Each line is parsed as one JSON Log and appended to the file buffer; lines that parse to
     * null are skipped.
     */
    override suspend fun retrieveLogsFromFile() {
        if (savingLogsToFile.not()) return
        withContext(Dispatchers.IO) {
            logsFile?.forEachLine(Charsets.UTF_8) { line ->
                val log = adapter.fromJson(line)
                log?.let {
                    fileLogs.tryEmit(it)
                }
            }
        }
    }

    override suspend fun saveLogsToFile() {
        if (savingLogsToFile.not()) return
        withContext(Dispatchers.IO) {
            // Loading the old file first, when nothing is buffered from it, keeps entries from
            // earlier runs in the rewrite.
            if (fileLogs.replayCache.isEmpty()) {
                retrieveLogsFromFile()
            }

            val wr =
                logsFile?.let { BufferedWriter(OutputStreamWriter(it.outputStream(), Charsets.UTF_8)) }
            // The file is truncated and rewritten with at most the newest 800 entries from both
            // buffers, one JSON object per line.
            fileLogs.replayCache.plus(liveLogs.replayCache).takeLast(logsCapacity).forEach {
                wr?.write("${adapter.toJson(it)}\n")
            }
            wr?.flush()
            wr?.close()
        }
    }

    private fun onAction() {
        logsToShow.tryEmit(prepareLogsToShow())
    }

    companion object {
        /**
         * Number of log calls that forces a portal check before the 15-minute interval elapses.
         */
        private const val MIN_LOGS_COUNT = 1000L

        private const val MAZ_MESSAGE_LENGTH = 10000

        private const val KEY_LOG_EXCLUDED_TAGS = "logExcludedTags"
    }
}
