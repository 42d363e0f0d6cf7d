package app.strings;

import app.localization.LocalizationKey;

import java.util.Map;

import xc.e_2;
import xc.k_2;

import zd.d_2;

public interface StringRepository
{
    /**
     * Returns at once; getFromDb is the suspending variant.
     */
    String get(LocalizationKey key);
    Object getFromDb(LocalizationKey key, d_2<? super String> continuation);
    e_2<Map<String, String>> observeAll();
    e_2<String> observeStringResource(LocalizationKey key);
    k_2<OperationState> refreshStringResources();

    /**
     * States reported by refreshStringResources.
     */
    public static enum OperationState
    {

        Loading, Saving, Saved, Completed, Failed;
    }
}
