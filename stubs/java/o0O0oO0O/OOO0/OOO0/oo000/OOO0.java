// Stand-in: the tree's obfuscated name for RxJava 3's Action (doFinally and completion callbacks); it is that Action.
package o0O0oO0O.OOO0.OOO0.oo000;

public interface OOO0 extends io.reactivex.rxjava3.functions.Action {
    @Override
    void run();
}
