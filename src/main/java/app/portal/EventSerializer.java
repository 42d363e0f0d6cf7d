/*
 * Converts an event model to a JSON string with Moshi. The adapter is chosen by the event's
 * runtime class, not BaseModel, so fields declared in the concrete subclass are written.
 */
package app.portal;

import com.squareup.moshi.Moshi;

import app.bridge.BaseModel;

import kotlin.jvm.internal.Intrinsics;

public final class EventSerializer {
    public final Moshi moshi;

    public EventSerializer(Moshi moshi2) {
        Intrinsics.checkNotNullParameter(moshi2, "moshi");
        this.moshi = moshi2;
    }

    public final String serialize(BaseModel event) {
        String json = this.moshi.adapter((java.lang.reflect.Type) event.getClass()).toJson(event);
        Intrinsics.checkNotNullExpressionValue(json, "moshi.adapter(event.javaClass).toJson(event)");
        return json;
    }
}
