package overlay;

/** One of the overlays a MapSession keeps. */
public interface Overlay {
}
