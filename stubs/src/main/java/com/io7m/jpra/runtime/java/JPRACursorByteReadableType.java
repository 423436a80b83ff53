// Stand-in for the jpra runtime library: only the member that the cursors call.
package com.io7m.jpra.runtime.java;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A cursor over a buffer. Its current byte offset can be read, and moved with set, through the
 * returned AtomicLong, so a caller can make one as a lambda over an AtomicLong.
 */
@FunctionalInterface
public interface JPRACursorByteReadableType
{
  /**
   * @return The cursor's current byte offset
   */
  AtomicLong getByteOffsetObservable();
}
