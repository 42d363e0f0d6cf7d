/*
 * Describes how a value is cached: a lifetime (CacheTime), which failures still pass (ErrorFilter)
 * and which network condition applies (NetworkPolicy). Each part is a small family of nested
 * subclasses, several of them singletons reached through INSTANCE. The field-setting constructor
 * picks defaults through mask bits and the no-argument form asks for all three.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

import java.time.Duration;

public final class CachePolicy {
    public final CacheTime time;

    public final ErrorFilter errorFilter;

    public final NetworkPolicy networkPolicy;

    /**
     * The parameter type admits only OfflineOnly or null; with bit 4 clear that value is kept.
     * With bit 1 or 2 clear the matching part stays null and its check below fails, so
     * construction succeeds only when both are set.
     */
    public CachePolicy(NetworkPolicy.OfflineOnly networkPolicy, int mask) {
        NetworkPolicy networkPolicy2 = networkPolicy;
        ErrorFilter errorFilter2 = null;
        CacheTime time2;
        // each set bit of mask selects the default for time (1), errorFilter (2) and networkPolicy (4)
        if ((mask & 1) != 0) {
            time2 = CacheTime.NeverExpire.INSTANCE;
        } else {
            time2 = null;
        }
        if ((mask & 2) != 0) {
            errorFilter2 = ErrorFilter.AllErrors.INSTANCE;
        }
        if ((mask & 4) != 0) {
            networkPolicy2 = NetworkPolicy.AnyNetwork.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(time2, "time");
        Intrinsics.checkNotNullParameter(errorFilter2, "errorFilter");
        Intrinsics.checkNotNullParameter(networkPolicy2, "networkPolicy");
        this.time = time2;
        this.errorFilter = errorFilter2;
        this.networkPolicy = networkPolicy2;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CachePolicy(time=");
        sb.append(this.time);
        sb.append(", errorFilter=");
        sb.append(this.errorFilter);
        sb.append(", networkPolicy=");
        sb.append(this.networkPolicy);
        sb.append(')');
        return sb.toString();
    }

    public CachePolicy() {
        // Mask 7 = 1|2|4 selects NeverExpire, AllErrors and AnyNetwork; the null argument is
        // replaced by AnyNetwork before its check.
        this(null, 7);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CachePolicy)) {
            return false;
        }
        CachePolicy cachePolicy = (CachePolicy) other;
        // Parts without an equals override, including every INSTANCE type, match only when they
        // are the same object, so policies built from INSTANCE values compare equal.
        if (!Intrinsics.areEqual(this.time, cachePolicy.time)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorFilter, cachePolicy.errorFilter)) {
            return false;
        }
        return Intrinsics.areEqual(this.networkPolicy, cachePolicy.networkPolicy);
    }

    public int hashCode() {
        // Parts without their own hashCode, such as the singletons, hash by identity, so equal
        // policies hash alike when they share those instances.
        return (((this.time.hashCode() * 31) + this.errorFilter.hashCode()) * 31) + this.networkPolicy.hashCode();
    }

    public static abstract class CacheTime {

        public static final class NeverExpire extends CacheTime {
            public static final NeverExpire INSTANCE = new NeverExpire();
        }

        public static final class DefaultTime extends CacheTime {
            public static final DefaultTime INSTANCE = new DefaultTime();
        }

        public static final class MaxAge extends CacheTime {
            /**
             * Fixed at five minutes for every instance, so any two MaxAge values are equal and
             * share one hash.
             */
            public final Duration duration = Duration.ofMinutes(5);

            @Override
            public String toString() {
                StringBuilder sb = new StringBuilder();
                sb.append("MaxAge(duration=");
                sb.append(this.duration);
                sb.append(')');
                return sb.toString();
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                return !(other instanceof MaxAge) ? false : Intrinsics.areEqual((Object) this.duration, (Object) ((MaxAge) other).duration);
            }

            @Override
            public int hashCode() {
                return this.duration.hashCode();
            }
        }

        public static final class PointInTime extends CacheTime {
            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof PointInTime)) {
                    return false;
                }
                ((PointInTime) other).getClass();
                // Both sides are the constant null, so this check never fails and any two
                // PointInTime objects are equal.
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                // time is always null, so every instance hashes alike
                return 0;
            }

            @Override
            public String toString() {
                // Always renders as PointInTime(time=null).
                StringBuilder sb = new StringBuilder();
                sb.append("PointInTime(time=");
                sb.append((Object) null);
                sb.append(')');
                return sb.toString();
            }
        }
    }

    public static abstract class ErrorFilter {

        /**
         * Whether a failed fetch is still emitted after a cached value: only NoErrors holds it back.
         */
        public boolean allowsErrors() {
            return !(this instanceof NoErrors);
        }

        /**
         * allowsErrors returns true for it, as for every filter but NoErrors.
         */
        public static final class AllErrors extends ErrorFilter {
            public static final AllErrors INSTANCE = new AllErrors();
        }

        public static final class NoErrors extends ErrorFilter {
            public static final NoErrors INSTANCE = new NoErrors();
        }

        /**
         * Has no INSTANCE and no equals override, so each new one is a distinct value;
         * allowsErrors returns true for it.
         */
        public static final class CustomErrorFilter extends ErrorFilter {
        }
    }

    /**
     * Neither kind overrides equals, so policies compare by identity through their INSTANCE
     * singletons.
     */
    public static abstract class NetworkPolicy {

        public static final class OfflineOnly extends NetworkPolicy {
            public static final OfflineOnly INSTANCE = new OfflineOnly();
        }

        public static final class AnyNetwork extends NetworkPolicy {
            public static final AnyNetwork INSTANCE = new AnyNetwork();
        }
    }
}
