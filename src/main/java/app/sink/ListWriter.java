/*
 * Adapts an ItemWriter of sessions to the OutputSink interface: each submitted list goes straight
 * to the writer, and start, flush and close do nothing, so there is no buffering or lifecycle
 * state.
 */
package app.sink;

import kotlin.jvm.internal.Intrinsics;

import app.output.OutputSink;
import app.pool.Session;
import app.store.ItemWriter;

import java.util.ArrayList;

public final class ListWriter implements OutputSink {
    public final ItemWriter<Session> writer;

    public ListWriter(ItemWriter<Session> writer) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        this.writer = writer;
    }

    @Override
    public final void close() {
    }

    @Override
    public final void submit(ArrayList items) {
        writer.write(items);
    }

    @Override
    public final void start() {
    }

    @Override
    public final void flush() {

    }
}
