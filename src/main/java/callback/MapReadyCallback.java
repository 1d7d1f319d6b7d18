package callback;

/** The callback handed to a MapSession. */
public interface MapReadyCallback {
}
