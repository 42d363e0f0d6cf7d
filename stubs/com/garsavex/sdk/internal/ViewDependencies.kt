// Stand-in for the ID-verification SDK's com.garsavex.sdk.internal.ViewDependencies (SDK not
// served): what the SDK's views read while they are built (branding, texts, feature flags and
// the executors they post to), kept on a stack that set/push and clear/pop nest on.
package com.garsavex.sdk.internal

import fb.a_2
import java.util.concurrent.Executor

class ViewDependencies(
    internal val config: a_2,
    internal val strings: Strings,
    internal val featureFlags: FeatureFlags,
    private val dispatcher: Dispatcher,
    private val schedulers: Schedulers,
) {
    class Dispatcher(private val mainThread: Executor) {
        fun mainThread(): Executor = mainThread
    }

    class Schedulers(private val background: Executor, private val main: Executor) {
        fun background(): Executor = background
        fun main(): Executor = main
    }

    companion object {
        private val stack = ArrayDeque<ViewDependencies>()

        fun set(dependencies: ViewDependencies) = push(dependencies)

        fun clear() = pop()

        fun push(dependencies: ViewDependencies) {
            ThreadChecks.checkMainThread()
            stack.addLast(dependencies)
        }

        fun pop() {
            ThreadChecks.checkMainThread()
            stack.removeLast()
        }

        fun current(): ViewDependencies =
            checkNotNull(stack.lastOrNull()) { "No view dependencies while building a view" }

        fun config(): a_2 = current().config
        fun strings(): Strings = current().strings
        fun featureFlags(): FeatureFlags = current().featureFlags
        fun dispatcher(): Dispatcher = current().dispatcher
        fun schedulers(): Schedulers = current().schedulers
    }
}
