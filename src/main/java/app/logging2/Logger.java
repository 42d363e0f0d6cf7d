/*
 * Sends log records to a backend after merging shared global attributes with per-call ones;
 * ignoredKeys is passed along with each record. The static helpers fix the level (6 for error, 5
 * for warn, 4 for info) and all funnel into log. log builds a fresh map per call, so it leaves the
 * shared map as it is.
 */
package app.logging2;

import kotlin.jvm.internal.Intrinsics;

import j$.util.concurrent.ConcurrentHashMap;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

import n6.e_2;

import wd.c0_2;

public final class Logger {
    public e_2 backend;
    public final ConcurrentHashMap<String, Object> globalAttributes;
    public final CopyOnWriteArraySet<String> ignoredKeys;

    public Logger(e_2 logBackend) {
        this.backend = logBackend;
        this.globalAttributes = new ConcurrentHashMap<>();
        this.ignoredKeys = new CopyOnWriteArraySet<>();
    }

    // Bits of mask mark the arguments that take their default values.
    public static void error$default(Logger logger, String message, Throwable throwable, int mask) {
        c0_2 attributes = null;
        // Bit 2 resets throwable to null and bit 4 supplies the default c0_2.a attributes;
        // attributes has no other source, so a mask without bit 4 fails the null check.
        if ((mask & 2) != 0) {
            throwable = null;
        }
        if ((mask & 4) != 0) {
            attributes = c0_2.a;
        }
        // Calling getClass fails fast with NullPointerException when logger is null.
        logger.getClass();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        log(logger, 6, message, throwable, attributes);
    }

    public static void info$default(Logger logger, String message) {
        c0_2 attributes = c0_2.a;
        logger.getClass();
        log(logger, 4, message, null, attributes);
    }

    public static void log(Logger logger, int level, String message, Throwable throwable, Map map) {
        logger.getClass();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(map, "localAttributes");
        LinkedHashMap merged = new LinkedHashMap<>();
        merged.putAll(logger.globalAttributes);
        // Local entries are added last and win on key clashes: global {user=1} with local {user=2}
        // sends user=2.
        merged.putAll(map);
        logger.backend.m(level, message, throwable, merged, logger.ignoredKeys, null);
    }

    public static void warn$default(Logger logger, String message, IllegalArgumentException throwable, int mask) {
        c0_2 attributes = null;
        if ((mask & 2) != 0) {
            throwable = null;
        }
        if ((mask & 4) != 0) {
            attributes = c0_2.a;
        }
        logger.getClass();
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        log(logger, 5, message, throwable, attributes);
    }
}
