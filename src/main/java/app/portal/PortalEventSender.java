/*
 * Turns a domain event into a JavaScript statement and sends it to the web view as a UI command.
 * The event comes wrapped in SendEventArgs, is serialized by EventSerializer where needed, and is
 * logged locally before dispatch. Each supported event kind maps to a different script call. Any
 * other BaseModel subtype fails with an exception, and then nothing is logged or sent.
 */
package app.portal;

import app.base.BaseArgs;

import app.bridge.BaseModel;
import app.bridge.WebViewAction;

import app.logging.LogLevel2;
import app.logging.LogTag;
import app.logging.Logger;

import app.uicommand.SendUiCommandUseCase;

import com.cyroro.domain.model.AppEvent;
import com.cyroro.domain.model.NavigationEvent;
import com.cyroro.domain.model.PublishRSIEventNew;

import kotlin.jvm.internal.Intrinsics;

public final class PortalEventSender {
    public final EventSerializer serializer;
    public final Logger logger;
    public final SendUiCommandUseCase sendUiCommandUseCase;

    public PortalEventSender(EventSerializer portalEventScriptGenerator, Logger logger2, SendUiCommandUseCase sendUiCommandUseCase2) {
        Intrinsics.checkNotNullParameter(portalEventScriptGenerator, "portalEventScriptGenerator");
        Intrinsics.checkNotNullParameter(logger2, "logger");
        Intrinsics.checkNotNullParameter(sendUiCommandUseCase2, "sendUiCommandUseCase");
        this.serializer = portalEventScriptGenerator;
        this.logger = logger2;
        this.sendUiCommandUseCase = sendUiCommandUseCase2;
    }

    /**
     * Branches are tested in order, so an event matching more than one type takes the first
     * branch.
     */
    public final void send(SendEventArgs args) {
        String rsiEventBus;
        EventSerializer x = this.serializer;
        BaseModel event = args.event;
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof PublishRSIEventNew) {
            String rsiEvent = x.serialize(event);
            StringBuilder sbAppend = new StringBuilder().append("RSIEventBus.publish(");
            PublishRSIEventNew publishRSIEventNew = (PublishRSIEventNew) event;
            // getType() is appended as is, unquoted, before the JSON, producing
            // RSIEventBus.publish(<type>,<json>);.
            rsiEventBus = sbAppend.append(publishRSIEventNew.getType()).append(',').append(rsiEvent).append(");").toString();
        } else if (event instanceof NavigationEvent) {
            rsiEventBus = "RSINavigationHandler.performNavigation(" + x.serialize(event) + ");";
        } else {
            // Any BaseModel that is not one of the three handled kinds throws
            // NoWhenBranchMatchedException here, before logging.
            if (!(event instanceof AppEvent)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            // Geo-locate events are sent as JSON; other app events supply their own script text
            // via toScript, and either is wrapped in AppEvent(...);.
            String action = ((AppEvent) event).isGeoLocate() ? x.serialize(event) : ((AppEvent) event).toScript();
            rsiEventBus = "AppEvent(" + action + ");";
        }
        // Logs the exact script text at the Local level under the SENDING_EVENT tag before
        // dispatch.
        Logger.LoggerDefaults.log(this.logger, LogLevel2.Local, LogTag.SENDING_EVENT, rsiEventBus, null, 24);
        // The script is sent as an EvaluateScript action; this class does not see how or when it
        // runs.
        this.sendUiCommandUseCase.execute(new WebViewAction.EvaluateScript(rsiEventBus));
    }

    /**
     * Argument holder for send. Equality and hash code depend only on the wrapped event.
     */
    public static final class SendEventArgs extends BaseArgs {
        public final BaseModel event;

        public SendEventArgs(BaseModel event2) {
            Intrinsics.checkNotNullParameter(event2, "event");
            this.event = event2;
        }

        @Override
        public String toString() {
            return "Args(event=" + this.event + ')';
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendEventArgs)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.event, ((SendEventArgs) obj).event)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.event.hashCode();
        }
    }
}
