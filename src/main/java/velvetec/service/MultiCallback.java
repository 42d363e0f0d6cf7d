/*
 * Bundles many one-method callbacks into one class. The kind fixed at construction picks the
 * branch in accept, apply and then(Object), while extract, onFailure, then(Task) and translate
 * ignore kind and always forward to one static call. Each branch casts its argument to the type
 * its target expects, so a kind paired with the wrong argument type throws ClassCastException.
 */
package velvetec.service;

import android.content.Context;
import com.google.android.datatransport.Transformer;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.tasks.OnFailureListener;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.database.collection.ImmutableSortedMap;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.dalneria.casino.HomeFragment;
import com.dalneria.casino.HomeViewModel;
import com.dalneria.casino.RouteFragment;
import com.dalneria.data.account.entities.TimeResponse;
import com.dalneria.data.account.service.AccountServiceFactoryImpl;

public final class MultiCallback implements ad.d_2, m.a_2, LibraryVersionComponent.VersionExtractor, ImmutableSortedMap.Builder.KeyTranslator, Continuation, Transformer, SuccessContinuation, OnFailureListener, ad.e_2 {
    /**
     * Selector read only by the switching methods; the other methods never look at it.
     */
    public final int kind;

    @Override
    public void accept(Object obj) {
        // Kind 0 passes the throwable with the tag Timer to ui.a_2.a.e, and kind 1 hands it to
        // HomeFragment. Every other kind, including unlisted ones, treats the value as a
        // TimeResponse.
        switch (kind) {
            case 0:
                ui.a_2.a.e((Throwable) obj, "Timer");
                break;
            case 1:
                HomeFragment.logStringsObserveError((Throwable) obj);
                break;
            default:
                HomeViewModel.onServerTimeReceived((TimeResponse) obj);
        }
    }

    @Override 
    public Object apply(Object obj) {
        // Kind 2 returns null without reading obj, and unlisted kinds such as 0 or 8 fall to the
        // default, which casts obj to vd.g_2.
        switch (kind) {
            case 1:
                return ((f3.a_2) obj).q0();
            case 2:
                return null;
            case 3:
                return ((f3.e_2) obj).R();
            case 7:
                return ((MessagingClientEventExtension) obj).toByteArray();
            default:
                return AccountServiceFactoryImpl.fetchTimeFromPair((vd.g_2) obj);
        }
    }

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override 
    public String extract(Object obj) {
        return FirebaseCommonRegistrar.c((Context) obj);
    }

    @Override 
    public void onFailure(Exception exc) {
        RouteFragment.logUpdateInfoError(exc);
    }

    @Override 
    public Task then(Object obj) {
        // Only kind 8 takes a ConfigContainer; every other kind must be given a fetch response.
        switch (kind) {
            case 8:
                return FirebaseRemoteConfig.e((ConfigContainer) obj);
            default:
                return FirebaseRemoteConfig.c((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override 
    public Object then(Task task) {
        return FcmBroadcastProcessor.b(task);
    }

    @Override 
    public Object translate(Object obj) {
        return ImmutableSortedMap.Builder.a(obj);
    }
}
