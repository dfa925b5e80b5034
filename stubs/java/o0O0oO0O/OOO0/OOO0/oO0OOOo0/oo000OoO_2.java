// Stand-in: the tree's obfuscated name for RxJava 3's SingleOnSubscribe; OOO0 is its subscribe, handed an emitter of the tree's name.
package o0O0oO0O.OOO0.OOO0.oO0OOOo0;

public interface oo000OoO_2<T> {
    void OOO0(oOO00Oo0_2<T> emitter) throws Throwable;
}
