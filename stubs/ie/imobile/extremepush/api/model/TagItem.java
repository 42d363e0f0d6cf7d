// Stand-in for the push library's tag model (ie.imobile.extremepush.api.model.TagItem): one tag
// hit, stored by the tag queue and sent in tagsHit.
package ie.imobile.extremepush.api.model;

public class TagItem {
    public long timestamp;
    public String tag;
    public String value;

    public TagItem(long timestamp, String tag, String value) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public String toString() {
        return tag + "=" + value;
    }
}
