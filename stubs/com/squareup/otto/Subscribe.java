// Stand-in for Otto's com.squareup.otto.Subscribe (Otto is not served): marks a public one-argument
// method that the Bus calls with every posted event of its parameter type.
package com.squareup.otto;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
}
