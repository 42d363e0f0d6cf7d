/*
 * Gives the synced time when the sync source has one, and otherwise the device clock. Elapsed time
 * always comes from the device clock, and shutdown stops only the synced source.
 */
package app.timing;

import app.time.KronosTime;
import app.time.ShutdownableTimeSource;
import app.time.TimeSource;

import clock.DeviceClock;

import timesync.SyncedTimeSource;
import timesync.SyncedTimeSourceImpl;

public final class FallbackTimeSource implements ShutdownableTimeSource {
    public final TimeSource timeSource;
    public final SyncedTimeSource source;

    public FallbackTimeSource(SyncedTimeSourceImpl source, DeviceClock timeSource2) {
        this.source = source;
        this.timeSource = timeSource2;
    }

    public final KronosTime getValueOrDefault() {
        KronosTime kronosTime = source.getCurrentTime();
        // Without a sync, the time is rebuilt from the device clock with an empty second field.
        return kronosTime == null ? new KronosTime(timeSource.getPosixTimeMs(), null) : kronosTime;
    }

    @Override
    public long getPosixTimeMs() {
        return getValueOrDefault().posixTimeMs;
    }

    @Override
    public long getElapsedSinceSyncMs() {
        // Always read from the device clock, even after a sync has succeeded.
        return timeSource.getElapsedSinceSyncMs();
    }

    @Override
    public void shutdown() {
        source.shutdown();
    }
}
