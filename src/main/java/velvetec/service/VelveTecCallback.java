package velvetec.service;

import app.logging.LogLevel2;
import com.cyroro.data.network.model.GeoPackageResponse;

/**
 * report receives APP_ERR_UNKNOWN, APP_ERR_LOCATION or the server response code. The response may
 * be null.
 */
public interface VelveTecCallback {
    void log(LogLevel2 logLevel2, String str);

    /**
     * @param supplementary If true, report is for supplementary call, otherwise it's a primary.
     */
    void report(String s, boolean supplementary, GeoPackageResponse geoPackageResponse);
}
