// Stand-in for Otto's com.squareup.otto.Subscribe. Otto 1.3.8 is served, but the app's SafeOttoBus uses the short
// member names of the Bus it was built with, so the whole library stands here: marks a public one-argument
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
