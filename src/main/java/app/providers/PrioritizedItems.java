/*
 * Pairs a collection of items with an int priority, both supplied by implementations.
 */
package app.providers;

import java.util.Collection;

public interface PrioritizedItems {
    public Collection items();

    public int priority();
}
