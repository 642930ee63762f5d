package app.adapter;

/**
 * Type for the host of the horizontal wallpaper list; it declares no methods.
 */
public interface HorizontalHost {
}
