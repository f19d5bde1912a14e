// Stand-in for the ad SDK's event info message.
package ads.internal;

public class EventInfo extends ProtoMessage<EventInfo> {
}
