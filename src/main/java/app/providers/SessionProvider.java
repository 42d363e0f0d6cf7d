/*
 * Declares clear, current and get-by-id operations over Session objects.
 */
package app.providers;

import app.pool.Session;

/** Fornisce le Session. */
public interface SessionProvider {
    public void clear();
    public Session current();
    public Session get(String id);
}
