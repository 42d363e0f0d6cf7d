/*
 * Declares access to localized strings by LocalizationKey: a direct lookup, a database read in
 * Kotlin suspend style, Rx streams of every string or of a single one, and a refresh stream
 * reporting OperationState steps.
 */
package app.strings;

import app.localization.LocalizationKey;

import java.util.Map;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;

import kotlin.coroutines.Continuation;

public interface StringRepository
{
    String get(LocalizationKey key);
    Object getFromDb(LocalizationKey key, Continuation<? super String> continuation);
    Flowable<Map<String, String>> observeAll();
    Flowable<String> observeStringResource(LocalizationKey key);
    Observable<OperationState> refreshStringResources();

    public static enum OperationState
    {

        Loading, Saving, Saved, Completed, Failed;
    }
}
