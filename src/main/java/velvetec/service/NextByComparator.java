/*
 * Orders DynamicNextBy entries by ascending minNextBy; both arguments are cast, so other types
 * throw ClassCastException.
 */
package velvetec.service;

import app.bridge.DynamicNextBy;
import java.util.Comparator;

public final class NextByComparator<T> implements Comparator {
    @Override 
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DynamicNextBy) obj).minNextBy, ((DynamicNextBy) obj2).minNextBy);
    }
}
