package branotia;

/** Implemented by the host screen; the fragments ask it for actions by code (1250-1262). */
public interface ActivityCallback {
    Object activityAction(int code, Object data);
}
