package app.portal;

import ab.y_2;

import app.bridge.BaseModel;

import he.h_2;

public final class EventSerializer {
    public final y_2 moshi;

    public EventSerializer(y_2 moshi2) {
        h_2.f(moshi2, "moshi");
        this.moshi = moshi2;
    }

    /**
     * The adapter is looked up by the event's runtime class, not by BaseModel.
     */
    public final String serialize(BaseModel event) {
        String json = this.moshi.a(event.getClass()).toJson(event);
        h_2.e(json, "moshi.adapter(event.javaClass).toJson(event)");
        return json;
    }
}
