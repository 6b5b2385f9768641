// Stand-in for the unserved Weex SDK (com.taobao.weex): marks a WXModule method that JS may call.
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {

    /** True: the method runs on the main thread. */
    boolean uiThread() default true;
}
