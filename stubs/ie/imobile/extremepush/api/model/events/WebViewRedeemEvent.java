// Stand-in for the push library's bus event ie.imobile.extremepush.api.model.events.WebViewRedeemEvent:
// the in-app page asked to redeem the action with this id.
package ie.imobile.extremepush.api.model.events;

public class WebViewRedeemEvent {
    public final String mActionId;

    public WebViewRedeemEvent(String actionId) {
        this.mActionId = actionId;
    }
}
