/*
 * Continuation object for the suspending getNewGamesList of GameServiceFactoryImpl: on resume it
 * stores the result, sets the top bit of label and calls getNewGamesList again with itself.
 */
package app.gameservice;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cyroro.data.network.api.GameServiceFactoryImpl", f = "GameServiceFactoryImpl.kt", l = {25, 26}, m = "getNewGamesList")
public final class NewGamesListContinuation extends ContinuationImpl {
    public GameServiceFactoryImpl service;
    // int argument kept across the suspension points
    public int argument;
    public Object result;
    public int label;
    public final GameServiceFactoryImpl owner;

    public NewGamesListContinuation(GameServiceFactoryImpl owner, Continuation<? super NewGamesListContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // 0x80000000 is the sign bit, so the lower bits of label are kept.
        this.label |= 0x80000000;
        // Re-entry passes the literal 0 as the int parameter.
        return owner.getNewGamesList(0, this);
    }
}
