// Stand-in for the ihsanbal LoggingInterceptor's Level (com.ihsanbal.logging.Level).
package com.ihsanbal.logging;

public enum Level { NONE, BASIC, HEADERS, BODY }
