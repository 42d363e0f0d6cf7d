/*
 * Actions for a web view, each one a nested subclass of WebViewAction. The subclasses without
 * fields (Done, Cancel, Exit, GoBack, Noop, Retry, Reset, Refresh) each expose one shared instance
 * and keep identity equality. Every subclass with fields defines equals, hashCode and toString
 * over all of them, so two actions built from equal values compare equal. Constructors reject null
 * String arguments, except in CloseWebViewInModal, OpenDeepLink and PlayerCredentials2, whose
 * hashCode methods count null as 0.
 */
package app.bridge;

import com.cyroro.domain.model.RSIEvent;

import java.util.List;

/**
 * Declares no fields or methods; each action's data lives in its subclass.
 */
public abstract class WebViewAction implements DomainModel {
    public static final class CloseWebViewInModal extends WebViewAction {
        /**
         * May be null; the no-argument constructor leaves it null.
         */
        public final String redirectUrl;

        public CloseWebViewInModal() {
            // Passes null, so new CloseWebViewInModal() equals any other instance holding a null
            // redirectUrl and hashes to 0.
            this(null);
        }

        public CloseWebViewInModal(String redirectUrl) {
            this.redirectUrl = redirectUrl;
        }

        @Override
        public final int hashCode() {
            // A null redirectUrl hashes to 0; otherwise the String's own hash is used.
            String str = this.redirectUrl;
            if (str != null) {
                return str.hashCode();
            }
            return 0;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            // instanceof rejects null and other action types, so actions of different types never
            // compare equal.
            if (!(other instanceof CloseWebViewInModal)) {
                return false;
            }
            // areEqual treats two nulls as equal, which this equals needs because redirectUrl may
            // be null.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.redirectUrl, ((CloseWebViewInModal) other).redirectUrl);
        }

        @Override
        public final String toString() {
            // A null redirectUrl prints as the text null.
            return "CloseWebViewInModal(redirectUrl=" + this.redirectUrl + ')';
        }
    }

    /**
     * Has no fields and does not override equals, so equality is identity: compare with
     * Done.instance rather than a new Done().
     */
    public static final class Done extends WebViewAction {
        public static final Done instance = new Done();
    }

    public static final class Cancel extends WebViewAction {
        /**
         * Shared instance; as with Done, equality is by identity.
         */
        public static final Cancel instance = new Cancel();
    }

    public static final class EvaluateScript extends WebViewAction {
        /**
         * Script text to run; the constructor keeps it non-null.
         */
        public final String script;

        public EvaluateScript(String script) {
            // Throws on null before assignment, so hashCode and toString never meet a null script.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(script, "script");
            this.script = script;
        }

