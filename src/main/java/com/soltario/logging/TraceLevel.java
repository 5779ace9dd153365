/*
 * Levels that LogWrapper.isEnabledFor can test a caller's Log for.
 */
package com.soltario.logging;

public enum TraceLevel {
    TRACE, DEBUG, ERROR
}
