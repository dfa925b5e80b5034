// String decoder (under the tree's hidden name): OOO0 turns hidden bytes into text.
package o00O0oOo.OOO0.oO0OOOo0;

public interface OOO0 {
    String OOO0(byte[] encoded);
}
