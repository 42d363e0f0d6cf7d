/*
 * Continuation object for the suspending getGamesImagesInfo of GameServiceFactoryImpl: on resume
 * it stores the result, sets the top bit of state and calls getGamesImagesInfo again with itself.
 */
package app.gameservice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyroro.data.network.api.GameServiceFactoryImpl", f = "GameServiceFactoryImpl.kt", l = {35, 36}, m = "getGamesImagesInfo")
public final class GamesImagesInfoContinuation extends ContinuationImpl {
    public GameServiceFactoryImpl service;
    public Object result;
    public int state;
    public final GameServiceFactoryImpl owner;

    public GamesImagesInfoContinuation(GameServiceFactoryImpl owner, Continuation<? super GamesImagesInfoContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 0x80000000 is the sign bit, so this OR leaves the lower bits of state unchanged.
        this.state |= 0x80000000;
        return owner.getGamesImagesInfo(this);
    }
}
