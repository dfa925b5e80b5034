/*
 * Declares an annotation kept at runtime and allowed only on types, holding a route path and an
 * optional page title.
 */
package annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface PageRoute {
    /**
     * 路由路径
     */
    String path() default "";

    /**
     * 页面标题，可选
     */
    String title() default "";
}
