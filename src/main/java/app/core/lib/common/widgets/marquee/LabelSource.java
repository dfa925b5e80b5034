/*
 * Declares the single accessor through which an implementer hands out its label as a CharSequence.
 */
package app.core.lib.common.widgets.marquee;

public interface LabelSource {
    /**
     * 返回label
     *
     * @return label
     */
    CharSequence getLabel();
}
