package icu.zhhll.util.ratelimiter;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class SimpleRateLimiterTest {

    @Test
    void takesOneTokenACallAndRefillsEachSecond() throws InterruptedException {
        SimpleRateLimiter limiter = new SimpleRateLimiter(2, 1);
        assertTrue(limiter.execute());
        assertTrue(limiter.execute());
        assertFalse(limiter.execute());
        Thread.sleep(1500);
        assertTrue(limiter.execute());
    }
}
