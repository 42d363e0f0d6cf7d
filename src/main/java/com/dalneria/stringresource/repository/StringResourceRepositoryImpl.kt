/*
 * Keeps a cache of localized strings, loaded from the local database and refreshed from a
 * configuration service. On construction it loads the stored strings into memory, then starts a
 * fetch if the cached copy has expired. A fetch emits the bundled asset strings first and then the
 * remote ones. Both are filtered to known localization keys and written to the DAO, and the
 * in-memory list is replaced with the whole table. Progress goes out through a shared state
 * subject, which refreshStringResources replays to its caller after forcing a new fetch.
 */
package com.dalneria.stringresource.repository

import android.content.Context
import app.localization.LocalizationKey
import app.logging.LogLevel2 as LogLevel
import app.logging.LogTag
import app.logging.Logger
import app.gameservice.ConfigurationServiceImpl
import app.prefs2.PrefsBase
import app.strings.StringRepository
import app.strings.StringRepository.OperationState
import app.configuration.ConfigurationRepository
import com.dalneria.database.dao.StringResourceDao
import com.dalneria.database.entity.StringResource
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.BackpressureStrategy
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.Subject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

@Singleton
class StringResourceRepositoryImpl @Inject constructor(
    val configurationRepository: ConfigurationRepository,
    private val context: Context,
    private val moshi: Moshi,
    private val stringResourceDao: StringResourceDao,
    private val configurationServiceFactory: ConfigurationServiceImpl,
    private val logger: Logger,
    private val sharedPreferences: PrefsBase
) : StringRepository {
    // Serialized: the states are reported from the fetches' worker threads and the main thread.
    private val stringsState: Subject<OperationState> = BehaviorSubject.create<OperationState>().toSerialized()
    /**
     * In-memory copy read by get(). It is replaced on the main thread, both by the initial
     * database load and at the end of each fetch, and stays empty until one of them finishes.
     */
    private var stringResources: List<StringResource> = emptyList()

    /**
     * Skips the fetch only when the last remote fetch is under three days old and the stored
     * version matches. For example, a fetch two days ago with a matching version returns early,
     * while one four days ago fetches again. With the 0L default on first run, the elapsed time is
     * the whole clock value, so a fetch always runs.
     */
    private fun fetchStringResources() {
        val lastFetchTime = sharedPreferences.preferences.getLong(
            PREF_KEY_LAST_FETCH_TIME,
            0L
        )
        // 1858 is the app version code stored with every remote fetch
        val lastAppUpdate = 1858 ==
                sharedPreferences.preferences.getInt(
                    PREF_KEY_LAST_FETCH_APP_VERSION,
                    0
                )
        if (System.currentTimeMillis() - lastFetchTime <
            TimeUnit.DAYS.toMillis(CACHE_DURATION_DAYS) &&
            lastAppUpdate
        ) {
            return
        }
        // Runs in a coroutine because getLang suspends until a configuration arrives; the Rx chain
        // itself then subscribes on the io scheduler.
        CoroutineScope(Dispatchers.Default).launch {
            val l = getLang()
            // the bundled fallback strings are emitted before the remote ones
            val strings: Flowable<SourcedMap> = configurationServiceFactory.observeStrings(l)
                .toFlowable(BackpressureStrategy.BUFFER)
                .map { SourcedMap(StringsSource.REMOTE, it) }
                .doOnSubscribe {
                    stringsState.onNext(OperationState.Loading)
                }
                .compose<SourcedMap> { upstream -> upstream.startWith(getLocalStringResources(l)) }

            // Drops any key that is not among the LocalizationKey values, so a map holding {known,
            // unknown} stores only the known entry.
            strings.map {
                SourcedStringResources(
                    it.source,
                    it.map.filterKeys { k -> k in LocalizationKey.values().map { q -> q.key } }
                        .map { (key, value) -> StringResource(key, value) })
            }.doOnNext {
                stringsState.onNext(OperationState.Saving)
            }.concatMap {
                stringResourceDao.run {
                    // Remote strings go through insertAll and the bundled ones through
                    // insertMissing. Only the remote branch records the fetch time and version, so
                    // if the remote fetch fails the cache stays expired and the next start tries
                    // again.
                    if (it.source == StringsSource.REMOTE) {
                        insertAll(*it.list.toTypedArray())
                        sharedPreferences.put(
                            PREF_KEY_LAST_FETCH_TIME,
                            System.currentTimeMillis()
                        )
                        sharedPreferences.put(
                            PREF_KEY_LAST_FETCH_APP_VERSION,
                            1858
                        )
                    } else {
                        insertMissing(*it.list.toTypedArray())
                    }
                    // Each batch replies once with the whole table, so the subscriber receives
                    // every stored string, not just this batch. Batches run in turn, so a later
                    // batch's table is the one kept.
                    getAll().take(1)
                }
            }.doOnNext {
                stringsState.onNext(OperationState.Saved)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ stringResources ->
                    this@StringResourceRepositoryImpl.stringResources = stringResources
                    stringsState.onNext(OperationState.Completed)
                }, {
                    logger.log(
                        LogLevel.Error,
                        LogTag.HTTP_ERROR,
                        "failed to load strings",
                        it, null
                    )
                    stringsState.onNext(OperationState.Failed)
                })
        }
    }

    /**
     * Tells the save step which insert to use and whether to record the fetch.
     */
    enum class StringsSource {
        FALLBACK, REMOTE,
    }

    /**
     * Both calls subscribe asynchronously, so get() returns MISSING values until the database load
     * or a fetch completes.
     */
    init {
        loadStringResources()
        fetchStringResources()
    }

    /**
     * Suspends until the configuration repository emits, then uses that configuration's language.
     */
    private suspend fun getLang() = if ("MX_RB".isEmpty()) "SPA" else
        configurationRepository.getConfig().map { it.language }.first()


    /**
     * Builds the asset name from the language, so "en" becomes "translations-en.json". A missing
     * file, unreadable JSON or a JSON null all yield an empty FALLBACK map instead of an error.
     */
    private fun getLocalStringResources(
        lang: String
    ): Single<SourcedMap> {
        val type = Types.newParameterizedType(
            Map::class.java,
            String::class.java,
            String::class.java
        )
        val adapter = moshi.adapter<Map<String, String>>(type)
        val baseFileName = "$BASE_FILE_PREFIX$lang$BASE_FILE_SUFFIX"
        return Single.just(baseFileName).map { fileName ->
            context.assets.open(fileName).bufferedReader().use { it.readText() }
        }.map {
            SourcedMap(StringsSource.FALLBACK, adapter.fromJson(it) ?: emptyMap())
        }.onErrorReturnItem(SourcedMap(StringsSource.FALLBACK, emptyMap()))
    }

    /**
     * Fills the in-memory list without touching the fetch state; failures are only logged.
     */
    private fun loadStringResources() {
        stringResourceDao.getAll()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                stringResources = it
            }, {
                logger.log(
                    LogLevel.Error,
                    LogTag.LOCAL_DB,
                    "fetching strings from local db failed",
                    it, null
                )
            })
    }

    /**
     * Linear search of the in-memory list, so it never blocks. It returns "MISSING[key]" when the
     * key is absent or nothing has loaded yet.
     */
    override fun get(key: LocalizationKey) =
        stringResources.firstOrNull { it.key == key.key }?.value ?: "MISSING[$key]"

    /**
     * Reads the database directly instead of the in-memory list. It takes the first matching row's
     * value, or MISSING when there is none.
     */
    override suspend fun getFromDb(key: LocalizationKey) = stringResourceDao.getWithKey(key.key)
        .map { it.value }.firstOrNull() ?: "MISSING[$key]"

    /**
     * Turns each emitted table into a key-to-value map; with duplicate keys, associate keeps the
     * last row.
     */
    override fun observeAll(): Flowable<Map<String, String?>> {
        return stringResourceDao.getAll().map<Map<String, String?>> { it.associate { s -> s.key to s.value } }.subscribeOn(
            Schedulers.io()
        )
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Gives MISSING when no row exists for the key and ERROR when the stream itself fails.
     */
    override fun observeStringResource(key: LocalizationKey) =
        stringResourceDao.getFor(key.key).map { it.firstOrNull()?.value ?: "MISSING[$key]" }
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .onErrorReturnItem("ERROR[$key]")

    override fun refreshStringResources(): Observable<OperationState> {
        // A timestamp of 1 makes the elapsed time far exceed three days, so the fetch below runs
        // whatever version is stored.
        sharedPreferences.put(
            PREF_KEY_LAST_FETCH_TIME,
            1L
        )
        // The states are kept from here on (the first is the last state of an earlier fetch), so a
        // caller that subscribes once the fetch below has started still sees all of them.
        val states = stringsState.replay(16).apply { connect() }
        fetchStringResources()
        return states
    }

    companion object {
        private const val PREF_KEY_LAST_FETCH_TIME = "pref_key_last_fetch_time"
        private const val PREF_KEY_LAST_FETCH_APP_VERSION = "pref_key_last_fetch_app_version"
        private const val CACHE_DURATION_DAYS = 3L
        private const val BASE_FILE_PREFIX = "translations-"
        private const val BASE_FILE_SUFFIX = ".json"
    }

    /**
     * Pairs each batch with its source so that concatMap can choose between insertAll and
     * insertMissing.
     */
    class SourcedStringResources(val source: StringsSource, val list: List<StringResource>)
    class SourcedMap(val source: StringsSource, val map: Map<String, String>)

}
