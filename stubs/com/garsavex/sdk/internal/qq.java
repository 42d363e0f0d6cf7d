// Stand-in for the ID-verification SDK's internal class qq (obfuscated name; SDK not served):
// a queue of pending SDK tasks: d runs the next one, f drops them all.
package com.garsavex.sdk.internal;

import java.util.ArrayDeque;

public class qq {
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public static void d(qq queue) {
        Runnable next;
        synchronized (queue) {
            next = queue.tasks.poll();
        }
        if (next != null) {
            next.run();
        }
    }

    public static void f(qq queue) {
        synchronized (queue) {
            queue.tasks.clear();
        }
    }
}
