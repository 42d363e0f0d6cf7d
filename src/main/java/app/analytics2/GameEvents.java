/*
 * Turns game actions into analytics events and hands each one to the analytics controller. Every
 * track method builds one Event subclass, whose constructor copies the params and forwards either
 * a fixed name or, for CustomEvent, a caller-given name to AnalyticsEvent. Attributes are
 * EventAttribute subclasses that pass a name and value to AnalyticsParam and keep the value for
 * value-based equals and hashCode.
 */
package app.analytics2;

import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GameEvents {
    public final AnalyticsController controller;

    public GameEvents(AnalyticsController controller) {
        // Throws at construction when the controller is null, so the track methods can call send
        // without a null check.
        Intrinsics.checkNotNullParameter(controller, "analyticsController");
        this.controller = controller;
    }

    /**
     * Sends an "active_page" event whose only param is the page name under the key "item_name".
     */
    public void trackActivePage(String activePageName) {
        controller.send(new Event.ActivePageEvent(new EventAttribute.ItemNameAttribute(activePageName)));
    }

    /**
     * The event name is the playerCard string itself, not a fixed name; amount and playerId travel
     * as two ConversionAttribute params in that order. For example trackPurchase("gold", 9.5,
     * "p1") sends an event named "gold" with amount=9.5 and playerId="p1"; a null amount is passed
     * on as a null value.
     */
    public void trackPurchase(String playerCard, Double amount,  String playerId) {
        controller.send(new Event.CustomEvent(playerCard,
                new EventAttribute.ConversionAttribute("amount", amount),
                new EventAttribute.ConversionAttribute("playerId", playerId)));
    }

    /** The kind of the geolocation check under way ("SUPPLEMENTARY"), or null for a regular one. */
    @org.jetbrains.annotations.Nullable
    public String checkType;

    public void setCheckType(@org.jetbrains.annotations.Nullable String checkType) {
        this.checkType = checkType;
    }

    /**
     * A null reason sends the fixed "geoLocate" event with no params. Any other reason becomes
     * part of the name, so "timeout" yields a CustomEvent named "geoLocate_timeout". An empty
     * string is not null and yields "geoLocate_".
     */
    public void trackGeoLocate(@org.jetbrains.annotations.Nullable String reason) {
        if (reason == null) {
            this.controller.send((AnalyticsEvent) (new Event.GeoLocateEvent()));
        } else {
            this.controller.send((AnalyticsEvent) (new Event.CustomEvent("geoLocate_" + reason)));
        }

    }

    public abstract static class Event extends AnalyticsEvent {
        public Event(String name, AnalyticsParam[] params) {
            // Copies the varargs array so the event never shares it with the caller.
            super(name, Arrays.copyOf(params, params.length));
        }

        public static final class ActivePageEvent extends Event {
            public ActivePageEvent(AnalyticsParam... params) {
                super("active_page", params);
            }
        }

        public static final class CelebrationEvent extends Event {
            public CelebrationEvent(AnalyticsParam... params) {
                super("eventCelebration", params);
            }
        }

        public static final class SendAppEventErrorEvent extends Event {
            public SendAppEventErrorEvent(AnalyticsParam... params) {
                super("sendAppEventError", params);
            }
        }

        public static final class GeoLocateEvent extends Event {
            public GeoLocateEvent(AnalyticsParam... params) {
                super("geoLocate", params);
            }
        }

        public static final class CustomEvent extends Event {
            /**
             * The first argument is the event name and the rest are params; the name is passed on
             * without any check, empty strings included.
             */
            public CustomEvent(String name, AnalyticsParam... params) {
                super(name, params);
            }
        }
    }

    public abstract static class EventAttribute extends AnalyticsParam {
        public EventAttribute(String name, Object value) {
            super(name, value);
        }

        public static final class ItemNameAttribute extends EventAttribute {
            public final Object value;

            @NotNull
            public String toString() {
                return new StringBuilder("Item(param=").append(this.value).append(')').toString();
            }

            public boolean equals(@Nullable Object object) {
                if (this != object) {
                    if (!(object instanceof EventAttribute.ItemNameAttribute)) {
                        return false;
                    }

                    EventAttribute.ItemNameAttribute other = (EventAttribute.ItemNameAttribute) object;
                    if (!Intrinsics.areEqual(this.value, other.value)) {
                        return false;
                    }
                }

                return true;
            }

            public int hashCode() {
                Object object = this.value;
                return object != null ? object.hashCode() : 0;
            }

            /**
             * The value goes to AnalyticsParam under the key "item_name" and is also kept in the
             * value field that equals and hashCode read.
             */
            public ItemNameAttribute(@NotNull Object value) {
                super("item_name", value);
                this.value = value;
            }
        }

        public static final class EntryPointAttribute extends EventAttribute {
            public final Object value;

            @NotNull
            public String toString() {
                return new StringBuilder("EntryPoint(param=").append(this.value).append(')').toString();
            }

            public boolean equals(@Nullable Object object) {
                if (this != object) {
                    if (!(object instanceof EventAttribute.EntryPointAttribute)) {
                        return false;
                    }

                    EventAttribute.EntryPointAttribute other = (EventAttribute.EntryPointAttribute) object;
                    if (!Intrinsics.areEqual(this.value, other.value)) {
                        return false;
                    }
                }

                return true;
            }

            public int hashCode() {
                Object object = this.value;
                return object != null ? object.hashCode() : 0;
            }

            /**
             * Takes no arguments: the key is always "eventValue" and the value always "send logs
             * failed". As a result every instance equals every other and all share one hash code.
             */
            public EntryPointAttribute() {
                super("eventValue", "send logs failed");
                this.value = "send logs failed";
            }
        }

        public static final class ConversionAttribute extends EventAttribute {
            public final String key;
            public final Object value;

            @NotNull
            public String toString() {
                return new StringBuilder("ConversionAttr(key=").append(this.key).append(", param=").append(this.value).append(')').toString();
            }

            public boolean equals(@Nullable Object object) {
                if (this != object) {
                    if (!(object instanceof EventAttribute.ConversionAttribute)) {
                        return false;
                    }

                    EventAttribute.ConversionAttribute other = (EventAttribute.ConversionAttribute) object;
                    // The key is compared first, so two attributes with the same value but
                    // different keys are unequal.
                    if (!Intrinsics.areEqual(this.key, other.key)) {
                        return false;
                    }

                    if (!Intrinsics.areEqual(this.value, other.value)) {
                        return false;
                    }
                }

                return true;
            }

            public int hashCode() {
                // Computes 31 * key hash + value hash, with a null value adding 0. For example key
                // "a" (hash 97) with a null value gives 3007.
                int keyHash = this.key.hashCode() * 31;
                Object object = this.value;
                return keyHash + (object != null ? object.hashCode() : 0);
            }

            /**
             * The key doubles as the param name given to AnalyticsParam, which is how
             * trackPurchase's "amount" and "playerId" become param names.
             */
            public ConversionAttribute(@NotNull String key, @Nullable Object value) {
                super(key, value);
                this.key = key;
                this.value = value;
            }
        }
    }
}
