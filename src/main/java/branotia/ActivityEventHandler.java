package branotia;

/** A screen told of host events: 1253 reload pending images, 1260 transaction completed or timed out. */
public interface ActivityEventHandler {
    Object onActivityEvent(int event, Object data);
}
