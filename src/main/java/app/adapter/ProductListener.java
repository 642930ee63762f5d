package app.adapter;

/**
 * The host of a ProductAdapter (the member page).
 */
public interface ProductListener {
}
