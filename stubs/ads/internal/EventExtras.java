// Stand-in for the ad SDK's event extras message.
package ads.internal;

public class EventExtras extends ProtoMessage<EventExtras> {
}
