/*
 * Exposes one shared static array of integer identifiers in a fixed order; the abstract class
 * itself cannot be instantiated directly.
 */
package app.attrs;

public abstract class AttrIds {

    public static final int[] attrs = {
        16842948,
        16842987,
        16842993,
        2130969076,
        2130969077,
        2130969078,
        2130969079,
        2130969080,
        2130969250,
        2130969588,
        2130969668,
        2130969684,
    };
}
