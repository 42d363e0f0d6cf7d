// Stand-in for the ID-verification SDK's internal class o4_2 (obfuscated name; SDK not served):
// hands a list of results to the SDK callback that waits for it.
package com.garsavex.sdk.internal;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class o4_2 {
    private o4_2() {
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void b(Function1 callback, List items) {
        callback.invoke(items);
    }
}
