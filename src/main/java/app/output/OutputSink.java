package app.output;

import java.util.ArrayList;

/**
 * Where batches of finished items go.
 */
public interface OutputSink {
    void start();

    void submit(ArrayList items);

    void flush();

    void close();
}
