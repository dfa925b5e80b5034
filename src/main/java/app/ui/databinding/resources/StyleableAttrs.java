package app.ui.databinding.resources;

/**
 * 可样式化属性常量类
 * <p>
 * 存储自定义View属性数组
 */
public final class StyleableAttrs {

    // 属性ID数组
    public static final int[] attrIds = {2130969492};
}
