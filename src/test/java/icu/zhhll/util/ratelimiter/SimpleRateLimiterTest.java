/*
 * Tests SimpleRateLimiter(2, 1): two calls pass, the third is refused, and after 1.5 seconds a
 * call passes again; any thread the constructor starts must be a daemon.
 */
package icu.zhhll.util.ratelimiter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

class SimpleRateLimiterTest {

    @Test
    void takesOneTokenACallAndRefillsEachSecond() throws InterruptedException {
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        SimpleRateLimiter limiter = new SimpleRateLimiter(2, 1);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            assertTrue(before.contains(thread) || thread.isDaemon(), "the refill thread must not keep the JVM alive");
        }
        assertTrue(limiter.execute());
        assertTrue(limiter.execute());
        assertFalse(limiter.execute());
        // 1500 ms leaves room for at least one refill after the tokens ran out.
        Thread.sleep(1500);
        assertTrue(limiter.execute());
    }
}
