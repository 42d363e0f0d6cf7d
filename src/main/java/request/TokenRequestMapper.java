package request;

import api.GameService;

import com.cyroro.data.network.model.TechnicalErrorRequest;

import io.reactivex.rxjava3.core.CompletableSource;
import io.reactivex.rxjava3.functions.Function;

/**
 * Sends one technical error with the session's auth token on the service it is given (kind 5,
 * the only kind).
 */
public final class TokenRequestMapper implements Function<GameService, CompletableSource> {
    public final String authToken;
    public final TechnicalErrorRequest request;
    public final int kind;

    public TokenRequestMapper(String authToken, TechnicalErrorRequest request, int kind) {
        this.authToken = authToken;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public CompletableSource apply(GameService service) {
        return service.technicalError(authToken, request);
    }
}
