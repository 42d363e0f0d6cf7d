package remoteconfig

import app.firebase.model.CageFirebaseModel
import com.google.firebase.database.GenericTypeIndicator

/**
 * Reads a child of the jurisdiction node as one cage.
 */
class CageTypeIndicator : GenericTypeIndicator<CageFirebaseModel>()
