/*
 * Events written out as script calls on RSIEventBus. Each subclass fixes an event type expression
 * and a parameter map in its constructor, and toPublishString renders them into one publish call.
 * Parameter values go into the script text exactly as stored. A subclass must therefore store each
 * value already in script syntax, as GarsavexStatus does by quoting and escaping its strings.
 */
package app.bridge;

import com.cyroro.domain.model.AppEvent;

import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

public abstract class RsiEvent {
    /**
     * Inserted unquoted right after publish(, so it is a script expression naming the event type
     * rather than a string literal.
     */
    public final String eventType;
    /**
     * Keys become object-literal keys and values are pasted in verbatim. The map reference is kept
     * as passed, not copied.
     */
    public final Map<String, String> parameters;

    // Builds the script that publishes this event on the page's event bus.
    public final String toPublishString() {
        // Example: new NavigateToTournament(42) renders as
        // RSIEventBus.publish(RSIEventBus.eventTypes.TOURNAMENTS_NAVIGATION_EVENT, { id: 42 },);
        // with the id as a bare number.
        StringBuilder sb = new StringBuilder(new StringBuilder("RSIEventBus.publish(").append(eventType).toString());
        // An empty map adds no object literal, which gives RSIEventBus.publish(type,); for
        // ShareDownloadComplete.
        if (!parameters.entrySet().isEmpty()) {
            // Entries are joined with a bare comma between the prefix ", { " and the postfix " }".
            // The limit of -1 turns off truncation, so the "..." marker never appears.
            // EntryFormatter writes each entry as key: value, in the map's iteration order.
            sb.append(CollectionsKt.joinToString(parameters.entrySet(), ",", ", { ", " }", -1, "...", EntryFormatter.instance));
        }
        // Both branches emit this trailing comma before the closing parenthesis.
        sb.append(",);");
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    public RsiEvent(String eventType, Map parameters) {
        this.eventType = eventType;
        this.parameters = parameters;
    }

    public static final class NavigateToTournament extends RsiEvent {
        public final int tournamentId;

        public NavigateToTournament(int tournamentId) {
            // The id is stored as its decimal string, so the script receives a number literal such
            // as 42.
            super("RSIEventBus.eventTypes.TOURNAMENTS_NAVIGATION_EVENT", MapsKt.mapOf(new kotlin.Pair<>("id", String.valueOf(tournamentId))));
            this.tournamentId = tournamentId;
        }

        @Override
        public final String toString() {
            return "NavigateToTournament(id=" + tournamentId + ')';
        }

        @Override
        public final int hashCode() {
            // Equality and hashing use only tournamentId, because the event type and parameters
            // are derived from it.
            return this.tournamentId;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof NavigateToTournament)) {
                return false;
            }
            return this.tournamentId == ((NavigateToTournament) obj).tournamentId;
        }
    }

    public static final class ShareDownloadComplete extends RsiEvent {
        /**
         * equals is not overridden, so instances compare by identity; use this shared instance.
         */
        public static final ShareDownloadComplete instance = new ShareDownloadComplete();

        public ShareDownloadComplete() {
            super("RSIEventBus.eventTypes.SPORTSBOOK_BETSLIP_SHARE_DOWNLOAD_COMPLETE", MapsKt.emptyMap());
        }
    }

    public static final class GarsavexStatus extends RsiEvent {
        public final String status;
        public final String sessionUrl;
        public final String sessionId;
        public final String priority;
        public final Object portalConfiguration;

        public GarsavexStatus(String status, String sessionUrl, String sessionId, String priority, Object portalConfiguration) {
            // buildParameters is evaluated before super, so a null argument throws from its checks
            // before any field here is set.
            super("RSIEventBus.eventTypes.VERIFICATION_NATIVE_UPDATE", buildParameters(status, sessionUrl, sessionId, priority, portalConfiguration));
            this.status = status;
            this.sessionUrl = sessionUrl;
            this.sessionId = sessionId;
            this.priority = priority;
            this.portalConfiguration = portalConfiguration;
        }

        private static Map buildParameters(String status, String sessionUrl, String sessionId, String priority, Object portalConfiguration) {
            // Each check throws on null, so every value below can be escaped or wrapped without a
            // null branch.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(status, "status");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionUrl, "sessionUrl");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(priority, "priority");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(portalConfiguration, "portalConfiguration");
            // message, sessionUrl and priority are escaped and wrapped in single quotes so they
            // reach the script as string literals. sessionId is quoted the same way, and the portal
            // configuration is written as the JSON object it was decoded from. The status is sent
            // under the key "message".
            return MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("message", "'" + AppEvent.escapeScriptString(status) + '\''), new kotlin.Pair<>("sessionUrl", '\'' + AppEvent.escapeScriptString(sessionUrl) + '\''), new kotlin.Pair<>("sessionId", '\'' + AppEvent.escapeScriptString(sessionId) + '\''), new kotlin.Pair<>("priority", '\'' + AppEvent.escapeScriptString(priority) + '\''), new kotlin.Pair<>("portalConfiguration", org.json.JSONObject.wrap(portalConfiguration).toString())});
        }

        @Override
        public final String toString() {
            // Prints the raw field values, not the escaped script forms held in parameters.
            StringBuilder sb = new StringBuilder("GarsavexStatus(status=");
            sb.append(this.status);
            sb.append(", sessionUrl=");
            sb.append(this.sessionUrl);
            sb.append(", sessionId=");
            sb.append(this.sessionId);
            sb.append(", priority=");
            sb.append(this.priority);
            sb.append(", portalConfiguration=");
            return sb.append(this.portalConfiguration).append(')').toString();
        }

        @Override
        public final int hashCode() {
            // Folds status, sessionUrl, sessionId, priority and portalConfiguration with
            // multiplier 31 in that order. The last term relies on portalConfiguration's own
            // hashCode.
            int hash = this.status.hashCode() * 31;
            int hash1 = (hash + this.sessionUrl.hashCode()) * 31;
            int hash2 = (hash1 + this.sessionId.hashCode()) * 31;
            int hash3 = (hash2 + this.priority.hashCode()) * 31;
            return this.portalConfiguration.hashCode() + hash3;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GarsavexStatus)) {
                return false;
            }
            GarsavexStatus garsavexStatus = (GarsavexStatus) obj;
            // Fields are compared in the same order they are hashed. portalConfiguration is
            // compared with its own equals through areEqual.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.status, garsavexStatus.status)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionUrl, garsavexStatus.sessionUrl)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionId, garsavexStatus.sessionId)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.priority, garsavexStatus.priority)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.portalConfiguration, garsavexStatus.portalConfiguration);
        }
    }
}
