/*
 * Holds one array of six attribute resource ids.
 */
package app.router.core;

public final class AttrIds {
  public static final int[] styleableAttrs = {
    2130969367, 2130969368, 2130969369, 2130969371, 2130969372, 2130969373
  };
}
