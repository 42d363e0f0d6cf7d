/*
 * Reconciles a JSON list of beacon UUIDs against the set saved through AppUtils. Incoming UUIDs
 * are uppercased and deduplicated, and each new one is checked with Identifier.parse. Changes are
 * queued as (code, BeaconIdentity) pairs on field a of a_2.a(), each followed by a call to b();
 * major and minor are always null. Only well-formed incoming UUIDs are saved back. Invalid JSON,
 * or a list equal to what is stored, leaves both storage and the queue untouched.
 */
package app.beacon;

import android.content.Context;
import android.util.Pair;

import ie.imobile.extremepush.beacons.a_2;

import java.text.Collator;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONObject;

import app.push2.AppUtils;
import app.push2.PushLogger;

public final class BeaconUuidSync
{

    // Operation code 0 adds a beacon UUID, 1 removes it.
    public static void syncBeaconUuids(Context context, String json)
    {
      TreeSet<String> incoming;
      TreeSet<String> previous;

      try
      {
        // Malformed JSON or a missing ibeacon_uuids key is caught below and ends the sync.
        JSONArray uuids = (new JSONObject(json)).getJSONArray("ibeacon_uuids");
        int size = uuids.length();
        // Entries are uppercased and kept in a Collator-ordered set, so repeats in the array
        // collapse to one.
        incoming = new TreeSet<String>(Collator.getInstance());
        for (int i=0; i<size; i++) {
            incoming.add(uuids.getString(i).toUpperCase());
        }
      }
      catch (Exception e)
      {
        PushLogger.logDebug("g", e.toString());
        incoming = null;
      }

      previous = AppUtils.getIbeaconUuids(context);
      TreeSet<String> validationSet = new TreeSet<String>();

      if(incoming == null) {
          return;
      }

      // On a first sync, every incoming UUID that passes the Identifier.parse check is queued. An empty
      // incoming list with nothing stored does nothing.
      if(previous.isEmpty()) {
          if(!incoming.isEmpty()) {
              for (String uuid : incoming) {
                  try {
                      // The parsed value is discarded; parse serves only as a validity check, and
                      // an exception routes the UUID to validationSet.
                      org.altbeacon.beacon.Identifier.parse(uuid.toUpperCase());
                  } catch (Exception e) {
                      PushLogger.logError(BeaconUuidSync.class.getSimpleName(),
                      new StringBuilder("Malformed beacon UUID ignored: ").append(uuid.toUpperCase()).toString());
                      validationSet.add(uuid.toUpperCase());
                      continue;
                  }
                  a_2 beaconManager = a_2.a();
                  BeaconIdentity identity =
                      new BeaconIdentity(uuid.toUpperCase(), null, null);

                  beaconManager.a.add(Pair.create(Integer.valueOf(0), identity));
                  beaconManager.b();
              }

              // Malformed entries are dropped after the loop rather than inside it, since removing
              // from incoming while iterating it would throw ConcurrentModificationException.
              for (String uuid : validationSet) {
                  incoming.remove(uuid);
              }

              AppUtils.setIbeaconUuids(incoming, context);
          }
        }
          else {
              if(incoming.isEmpty()) {
                  // Everything was removed remotely: storage is cleared and a single code-1 pair
                  // is queued instead of one per stored UUID.
                  AppUtils.setIbeaconUuids(new TreeSet<>(Collator.getInstance()), context);
                  a_2 beaconManager = a_2.a();

                  BeaconIdentity identity =
                      new BeaconIdentity("", null, null);
                  beaconManager.a.add(Pair.create(Integer.valueOf(1), identity));
                  beaconManager.b();
              }   else {
                  // compare incoming beacon data to saved beacon data
                  if(!incoming.equals(previous)) {

                      // check for new beacons
                      // a new beacon could have a malformed uuid so validate it
                      for (String uuid  : incoming) {
                         // After this loop previous holds only stored UUIDs absent from the
                         // incoming list. For example, stored {A, B} and incoming {B, C} queue C
                         // with code 0, leave previous as {A}, queue A with code 1 below, and save
                         // {B, C}.
                         if(previous.contains(uuid.toUpperCase())) {
                             previous.remove(uuid.toUpperCase()); // already stored, so it is not removed below
                         }   else {
                             try  {
                                 org.altbeacon.beacon.Identifier.parse(uuid.toUpperCase());
                                 a_2 beaconManager = a_2.a();
                                 BeaconIdentity identity =
                                     new BeaconIdentity(uuid.toUpperCase(), null, null);
                                 beaconManager.a.add(
                                     Pair.create(Integer.valueOf(0), identity));
                                 beaconManager.b();

                             }
                             catch (Exception e) {

                                 PushLogger.logError(BeaconUuidSync.class.getSimpleName(),
                                 new StringBuilder("Malformed beacon UUID ignored: ").append(uuid.toUpperCase()).toString());
                                 validationSet.add(uuid.toUpperCase());
                             }
                         }
                      }

                      // remove malformed uuids if present
                      if(!validationSet.isEmpty()) {

                          // Stripping malformed UUIDs before the save keeps them out of storage,
                          // so a later sync treats them as new and validates them again.
                          for (String uuid: validationSet) {
                              if(incoming.contains(uuid.toUpperCase())) {
                                  incoming.remove(uuid.toUpperCase());
                              }
                          }
                      }


                      // check for beacons to be removed
                      for (String uuid  : previous) {
                          a_2 beaconManager = a_2.a();
                          BeaconIdentity identity =
                              new BeaconIdentity(uuid.toUpperCase(), null, null);

                          beaconManager.a.add(Pair.create(Integer.valueOf(1), identity));
                          beaconManager.b();
                      }

                      // here incoming has been validated; write to persistence
                      AppUtils.setIbeaconUuids(incoming, context);
                  }

              }
          }
      }
}
