package app.elrerel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Log to capture UXP steps, events
 * <p/>
 * Each entry is rendered as {"name": [elapsedMillis]}, {"name": [elapsedMillis, numericValue]}
 * or {"name": [elapsedMillis, stringValue]}.
 */
public final class UxpLog {
    /**
     * Represents one entry in the UXP log.  This entry can hold a key + string value, or key + numerical value.  In the latter case, the "value" is an integer number.
     */
    public final class UxpLogEntry {
        /**
         * The name of the key for the UXP log
         */
        public String name;
        /**
         * The numerical entry, -1 if none
         */
        public int numericValue;
        /**
         * The string value.  If this is "", then the numeric value is used
         */
        public String stringValue;
        /**
         * Milliseconds elapsed since the log was created when this entry was added
         */
        public long elapsedMillis;

        /**
         * Compose a log entry with a key name, elapsed time since the log was created and a numeric value
         */
        public UxpLogEntry(String key, long elapsedMillis, int value) {
            this.elapsedMillis = elapsedMillis;
            this.name = key;
            this.numericValue = value;
            // An empty string marks this as a numeric entry for toString and toJsonArray.
            this.stringValue = "";
        }

        /**
         * Compose a log entry with a string value.  The key "MFC" is used.
         */
        public UxpLogEntry(long elapsedMillis, String value) {
            this.elapsedMillis = elapsedMillis;
            this.name = "MFC";
            // -1 sends this entry down the string branch of toJsonArray.
            this.numericValue = -1;
            this.stringValue = value;
        }

        @Override
        public String toString(){
            StringBuilder builder = new StringBuilder();
            builder.append(name);
            builder.append(" at ");
            // Whole seconds, truncated: 2,999 ms prints as 2s.
            builder.append(elapsedMillis / 1000l);
            builder.append("s of value ");

            if (stringValue.equals("")) {
                builder.append(numericValue);
            } else {
                builder.append(stringValue);
            }

            builder.append("; ");
            return builder.toString();
        }

    }

    public ArrayList<UxpLogEntry> entries = null;
    /**
     * Timestamp (epoch) in milliseconds when the log was created
     */
    public long startMillis;

    /**
     * Create a new empty UXPLog so messages can be added into it
     */
    public UxpLog() {
        entries = new ArrayList<UxpLogEntry>();
        // Elapsed times are wall-clock differences, so a clock change between entries can make
        // them jump or go negative.
        this.startMillis = System.currentTimeMillis();
    }

    /**
     * Add an entry to the UXP log.
     *
     * @param key   key
     * @param value the numerical value to set, -1 for none
     */
    public void addEntry(int value, String key) {
        long currentTimeMillis = System.currentTimeMillis();
        UxpLogEntry oneEntry = new UxpLogEntry(key, currentTimeMillis - startMillis, value);

        this.entries.add(oneEntry);
    }

    /**
     * Render the UXP log into JSON array
     *
     * @return the UXP log entries in JSON format.
     */
    public JSONArray toJsonArray() {
        JSONArray temp = new JSONArray();

        for (UxpLog.UxpLogEntry oneEntry : entries) {
            JSONObject oneLogEntry = new JSONObject();

            // Create the JSON array element that holds the UPX values
            JSONArray oneUxpEntryValue = new JSONArray();

            try {
                // numericValue -1 with an empty string renders as [elapsed], and with a non-empty
                // string as [elapsed, string]. A numeric entry added with value -1 therefore shows
                // no value.
                if (oneEntry.numericValue == -1) {
                    // value was entered as a string.  The string is written as-is
                    if (oneEntry.stringValue.equals("")) {
                        // Key-only entry

                        // Add to JSONobject
                        oneUxpEntryValue.put(oneEntry.elapsedMillis);

                    } else {
                        // Key-value entry

                        // Add to JSONobject
                        oneUxpEntryValue.put(oneEntry.elapsedMillis);
                        oneUxpEntryValue.put(oneEntry.stringValue);
                    }

                } else {
                    // value was entered as a integer
                    oneUxpEntryValue.put(oneEntry.elapsedMillis);
                    // Any stringValue is ignored when a numeric value is present.
                    oneUxpEntryValue.put(oneEntry.numericValue);
                }

                // Set the UXP log's key, and value entries
                oneLogEntry.put(oneEntry.name, oneUxpEntryValue);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Appended even after a JSONException, in which case the entry shows as an empty
            // object.
            temp.put(oneLogEntry);

        }

        return temp;
    }


}
