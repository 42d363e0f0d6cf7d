// Stand-in for the push library's bus event ie.imobile.extremepush.api.model.events.CloseInAppEvent:
// posted when an in-app popup is dismissed, so the queue may show the next one.
package ie.imobile.extremepush.api.model.events;

public class CloseInAppEvent {
}
