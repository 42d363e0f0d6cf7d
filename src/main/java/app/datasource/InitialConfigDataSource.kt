package app.datasource

import app.config2.ConfigDataModel

/**
 * Keeps the config of the selected cage between starts, so it can be published before the
 * configs are fetched.
 */
interface InitialConfigDataSource {
    fun saveConfig(config: ConfigDataModel)

    /** The stored config, or null when none is stored or it cannot be read. */
    fun getConfig(): ConfigDataModel?
}
