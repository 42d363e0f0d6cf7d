package app.camera.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.Config.Option;
import androidx.camera.core.impl.Config.OptionPriority;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;

public final class ConfigMerger {

    /**
     * Whether the option priorities are with same strictly priority.
     */
    public static boolean isSameStrictPriority(OptionPriority base, OptionPriority other) {
        // Only a pair of ALWAYS_OVERRIDE or a pair of REQUIRED counts as the same. Mixed pairs,
        // and OPTIONAL with OPTIONAL, return false.
        return (base == OptionPriority.ALWAYS_OVERRIDE
                && other == OptionPriority.ALWAYS_OVERRIDE)
                || (base == OptionPriority.REQUIRED
                && other == OptionPriority.REQUIRED);
    }

    /**
     * Merges configs. The options of {@code override} are inserted over those of {@code base}
     * using their currently set OptionPriority.
     *
     * @return OptionsBundle containing union of options.
     */
    @NonNull
    public static Config merge(@Nullable Config override, @Nullable Config base) {
        // With both inputs null the result is an empty bundle, never null.
        if (override == null && base == null) return OptionsBundle.emptyBundle();

        final MutableOptionsBundle mergedConfig;
        if (base != null) {
            mergedConfig = MutableOptionsBundle.from(base);
        } else {
            mergedConfig = MutableOptionsBundle.create();
        }

        if (override != null) {
            // Each override option is inserted with its own priority, so the bundle's priority
            // rules decide whether it replaces a base value.
            for (Option opt : override.listOptions()) {
                mergedConfig.insertOption(
                        opt,
                        override.getOptionPriority(opt),
                        override.retrieveOption(opt));
            }
        }
        return OptionsBundle.from(mergedConfig);
    }
}
