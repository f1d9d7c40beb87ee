package branotia;

/** Told which button closed a dialog (1 positive, 0 negative) and the data the dialog was opened with. */
public interface DialogCallback {
    void onResult(int event, Object data);
}
