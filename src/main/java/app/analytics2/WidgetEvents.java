/*
 * Defines widget analytics events and the attributes that describe them, alongside a held
 * analytics controller. Each WidgetEvent subclass fixes one event name and forwards a copy of its
 * params to AnalyticsEvent. Each WidgetAttribute subclass passes a fixed key and a string value to
 * AnalyticsParam, keeping the string for its own toString, equals and hashCode.
 */
package app.analytics2;

import app.analytics.AnalyticsController;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsParam;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;

public final class WidgetEvents {
    
    public final AnalyticsController controller;
    
    public WidgetEvents(@NotNull AnalyticsController controller) {
        // Throws at construction when the controller is null, naming analyticsController in the
        // message.
        Intrinsics.checkNotNullParameter(controller, "analyticsController");
        this.controller = controller;
    }
    
    public abstract static class WidgetEvent extends AnalyticsEvent {
        public WidgetEvent(String name, AnalyticsParam[] params) {
            // Arrays.copyOf gives AnalyticsEvent its own array, so the caller's varargs array can
            // be reused without affecting the event.
            super(name, Arrays.copyOf(params, params.length));
        }
        
        public static final class WidgetGamesClickEvent extends WidgetEvent {
            public WidgetGamesClickEvent(AnalyticsParam... params) {
                // Event name is fixed as "widget_games_click"; the params are whatever attributes
                // the caller passes, possibly none.
                super("widget_games_click", params);
            }
        }
        
        public static final class WidgetGamesRemovedEvent extends WidgetEvent {
            public WidgetGamesRemovedEvent(AnalyticsParam... params) {
                super("widget_games_removed", params);
            }
        }
        
        public static final class WidgetGamesAddedEvent extends WidgetEvent {
            public WidgetGamesAddedEvent(AnalyticsParam... params) {
                super("widget_games_added", params);
            }
        }
    }
    
    public abstract static class WidgetAttribute extends AnalyticsParam {
        /**
         * Only forwards the key and value; each subclass stores the value again in a typed String
         * field that its equality methods compare.
         */
        public WidgetAttribute(String name, Object value) {
            super(name, value);
        }
        
        public static final class JurisdictionAttribute extends WidgetAttribute {
            public final String jurisdiction;
            
            public JurisdictionAttribute(String jurisdiction) {
                // The jurisdiction string is sent under the param key "reason", not under a key
                // named after the class.
                super("reason", jurisdiction);
                this.jurisdiction = jurisdiction;
            }
            
            public String toString() {
                return new StringBuilder("Jurisdiction(param=").append(jurisdiction).append(')').toString();
            }
            
            public boolean equals(Object object) {
                if (this != object) {
                    if (!(object instanceof JurisdictionAttribute)) {
                        return false;
                    } else {
                        JurisdictionAttribute jurisdictionAttribute = (JurisdictionAttribute) object;
                        // Only another JurisdictionAttribute can be equal; a different attribute
                        // type holding the same text fails the instanceof check.
                        if (!Intrinsics.areEqual(jurisdiction, jurisdictionAttribute.jurisdiction)) {
                            return false;
                        }
                    }
                }
                
                return true;
            }
            
            public int hashCode() {
                // Requires a non-null jurisdiction: a null one makes hashCode throw
                // NullPointerException, although equals accepts null values.
                return jurisdiction.hashCode();
            }
        }
        
        public static final class WidgetFamilyAttribute extends WidgetAttribute {
            public final String family;
            
            public WidgetFamilyAttribute(String family) {
                // The family string is sent under the key "widget_family".
                super("widget_family", family);
                this.family = family;
            }
            
            public String toString() {
                return new StringBuilder("WidgetFamily(param=").append(family).append(')').toString();
            }
            
            public boolean equals(Object object) {
                if (this != object) {
                    if (!(object instanceof WidgetFamilyAttribute)) {
                        return false;
                    } else {
                        WidgetFamilyAttribute widgetFamilyAttribute = (WidgetFamilyAttribute) object;
                        if (!Intrinsics.areEqual(family, widgetFamilyAttribute.family)) {
                            return false;
                        }
                    }
                }
                
                return true;
            }
            
            public int hashCode() {
                // Like the other widget attributes, needs a non-null family or this throws
                // NullPointerException.
                return family.hashCode();
            }
        }
        
        public static final class GameCodeAttribute extends WidgetAttribute {
            public final String code;
            
            public GameCodeAttribute(String code) {
                // The code string is sent under the key "game_code".
                super("game_code", code);
                this.code = code;
            }
            
            public String toString() {
                return new StringBuilder("GameCode(param=").append(code).append(')').toString();
            }
            
            public boolean equals(Object object) {
                if (this != object) {
                    if (!(object instanceof GameCodeAttribute)) {
                        return false;
                    } else {
                        GameCodeAttribute gameCodeAttribute = (GameCodeAttribute) object;
                        if (!Intrinsics.areEqual(code, gameCodeAttribute.code)) {
                            return false;
                        }
                    }
                }
                
                return true;
            }
            
            public int hashCode() {
                // Needs a non-null code; a null one throws NullPointerException here.
                return code.hashCode();
            }
        }
        
        public static final class GameCategoryAttribute extends WidgetAttribute {
            public final String category;
            
            public GameCategoryAttribute(String category) {
                // The category string is sent under the key "game_category".
                super("game_category",category);
                this.category = category;
            }
            
            public String toString() {
                return new StringBuilder("GameCategory(param=").append(category).append(')').toString();
            }
            
            public boolean equals(Object object) {
                if (this != object) {
                    if (!(object instanceof GameCategoryAttribute)) {
                        return false;
                    } else {
                        GameCategoryAttribute gameCategoryAttribute = (GameCategoryAttribute) object;
                        if (!Intrinsics.areEqual(category, gameCategoryAttribute.category)) {
                            return false;
                        }
                    }
                }
                
                return true;
            }
            
            public int hashCode() {
                // Needs a non-null category; a null one throws NullPointerException here.
                return category.hashCode();
            }
        }
    }
}
