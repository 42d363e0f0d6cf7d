/*
 * Pair of calls that begin and end work; implementations decide what that is.
 */
package app.lifecycle;

public interface Lifecycle {
    void start();

    void stop();
}
