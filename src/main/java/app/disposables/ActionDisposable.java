package app.disposables;

import app.rx.ErrorHelper;
import io.reactivex.rxjava3.functions.Action;

public final class ActionDisposable extends ReferenceDisposable {
    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public void onDisposed(Object value) {
        Action action = (Action) value;
        try {
            action.run();
        } catch (Throwable ex) {
            // Any throwable from the action is caught, and the result of ErrorHelper.wrapAsRuntime is thrown
            // instead.
            throw ErrorHelper.wrapAsRuntime(ex);
        }
    }

    @Override
    public String toString() {
        return "ActionDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    public ActionDisposable(Action action) {
        super(action);
    }
}
