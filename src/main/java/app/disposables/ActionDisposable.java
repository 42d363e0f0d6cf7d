package app.disposables;

public final class ActionDisposable extends ReferenceDisposable {
    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public void onDisposed(Object value) {
        ad.a_2 action = (ad.a_2) value;
        try {
            action.run();
        } catch (Throwable ex) {
            // Any throwable from the action is caught, and the result of od.b_2.d is thrown
            // instead.
            throw od.b_2.d(ex);
        }
    }

    @Override
    public String toString() {
        return "ActionDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    public ActionDisposable(b3.a_2 action) {
        super(action);
    }
}