        @Override
        public final int hashCode() {
            return this.script.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof EvaluateScript)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.script, ((EvaluateScript) other).script);
        }

        @Override
        public final String toString() {
            // Embeds the whole script in the text, with no truncation.
            return "EvaluateScript(script=" + this.script + ')';
        }
    }

    public static final class Exit extends WebViewAction {
        /**
         * Shared instance, with identity equality like the other field-less actions.
         */
        public static final Exit instance = new Exit();
    }

    public static final class GoBack extends WebViewAction {
        /**
         * Shared instance, compared by identity.
         */
        public static final GoBack instance = new GoBack();
    }

    public static final class InitializeAuthentication extends WebViewAction {
        /**
         * Always AnalyticsEvent.PortalEvent, since the only constructor assigns nothing else.
         */
        public final AnalyticsEvent authSource;

        public InitializeAuthentication() {
            this.authSource = AnalyticsEvent.PortalEvent;
        }

        @Override
        public final int hashCode() {
            return this.authSource.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof InitializeAuthentication)) {
                return false;
            }
            // Compares authSource with ==, so any two instances from this constructor, both
            // holding PortalEvent, are equal and hash alike.
            return this.authSource == ((InitializeAuthentication) other).authSource;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("InitializeAuthentication(authSource=");
            sb.append(this.authSource);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class LoadUrlInWebView extends WebViewAction {
        public final String url;

        public LoadUrlInWebView(String url) {
            // Rejects null, so hashCode can call url.hashCode() directly.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            this.url = url;
        }

        @Override
        public final int hashCode() {
            // url is never null here, since the constructor checked it.
            return this.url.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof LoadUrlInWebView)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.url, ((LoadUrlInWebView) other).url);
        }

        @Override
        public final String toString() {
            // Renders as LoadUrlInWebView(url=...) with the url unchanged.
            return "LoadUrlInWebView(url=" + this.url + ')';
        }
    }

    public static final class Noop extends WebViewAction {
        /**
         * Shared instance, compared by identity.
         */
        public static final Noop instance = new Noop();
    }

    public static final class OpenDeepLink extends WebViewAction {
        public final String scheme;
        public final String query;

        /**
         * Neither part is checked, so either may be null.
         */
        public OpenDeepLink(String scheme, String query) {
            this.scheme = scheme;
            this.query = query;
        }

        @Override
        public final int hashCode() {
            String str = this.scheme;
            // Null parts count as 0. OpenDeepLink(null, null) hashes to 0, and a scheme with a
            // null query hashes to scheme.hashCode() * 31.
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.query;
            return hashCode + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenDeepLink)) {
                return false;
            }
            OpenDeepLink openDeepLink = (OpenDeepLink) other;
            // The scheme is compared first, then the query; areEqual treats two nulls as equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.scheme, openDeepLink.scheme)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.query, openDeepLink.query);
        }

        @Override
        public final String toString() {
            // Null parts print as the text null.
            StringBuilder sb = new StringBuilder("OpenDeepLink(scheme=");
            sb.append(this.scheme);
            sb.append(", query=");
            return sb.append(this.query).append(')').toString();
        }
    }

    public static final class OpenGarsavex extends WebViewAction {
        /**
         * The payload type comes from RSIEvent.OpenGarsavex, and equality and hashing delegate to
         * it.
         */
        public final RSIEvent.OpenGarsavex.Payload payload;

        public OpenGarsavex(RSIEvent.OpenGarsavex.Payload payload) {
            // A null payload throws here, so hashCode needs no null branch.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(payload, "payload");
            this.payload = payload;
        }

        @Override
        public final int hashCode() {
            // Same hash as the payload itself, so an action and its payload hash alike.
            return this.payload.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenGarsavex)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.payload, ((OpenGarsavex) other).payload);
        }

        @Override
        public final String toString() {
            // Prints as Garsavex(payload=...), with the payload's own toString inside.
            StringBuilder sb = new StringBuilder("Garsavex(payload=");
            sb.append(this.payload);
            sb.append(')');
            return sb.toString();
        }
    }

    public static final class OpenVenmo extends WebViewAction {
        /**
         * Required non-null; equality and hashing use only this token.
         */
        public final String clientToken;

        public OpenVenmo(String clientToken) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(clientToken, "clientToken");
            this.clientToken = clientToken;
        }

        @Override
        public final int hashCode() {
            return this.clientToken.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenVenmo)) {
                return false;
            }
            // Tokens are compared as Strings with equals, so case and whitespace both count.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.clientToken, ((OpenVenmo) other).clientToken);
        }

        @Override
        public final String toString() {
            return "OpenVenmo(clientToken=" + this.clientToken + ')';
        }
    }

    /**
     * The constructor takes url, identifier, sessionStorageKeys in that order. hashCode, equals
     * and toString instead handle sessionStorageKeys first, then url, then identifier.
     */
    public static final class OpenWebViewInModal extends WebViewAction {
        public final String identifier;
        /**
         * The list reference is kept as passed, so later changes to that list alter this action's
         * equality and hash.
         */
        public final List<String> sessionStorageKeys;
        public final String url;

        public OpenWebViewInModal(String url, String identifier, List sessionStorageKeys) {
            // All three arguments must be non-null; the list is checked first, before the Strings.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sessionStorageKeys, "sessionStorageKeys");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(identifier, "identifier");
            this.sessionStorageKeys = sessionStorageKeys;
            this.url = url;
            this.identifier = identifier;
        }

        @Override
        public final int hashCode() {
            // List.hashCode depends on element order, so the same keys in another order usually
            // hash differently.
            int hash = this.sessionStorageKeys.hashCode() * 31;
            int hash1 = (hash + this.url.hashCode()) * 31;
            return this.identifier.hashCode() + hash1;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OpenWebViewInModal)) {
                return false;
            }
            OpenWebViewInModal openWebViewInModal = (OpenWebViewInModal) other;
            // List equality goes element by element in order, so [a, b] and [b, a] are not equal.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.sessionStorageKeys, openWebViewInModal.sessionStorageKeys)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, openWebViewInModal.url)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.identifier, openWebViewInModal.identifier);
        }

        @Override
        public final String toString() {
            // Prints the list's own toString, for example sessionStorageKeys=[a, b].
            StringBuilder sb = new StringBuilder("OpenWebViewInModal(sessionStorageKeys=");
            sb.append(this.sessionStorageKeys);
            sb.append(", url=");
            sb.append(this.url);
            sb.append(", identifier=");
            return sb.append(this.identifier).append(')').toString();
        }
    }

    public static final class PlayerCredentials2 extends WebViewAction {
        public final String username;
        public final String password;

        /**
         * Neither value is checked here. hashCode counts a null username or password as 0.
         */
        public PlayerCredentials2(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public final int hashCode() {
            // The hash is h(username) * 31 + h(password), where a null field contributes 0.
            String str = this.username;
            int hashCode = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.password;
            return (str2 != null ? str2.hashCode() : 0) + hashCode;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof PlayerCredentials2)) {
                return false;
            }
            PlayerCredentials2 playerCredentials2 = (PlayerCredentials2) other;
            // areEqual lets two null usernames, or two null passwords, match.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.username, playerCredentials2.username)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.password, playerCredentials2.password);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("PlayerCredentials(username=");
            sb.append(this.username);
            sb.append(", password=");
            return sb.append(this.password).append(')').toString();
        }
    }

    public static final class Retry extends WebViewAction {
        /**
         * Shared instance, compared by identity.
         */
        public static final Retry instance = new Retry();
    }

    public static final class Reset extends WebViewAction {
        /**
         * Shared instance, compared by identity.
         */
        public static final Reset instance = new Reset();
    }

    public static final class Refresh extends WebViewAction {
        /**
         * Shared instance, compared by identity.
         */
        public static final Refresh instance = new Refresh();
    }

    public static final class SelectCage extends WebViewAction {
        /**
         * Required non-null; it is the only value compared, hashed or printed.
         */
        public final String cageCode;

        public SelectCage(String cageCode) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cageCode, "cageCode");
            this.cageCode = cageCode;
        }

        @Override
        public final int hashCode() {
            return this.cageCode.hashCode();
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof SelectCage)) {
                return false;
            }
            // Exact String match, so codes that differ only in case are different selections.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.cageCode, ((SelectCage) other).cageCode);
        }

        @Override
        public final String toString() {
            return "SelectCage(cageCode=" + this.cageCode + ')';
        }
    }

    public static final class ShareBetslip extends WebViewAction {
        public final String subject;
        public final String text;
        public final String url;

        /**
         * hashCode, equals and toString use the parameter order url, text, subject, while the
         * fields are declared in reverse order.
         */
        public ShareBetslip(String url, String text, String subject) {
            // Checks run in parameter order, so a null url is reported before the others.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "url"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text"); kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subject, "subject");
            this.url = url;
            this.text = text;
            this.subject = subject;
        }

        @Override
        public final int hashCode() {
            // The full fold is (url.hashCode() * 31 + text.hashCode()) * 31 + subject.hashCode().
            int hash = this.url.hashCode() * 31;
            int hash1 = (hash + this.text.hashCode()) * 31;
            return this.subject.hashCode() + hash1;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ShareBetslip)) {
                return false;
            }
            // Compared in the order url, text, subject; the first mismatch returns false.
            ShareBetslip shareBetslip = (ShareBetslip) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, shareBetslip.url)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, shareBetslip.text)) {
                return false;
            }
            return kotlin.jvm.internal.Intrinsics.areEqual(this.subject, shareBetslip.subject);
        }

        @Override
        public final String toString() {
            // Fields print in constructor order: url, text, subject.
            StringBuilder sb = new StringBuilder("ShareBetslip(url=");
            sb.append(this.url);
            sb.append(", text=");
            sb.append(this.text);
            sb.append(", subject=");
            return sb.append(this.subject).append(')').toString();
        }
    }

    /**
     * The constructor takes minutes, seconds, eventId, but hashCode, equals and toString put
     * eventId first.
     */
    public static final class UpdateTournamentButton extends WebViewAction {
        public final long minutes;
        public final long seconds;
        public final int eventId;

        /**
         * No range check: negative or very large minutes and seconds are stored as given.
         */
        public UpdateTournamentButton(long minutes, long seconds, int eventId) {
            this.eventId = eventId;
            this.minutes = minutes;
            this.seconds = seconds;
        }

        @Override
        public final int hashCode() {
            // Each long folds to an int by XORing its high and low 32 bits. Example: eventId 7,
            // minutes 2, seconds 30 gives ((7 * 31) + 2) * 31 + 30 = 6819.
            return (((this.eventId * 31) + ((int) (this.minutes ^ (this.minutes >>> 32)))) * 31) + ((int) (this.seconds ^ (this.seconds >>> 32)));
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof UpdateTournamentButton)) {
                return false;
            }
            UpdateTournamentButton updateTournamentButton = (UpdateTournamentButton) other;
            // Fields are compared in the order eventId, minutes, seconds, and the first mismatch
            // returns false.
            if (this.eventId != updateTournamentButton.eventId) {
                return false;
            }
            if (this.minutes != updateTournamentButton.minutes) {
                return false;
            }
            return this.seconds == updateTournamentButton.seconds;
        }

        @Override
        public final String toString() {
            // Prints the three values as plain numbers, for example
            // UpdateTournamentButton(eventId=7, minutes=2, seconds=30).
            StringBuilder sb = new StringBuilder("UpdateTournamentButton(eventId=");
            sb.append(this.eventId);
            sb.append(", minutes=");
            sb.append(this.minutes);
            sb.append(", seconds=");
            return sb.append(this.seconds).append(')').toString();
        }
    }
}
