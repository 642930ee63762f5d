package app.adapter;

/**
 * Host of an AreaCodeAdapter (the area-code picker); a row tap returns the code to it.
 */
public interface AreaCodeCallback {
}
