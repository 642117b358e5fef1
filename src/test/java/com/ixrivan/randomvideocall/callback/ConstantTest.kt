/*
 * Checks that getTime renders a count of seconds as an HH:MM:SS clock reading that wraps at a day,
 * and that getStatus gives friend status codes their labels.
 */
package com.ixrivan.randomvideocall.callback

import org.junit.Assert.assertEquals
import org.junit.Test

class ConstantTest {
    @Test
    fun callDurationIsShownAsClockTimeAndWrapsAtADay() {
        // 6333 s is one hour (3600) plus 45 minutes (2700) plus 33 seconds.
        assertEquals("01:45:33", getTime(6333))
        // 86400 s is exactly 24 hours, so the clock wraps back to midnight.
        assertEquals("00:00:00", getTime(86400))
    }

    @Test
    fun friendStatusCodesHaveTheirLabels() {
        assertEquals("Friend", getStatus(4))
        assertEquals("Send", getStatus(-1))
    }
}
