/*
 * Forwards a received value to a HomeFragment handler: kind 0 treats it as the Mitek package
 * result string, and any other kind treats it as the Map of loaded strings.
 */
package com.dalneria.casino;

import java.util.Map;

public final class HomeConsumer implements ad.d_2 {
    public final HomeFragment fragment;

    public final int kind;

    public HomeConsumer(HomeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default:
                HomeFragment.onStringsLoaded(this.fragment, (Map) object);
                break;
            case 0:
                HomeFragment.onMitekPackageResult(this.fragment, (String) object);
                break;
        }
    }
}
