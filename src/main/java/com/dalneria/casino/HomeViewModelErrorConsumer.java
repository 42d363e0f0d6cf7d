/*
 * Routes an error Throwable by kind. Kinds 0 and 1 report server time and loyalty color failures
 * to a HomeViewModel, and any other kind logs a check package error on a HomeFragment, so the
 * target's required type depends on the kind.
 */
package com.dalneria.casino;

import ad.d_2;

public final class HomeViewModelErrorConsumer implements d_2 {
    public final Object target;

    public final int kind;

    public HomeViewModelErrorConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                HomeViewModel.onServerTimeFailure((HomeViewModel) this.target, (Throwable) object);
                break;
            case 1:
                HomeViewModel.onLoyaltyColorFailure((HomeViewModel) this.target, (Throwable) object);
                break;
            default:
                HomeFragment.logCheckPackageError((HomeFragment) this.target, (Throwable) object);
                break;
        }
    }
}
