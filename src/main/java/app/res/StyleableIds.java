/*
 * Holds constant integer arrays of attribute resource IDs, grouped into numbered sets; the class
 * has no behavior beyond these shared static fields.
 */
package app.res;

public abstract class StyleableIds {
    public static final int[] attrIdsSet1 = {16842960, 2130968982, 2130969036, 2130969047, 2130969246, 2130969542, 2130969543, 2130969544, 2130969545, 2130969546, 2130969587};
    public static final int[] attrIdsSet2 = {16842755, 16843245, 2130968642, 2130969481};
    public static final int[] attrIdsSet3 = {16844014, 2130968579, 2130969412, 2130969914};
    public static final int[] attrIdsSet4 = {2130969686};
    public static final int[] attrIdsSet5 = {16842753, 16842960, 2130969593};

    public StyleableIds() {
    }
}
