/*
 * Mutable holder for one byte flag and three int counters.
 */
package app.bluetooth;

public final class RetryState {
    public byte flag;
    public int count;
    public int total;
    public int index;
}
