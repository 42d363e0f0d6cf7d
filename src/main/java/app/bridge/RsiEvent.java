package app.bridge;

import java.util.Map;

import wd.c0_2;
import wd.z_2;

/**
 * Base for events published into the page. Each event carries its event-type expression and a
 * parameter map, and toPublishString turns both into script text.
 */
public abstract class RsiEvent {
    public final String eventType;
    public final Map<String, String> parameters;

    // Builds the script that publishes this event on the page's event bus.
    public final String toPublishString() {
        // eventType is appended without quotes, so the page evaluates it as a script expression
        // rather than a string literal.
        StringBuilder sb = new StringBuilder(android.support.v4.media.f_2.k("RSIEventBus.publish(").append(eventType).toString());
        // An empty parameter map adds no object literal, leaving only the event type before the
        // closing characters.
        if (!parameters.entrySet().isEmpty()) {
            sb.append(z_2.r1(parameters.entrySet(), ",", ", { ", " }", EntryFormatter.instance, 24));
        }
        sb.append(",);");
        String result = sb.toString();
        he.h_2.e(result, "sb.toString()");
        return result;
    }

    public RsiEvent(String eventType, Map parameters) {
        this.eventType = eventType;
        this.parameters = parameters;
    }

    public static final class NavigateToTournament extends RsiEvent {
        public final int tournamentId;

        public NavigateToTournament(int tournamentId) {
            // The id travels as its decimal string under key "id", without quotes. For example, 42
            // appears in the script as the number 42.
            super("RSIEventBus.eventTypes.TOURNAMENTS_NAVIGATION_EVENT", ah.l_2.s1(new vd.g_2<>("id", String.valueOf(tournamentId))));
            this.tournamentId = tournamentId;
        }

        @Override
        public final String toString() {
            return ah.p_2.n(android.support.v4.media.f_2.k("NavigateToTournament(id="), tournamentId, ')');
        }

        @Override
        public final int hashCode() {
            // The id alone is the hash, matching equals, which compares only the id.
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
         * equals is not overridden, so two separately built instances are never equal. Use this
         * shared instance.
         */
        public static final ShareDownloadComplete instance = new ShareDownloadComplete();

        public ShareDownloadComplete() {
            super("RSIEventBus.eventTypes.SPORTSBOOK_BETSLIP_SHARE_DOWNLOAD_COMPLETE", c0_2.a);
        }
    }

    public static final class GarsavexStatus extends RsiEvent {
        public final String status;
        public final String sessionUrl;
        public final String sessionId;
        public final String priority;
        public final Object portalConfiguration;

        public GarsavexStatus(String status, String sessionUrl, String sessionId, String priority, Object portalConfiguration) {
            // buildParameters is static because it must run before the super call, before any
            // field of this event is set.
            super("RSIEventBus.eventTypes.VERIFICATION_NATIVE_UPDATE", buildParameters(status, sessionUrl, sessionId, priority, portalConfiguration));
            this.status = status;
            this.sessionUrl = sessionUrl;
            this.sessionId = sessionId;
            this.priority = priority;
            this.portalConfiguration = portalConfiguration;
        }

        private static Map buildParameters(String status, String sessionUrl, String sessionId, String priority, Object portalConfiguration) {
            he.h_2.f(status, "status");
            he.h_2.f(sessionUrl, "sessionUrl");
            he.h_2.f(sessionId, "sessionId");
            he.h_2.f(priority, "priority");
            he.h_2.f(portalConfiguration, "portalConfiguration");
            // message, sessionUrl and priority are wrapped in single quotes so they reach the
            // script as string literals. sessionId is inserted as it stands. The status is sent
            // under the key "message".
            return fe.d_2.I1(new vd.g_2[]{new vd.g_2<>("message", "'" + status + '\''), new vd.g_2<>("sessionUrl", '\'' + sessionUrl + '\''), new vd.g_2<>("sessionId", sessionId), new vd.g_2<>("priority", '\'' + priority + '\''), new vd.g_2<>("portalConfiguration", ug.l_2.e0(portalConfiguration.toString(), "=", ":", false))});
        }

        @Override
        public final String toString() {
            StringBuilder sb = android.support.v4.media.f_2.k("GarsavexStatus(status=");
            sb.append(this.status);
            sb.append(", sessionUrl=");
            sb.append(this.sessionUrl);
            sb.append(", sessionId=");
            sb.append(this.sessionId);
            sb.append(", priority=");
            sb.append(this.priority);
            sb.append(", portalConfiguration=");
            return android.support.v4.media.c.f(sb, this.portalConfiguration, ')');
        }

        @Override
        public final int hashCode() {
            int hash = this.status.hashCode() * 31;
            int hash1 = android.support.v4.media.f_2.f(this.sessionUrl, hash, 31);
            int hash2 = android.support.v4.media.f_2.f(this.sessionId, hash1, 31);
            int hash3 = android.support.v4.media.f_2.f(this.priority, hash2, 31);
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
            if (!he.h_2.a(this.status, garsavexStatus.status)) {
                return false;
            }
            if (!he.h_2.a(this.sessionUrl, garsavexStatus.sessionUrl)) {
                return false;
            }
            if (!he.h_2.a(this.sessionId, garsavexStatus.sessionId)) {
                return false;
            }
            if (!he.h_2.a(this.priority, garsavexStatus.priority)) {
                return false;
            }
            return he.h_2.a(this.portalConfiguration, garsavexStatus.portalConfiguration);
        }
    }
}
