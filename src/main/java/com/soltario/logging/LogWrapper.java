/*
 * Static facade over commons-logging that finds the Log of the calling class by walking the stack,
 * so callers need no logger field. The message methods always use the direct caller, while
 * isEnabledFor lets a helper ask about a class further up the stack.
 */
package com.soltario.logging;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Static logging through commons-logging, under the name of the class that calls it.
 */
public final class LogWrapper {

    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    public static void debug(String message) {
        logOf(0).debug(message);
    }

    public static void trace(String message) {
        logOf(0).trace(message);
    }

    public static void error(String message, Exception e) {
        logOf(0).error(message, e);
    }

    /** depth counts frames above the caller: 0 is the caller itself */
    public static boolean isEnabledFor(int depth, TraceLevel level) {
        Log log = logOf(depth);
        switch (level) {
            case TRACE:
                return log.isTraceEnabled();
            case DEBUG:
                return log.isDebugEnabled();
            // ERROR lands here, and a null level throws NullPointerException at the switch.
            default:
                return log.isErrorEnabled();
        }
    }

    // frame 0 is this method, frame 1 the public method, frame 2 its caller
    private static Log logOf(int depth) {
        // With depth 1, three frames are skipped and the caller's caller names the Log; a depth
        // beyond the stack leaves the Optional empty, and get then throws NoSuchElementException.
        return LogFactory.getLog(WALKER.walk(frames -> frames.skip(2 + depth).findFirst()).get().getDeclaringClass());
    }
}
