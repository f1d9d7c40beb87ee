package branotia;

/** A dialog registered with the host (action 1254) to be told of its events. */
public interface DialogActionHandler extends ActivityEventHandler {
}
