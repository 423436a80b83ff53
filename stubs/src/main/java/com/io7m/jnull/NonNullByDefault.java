// Stand-in for the jnull library: the annotation that the package-info files use.
package com.io7m.jnull;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a package whose parameters and results are non-null unless marked otherwise.
 */
@Target(ElementType.PACKAGE)
public @interface NonNullByDefault
{

}
