/*
 * Beacon key of a UUID string plus optional major and minor, built from library Identifier values
 * or from plain ones.
 */
package app.beacon;

import java.util.Objects;

import org.altbeacon.beacon.Identifier;

public final class BeaconIdentity
{

    public Integer major;
    public Integer minor;
    public String uuid;

    public BeaconIdentity(Identifier uuidField, Identifier majorField, Identifier minorField)
    {
        uuid = uuidField.toUuid().toString();
        major = majorField.toInt();
        minor = minorField.toInt();
    }

    public BeaconIdentity(String uuid, Integer major, Integer minor)
    {
        this.uuid = uuid;
        this.major = major;
        this.minor = minor;
    }

    public final boolean equals(Object obj)
    {
        if (obj instanceof BeaconIdentity)
        {
            obj = (BeaconIdentity)obj;
            // uuid uses case-sensitive String.equals and must be non-null on this side; major and
            // minor use Objects.equals, so null matches null.
            if (uuid.equals(((BeaconIdentity) (obj)).uuid) && Objects.equals(major, ((BeaconIdentity) (obj)).major) && Objects.equals(minor, ((BeaconIdentity) (obj)).minor))
            {
                return true;
            }
        }
        return false;
    }

    public final int hashCode()
    {
        // Hashing on minor alone still agrees with equals; every identity with a null minor hashes
        // to 0.
        return minor == null ? 0 : minor.hashCode();
    }
}
