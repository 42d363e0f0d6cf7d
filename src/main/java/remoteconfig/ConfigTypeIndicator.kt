package remoteconfig

import app.firebase.model.ConfigFirebaseModel
import com.google.firebase.database.GenericTypeIndicator

/**
 * Reads a child of the configs node as one cage's config.
 */
class ConfigTypeIndicator : GenericTypeIndicator<ConfigFirebaseModel>()
