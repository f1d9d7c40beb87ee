package branotia;

/** The activity that hosts the component's screens. */
public interface SdkLifecycleHost {
}
