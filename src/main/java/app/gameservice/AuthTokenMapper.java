/*
 * RxJava function that takes a GameService and returns its fetchGames call, made with the stored
 * token and the cache and retry flags, as an Observable.
 */
package app.gameservice;

import api.GameService;

import kotlin.jvm.internal.Intrinsics;

public final class AuthTokenMapper implements io.reactivex.rxjava3.functions.Function {
    public final String authToken;
    public final boolean withCache;
    public final boolean withRetry;

    public AuthTokenMapper(String authToken, boolean withCache, boolean withRetry) {
        this.authToken = authToken;
        this.withCache = withCache;
        this.withRetry = withRetry;
    }

    @Override
    public final Object apply(Object value) {
        String authToken = this.authToken;
        boolean withCache = this.withCache;
        boolean withRetry = this.withRetry;
        GameService gameService = (GameService) value;
        // A null stored token throws a NullPointerException here, before any fetch is made.
        Intrinsics.checkNotNullParameter(
                authToken, "$authToken");
        return gameService.fetchGames(authToken, withCache, withRetry).toObservable();
    }

}
