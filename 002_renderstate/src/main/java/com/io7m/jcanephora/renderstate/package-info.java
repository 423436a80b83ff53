/**
 * Applies the jnull NonNullByDefault annotation to the whole renderstate package.
 */
@NonNullByDefault
package com.io7m.jcanephora.renderstate;

import com.io7m.jnull.NonNullByDefault;
