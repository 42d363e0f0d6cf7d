/*
 * Singleton comparator for natural ascending order. Its reversed() returns the shared descending
 * singleton rather than building a wrapping comparator.
 */
package app.comparators;

import java.util.Comparator;

public final class AscendingNaturalOrder implements Comparator<Comparable<Object>> {
    public static final AscendingNaturalOrder instance = new AscendingNaturalOrder();

    public int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        return comparable.compareTo(comparable2);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return DescendingNaturalOrder.instance;
    }
}
