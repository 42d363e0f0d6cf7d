package com.dalneria.casino;

/**
 * The build constants that Android's build generates for this app and flavour (cage MX_RB); the
 * Maven build has no such step, so they are written here.
 */
public final class BuildConfig {
    public static final String FLAVOR = "development";
    public static final String FLAVOR_cage = "mx_rb";
    /** The realtime database that the remote configs and cages are read from (a local stand-in). */
    public static final String FIREBASE_DATABASE_URL = "http://localhost:8765";
    public static final boolean HAS_VELVETEC = true;
    public static final boolean IS_DEBUGGING_ENABLED = true;
    public static final boolean IS_SINGLE_APP = false;
}
