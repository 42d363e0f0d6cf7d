/*
 * Runtime-retained qualifier that selects the binding marked RemoteNavigationItems.
 */
package com.dalneria.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class RemoteNavigationItems
