package unnamed;

/**
 * Single-tap callback of ImageViewTouch; the view only checks whether one is set.
 */
public interface ZoomCallback {
}
