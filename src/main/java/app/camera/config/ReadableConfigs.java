/*
 * Static forwarders that read from a ReadableConfig. Every method calls readableConfig.getConfig()
 * and hands its arguments to the matching Config method, so each result depends entirely on that
 * underlying Config.
 */
package app.camera.config;

import androidx.annotation.NonNull;

import androidx.camera.core.impl.Config.Option;
import androidx.camera.core.impl.Config.OptionMatcher;
import androidx.camera.core.impl.Config.OptionPriority;
import androidx.camera.core.impl.ReadableConfig;

import java.util.Set;

/**
 * Utility methods for retrieving values from {@link ReadableConfig}.
 */
public final class ReadableConfigs {

    public static boolean containsOption2(@NonNull ReadableConfig readableConfig,
                                   @NonNull Option<?> option) {
        return readableConfig.getConfig().containsOption(option);
    }

    /**
     * Returns nothing: options whose IDs start with id are reported only through the matcher's
     * callback.
     */
    public static void findOptions2(@NonNull ReadableConfig readableConfig,
            @NonNull String id,
            @NonNull OptionMatcher matcher) {
        readableConfig.getConfig().findOptions(id, matcher);
    }

    public static OptionPriority getOptionPriority2(@NonNull ReadableConfig readableConfig,
                                             @NonNull Option<?> valueOption) {
        return readableConfig.getConfig().getOptionPriority(valueOption);
    }

    /**
     * Lists every priority under which the option has a value, whereas getOptionPriority2 returns
     * a single priority.
     */
    public static Set<OptionPriority> getPriorities2(@NonNull ReadableConfig readableConfig,
                                              @NonNull Option<?> valueOption) {
        return readableConfig.getConfig().getPriorities(valueOption);
    }

    public static Set<Option<?>> listOptions2(@NonNull ReadableConfig readableConfig) {
        return readableConfig.getConfig().listOptions();
    }

    /**
     * Has no fallback, so an absent option makes retrieveOption throw IllegalArgumentException;
     * retrieveOptionWithDefault returns valueIfMissing instead.
     */
    public static <ValueT> ValueT retrieveOption2(@NonNull ReadableConfig readableConfig,
                                              @NonNull Option<ValueT> valueOption) {
        return readableConfig.getConfig().retrieveOption(valueOption);
    }

    public static <ValueT> ValueT retrieveOptionWithDefault(
            @NonNull ReadableConfig readableConfig,
            @NonNull Option<ValueT> valueOption, ValueT valueIfMissing) {
        return readableConfig.getConfig().retrieveOption(
                valueOption, valueIfMissing);
    }

    /**
     * Reads the value stored at exactly the given priority, not the one that currently takes
     * precedence.
     */
    public static <ValueT> ValueT retrieveOptionWithPriority2(
            @NonNull ReadableConfig readableConfig,
            @NonNull Option<ValueT> valueOption,
            OptionPriority priority) {
        return readableConfig.getConfig().retrieveOptionWithPriority(
                valueOption, priority);
    }
}
