// Stand-in for GTNHMixins' com.gtnewhorizon.gtnhmixins.LateMixin: marks an ILateMixinLoader to be found at run time.
package com.gtnewhorizon.gtnhmixins;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface LateMixin {
}
