/**
 * Applies the jnull NonNullByDefault annotation to the whole cursors package.
 */
@NonNullByDefault
package com.io7m.jcanephora.cursors;

import com.io7m.jnull.NonNullByDefault;
