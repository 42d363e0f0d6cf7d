package velvetec.service;

/**
 * Used by scheduled rechecks. showMessage receives the localized location-services prompt.
 */
public interface RecheckListener {
    /**
     * Runs a new geolocation check.
     *
     * @param supplementary If true, run supplementary check, otherwise run primary check.
     */
    void recheck(boolean supplementary);

    /**
     * Shows the given message.
     *
     * @param s Message string
     */
    void showMessage(String s);
}
