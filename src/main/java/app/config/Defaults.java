package app.config;

/**
 * Fixed timings of the push client: the first retry delays of registration and device updates
 * (both doubled on each further retry) and how long a fetched inbox stays valid, in seconds.
 */
public final class Defaults {
    public static final Long registrationDelay = 2000L;
    public static final Long baseDelayMillis = 2000L;
    public static final Long inboxInvalidationInterval = 3600L;

    private Defaults() {
    }
}
