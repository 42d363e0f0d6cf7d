// Stand-in for the push library's impression model (ie.imobile.extremepush.api.model.ImpressionItem):
// one impression, stored by the impression queue and sent in impressionsHit.
package ie.imobile.extremepush.api.model;

public class ImpressionItem {
    public long timestamp;
    public String impression;
    public String value;

    public ImpressionItem(long timestamp, String impression, String value) {
        this.timestamp = timestamp;
        this.impression = impression;
        this.value = value;
    }

    @Override
    public String toString() {
        return impression + "=" + value;
    }
}
