package app.datasource;

import app.config2.ConfigDataModel;

import com.cyroro.data.model.CageDataModel;

import java.util.Map;

import kotlin.Result;
import kotlin.coroutines.Continuation;

/**
 * A source of the configs and the cages, both by cage key: the realtime database or the bundled
 * asset. These are suspend functions (Kotlin sees them as such); failures come back as a failed
 * Result.
 */
public interface CageSource {
    Object fetchConfigurations(Continuation<? super Result<? extends Map<String, ConfigDataModel>>> continuation);

    Object fetchCages(Continuation<? super Result<? extends Map<String, CageDataModel>>> continuation);
}
