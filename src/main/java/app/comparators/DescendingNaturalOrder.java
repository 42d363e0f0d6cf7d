/*
 * Singleton comparator for reverse natural order. compare(1, 2) calls 2.compareTo(1), which is
 * positive, so 2 sorts first; reversed() returns the ascending singleton.
 */
package app.comparators;

import java.util.Comparator;

public final class DescendingNaturalOrder implements Comparator<Comparable<Object>> {
    public static final DescendingNaturalOrder instance = new DescendingNaturalOrder();

    public int compare(Comparable<Object> comparable, Comparable<Object> comparable2) {
        return comparable2.compareTo(comparable);
    }

    @Override
    public Comparator<Comparable<Object>> reversed() {
        return AscendingNaturalOrder.instance;
    }
}
