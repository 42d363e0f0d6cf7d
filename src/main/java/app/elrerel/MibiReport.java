package app.elrerel;

import android.os.Build;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Collects device details, parameters and UXP events into a Mibi JSON report.
 */
public final class MibiReport {

    /**
     * Shared report, created lazily by getInstance().
     */
    public static MibiReport instance = null;

    public JSONObject root = new JSONObject();

    public JSONObject parameters = new JSONObject();
    public JSONObject changedParameters = new JSONObject();
    public JSONObject workflowParameters = new JSONObject();
    public UxpLog uxp;

    public MibiReport() {
        uxp = new UxpLog();

        // A JSONException is only printed, so root keeps whatever fields were added before it.
        try {
            this.root.put("MibiVersion", "1.6");
            String deviceStr = Build.DEVICE;

            this.root.put("Device", deviceStr);
            String manufacturer = Build.MANUFACTURER;
            this.root.put("Manufacturer", manufacturer);
            String model = Build.MODEL;
            this.root.put("Model", model);
            String version = Build.VERSION.RELEASE;
            this.root.put("OS", version);
            this.root.put("Platform", "Android");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Get the shared instance, creating it on first use
     */
    public static MibiReport getInstance() {
        if (instance == null) {
            instance = new MibiReport();
        }

        return instance;
    }

    /**
     * Compile the required fields into a JSON string
     *
     * @return the JSON string, which will be validated before returning
     * @throws MibiException if any required field is missing
     */
    public String build() throws MibiException {
        try {
            // The sections are put again on every call, so build() can be repeated and reflects
            // later changes to these objects.
            this.root.put("Parameters", this.parameters);
            this.root.put("Changed Parameters", this.changedParameters);
            this.root.put("Workflow Parameters", this.workflowParameters);

            // UXP is a required field, so a null uxp makes validateJson throw.
            if (this.uxp != null) {
                JSONArray jsonUxpLog = this.uxp.toJsonArray();
                this.root.put("UXP", jsonUxpLog);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }

        // Validation runs even when a put above failed, so a missing section surfaces as
        // MibiException.
        validateJson(root);

        return this.root.toString();
    }


    /**
     * Validate the SDK-added field names. Check that all expected key names are present in the Mibi JSON object.
     *
     * @param objectToValidate the JSON object to validate the key names
     */
    private void validateJson(JSONObject objectToValidate) throws MibiException {
        Set<String> foundKeys = new HashSet<String>();
        Set<String> keysToFind = new HashSet<String>();

        for (Object s : requiredFields) {
            keysToFind.add((String) s);
        }

        Iterator iter = objectToValidate.keys();
        while (iter.hasNext()) {
            String s = (String) iter.next();
            foundKeys.add(s);
        }

        // Whatever stays in keysToFind is a required name absent from the object. HashSet order
        // leaves the order of the listing unspecified.
        keysToFind.removeAll(foundKeys);


        if (keysToFind.size() > 0) {
            StringBuilder sb = new StringBuilder("Error, Mibi missing required fields: ");
            Iterator<String> iterator = keysToFind.iterator();
            while (iterator.hasNext()) {
                sb.append(iterator.next() + ", ");
            }

            String s = sb.toString();
            // Drops the trailing ", ", e.g. "...fields: Document, UXP, " becomes "...fields:
            // Document, UXP".
            s = s.substring(0, s.length() - 2);

            throw new MibiException(s);
        }


    }

    /**
     * This class never sets MiSnapVersion, Document or Autocapture, so they must be put into root
     * before build(), or build() throws.
     */
    public HashSet requiredFields = new HashSet(Arrays.asList(new String[]{
            "MiSnapVersion",
            "Platform",
            "Device",
            "Document",
            "Autocapture",
            "UXP"
    }));

    /**
     * Copy all entries from one JSONObject into another JSONObject
     *
     * @param destination the target JSONObject where new data is appended to
     * @param source      the source JSONObject where the data is copied from
     * @throws JSONException is copying JSON data fails
     */
    public static void copyAll(JSONObject destination, JSONObject source) throws JSONException {
        // Each value is read with getString and stored as returned. Keys already in destination
        // are overwritten.
        Iterator<String> iterator = source.keys();

        while (iterator.hasNext()) {
            String fromKey = iterator.next();
            String toKey = fromKey;
            String sValue = source.getString(fromKey);
            destination.put(toKey, sValue);
        }
    }

    /**
     * Set the image width as a string
     *
     * @param width image width
     * @throws JSONException if setting the JSONObject field fails
     */
    public void setImageWidth(String width) throws JSONException {
        this.root.put("ImageWidth", width);
    }

    /**
     * Set the image orientation as a string
     *
     * @param orientation image orientation
     * @throws JSONException if setting the JSONObject field fails
     */
    public void setOrientation(String orientation) throws JSONException {
        this.root.put("Orientation", orientation);
    }

    /**
     * Set the torch flash setting as a string
     *
     * @param flash flash setting
     * @throws JSONException if setting the JSONObject field fails
     */
    public void setTorch(String flash) throws JSONException {
        this.root.put("Torch", flash);
    }

    /**
     * Add an entry with a numeric value into the UXP log
     */
    public void addUxpValue(int value, String key) {
        uxp.addEntry(value, key);
    }

    /**
     * Add a simple UXP entry without a value
     */
    public void addUxpEvent(String key) {
        // -1 marks a key-only entry, so addUxpValue(-1, key) renders the same as an event.
        uxp.addEntry(-1, key);
    }

}
