/*
 * Disposable that runs its Runnable once, on first dispose. Exceptions from run reach the dispose
 * caller, and toString shows null after disposal.
 */
package app.disposables;

public final class RunnableDisposable extends ReferenceDisposable<Runnable> {
    private static final long serialVersionUID = -8219729196779211169L;

    @Override
    public void onDisposed(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }

    public RunnableDisposable(Runnable runnable) {
        super(runnable);
    }
}
