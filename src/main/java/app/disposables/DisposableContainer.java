/*
 * Container contract for tracking disposables, implemented by CompositeDisposable.
 */
package app.disposables;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean delete(Disposable disposable);

    boolean remove(Disposable disposable);
}
