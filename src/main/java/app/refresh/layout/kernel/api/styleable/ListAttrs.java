/*
 * Two styleable arrays of attribute ids, each kept in ascending order. A value read through them
 * is found by its position, so inserting or removing an id shifts every later index.
 */
package app.refresh.layout.kernel.api.styleable;

// attribute resource ids
final public class ListAttrs {
    /**
     * Holds 37 ids at indices 0 to 36. For example, index 2 holds 2130969654, so index 2 of a
     * TypedArray built from this array holds that attribute's value.
     */
    public static final int[] attrs = {
            16842986,
            16842987,
            2130969654,
            2130969656,
            2130969657,
            2130969658,
            2130969665,
            2130969666,
            2130969667,
            2130969668,
            2130969669,
            2130969670,
            2130969671,
            2130969674,
            2130969675,
            2130969676,
            2130969677,
            2130969678,
            2130969679,
            2130969680,
            2130969681,
            2130969682,
            2130969683,
            2130969685,
            2130969686,
            2130969687,
            2130969688,
            2130969689,
            2130969690,
            2130969691,
            2130969692,
            2130969693,
            2130969694,
            2130969695,
            2130969696,
            2130969697,
            2130969698,
    };

    public static final int[] extraAttrs = {
            2130969315,
            2130969316
    };
}
