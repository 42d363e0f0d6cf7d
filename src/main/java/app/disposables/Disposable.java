/*
 * Single-method contract for releasing a resource or cancelling work.
 */
package app.disposables;

public interface Disposable {
    void dispose();
}
