package unnamed;

/**
 * Tap callback of ImageViewTouch; the view only checks whether one is set.
 */
public interface PanCallback {
}
