/*
 * Tests CalculationRatio on BigDecimal, int and long inputs: dayToDay methods give (current -
 * previous) / previous, getRatio methods give dividend / divisor, by default at scale 4 or at a
 * given scale. Percentage forms multiply by 100 and show two decimals, with or without a percent
 * sign, and Symbol forms add a plus sign to positive results.
 */
package icu.zhhll.util.math;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class CalculationRatioTest {

    private static final BigDecimal B0 = BigDecimal.ZERO;
    private static final BigDecimal B1 = BigDecimal.ONE;
    private static final BigDecimal B3 = BigDecimal.valueOf(3);
    private static final BigDecimal B80 = BigDecimal.valueOf(80);
    private static final BigDecimal B100 = BigDecimal.valueOf(100);
    private static final BigDecimal B120 = BigDecimal.valueOf(120);

    @Test
    void dayToDayGrowthRate() {
        // (120 - 100) / 100 = 0.2, kept at the default scale 4 as 0.2000; BigDecimal.equals also
        // compares scale, so 0.2 would not match.
        assertEquals(new BigDecimal("0.2000"), CalculationRatio.dayToDayRatio(B120, B100));
        // (1 - 3) / 3 = -0.666..., rounded at scale 2 to -0.67.
        assertEquals(new BigDecimal("-0.67"), CalculationRatio.dayToDayRatio(B1, B3, 2));
        assertEquals("20.00%", CalculationRatio.dayToDayRatioForPercentage(B120, B100));
        // The scale applies before the multiplication by 100, so scale 2 gives -0.67 and then
        // -67.00% instead of -66.67%.
        assertEquals("-67.00%", CalculationRatio.dayToDayRatioForPercentage(B1, B3, 2));
        assertEquals("-20.00", CalculationRatio.dayToDayRatioForPercentage(B80, B100, false));
        // At scale 4 the ratio is -0.6667, shown as -66.67; false drops the percent sign.
        assertEquals("-66.67", CalculationRatio.dayToDayRatioForPercentage(B1, B3, false, 4));
        assertEquals("+20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(B120, B100));
        assertEquals("-20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(B80, B100, 4));
        assertEquals("+20.00", CalculationRatio.dayToDaySymbolRatioForPercentage(B120, B100, false));
        assertEquals("+20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(B120, B100, true, 4));
        assertEquals("+20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(120, 100));
        assertEquals("-67.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(1, 3, 2));
        assertEquals("+20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(120L, 100L));
        assertEquals("-20.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(80L, 100L, 4));
    }

    @Test
    void dayToDayZeroAndSignRules() {
        // A current value of zero yields 0 instead of (0 - 100) / 100 = -1.
        assertEquals(B0, CalculationRatio.dayToDayRatio(B0, B100));
        // A zero previous value cannot be divided by, and the text forms show -- for it and also
        // for a zero current value.
        assertEquals("--", CalculationRatio.dayToDayRatioForPercentage(B100, B0));
        assertEquals("--", CalculationRatio.dayToDayRatioForPercentage(B0, B100, false));
        assertEquals("--", CalculationRatio.dayToDaySymbolRatioForPercentage(0, 100));
        // Equal values give zero growth, shown without a plus sign, so the sign is added only to
        // positive results.
        assertEquals("0.00%", CalculationRatio.dayToDaySymbolRatioForPercentage(100, 100));
    }

    @Test
    void shareOfDividendInDivisor() {
        assertEquals(new BigDecimal("0.3333"), CalculationRatio.getRatio(B1, B3));
        assertEquals(new BigDecimal("0.33"), CalculationRatio.getRatio(B1, B3, 2));
        assertEquals(new BigDecimal("1.2000"), CalculationRatio.getRatio(120L, 100L));
        assertEquals(new BigDecimal("0.8"), CalculationRatio.getRatio(80L, 100L, 1));
        assertEquals("33.33%", CalculationRatio.getRatioForPercentage(B1, B3));
        // 1 / 3 at scale 2 is 0.33, so the percentage becomes 33.00% instead of 33.33%.
        assertEquals("33.00%", CalculationRatio.getRatioForPercentage(B1, B3, 2));
        assertEquals("120.00", CalculationRatio.getRatioForPercentage(B120, B100, false));
        assertEquals("80.00", CalculationRatio.getRatioForPercentage(80, 100, false));
        assertEquals("80.00%", CalculationRatio.getRatioForPercentage(80L, 100L));
        assertEquals("33.33%", CalculationRatio.getRatioForPercentage(1, 3));
        assertEquals("+33.33%", CalculationRatio.getSymbolRatioForPercentage(B1, B3));
        assertEquals("+33.00%", CalculationRatio.getSymbolRatioForPercentage(B1, B3, 2));
        assertEquals("+80.00%", CalculationRatio.getSymbolRatioForPercentage(80, 100));
        assertEquals("+120.00", CalculationRatio.getSymbolRatioForPercentage(B120, B100, false));
    }

    @Test
    void shareZeroAndSignRules() {
        // A zero divisor gives 0 instead of throwing ArithmeticException.
        assertEquals(B0, CalculationRatio.getRatio(B1, B0));
        assertEquals("--", CalculationRatio.getRatioForPercentage(B1, B0));
        assertEquals("--", CalculationRatio.getSymbolRatioForPercentage(1, 0));
        // Unlike dayToDay, a zero dividend is a real result here and shows as 0.00%, not --.
        assertEquals("0.00%", CalculationRatio.getRatioForPercentage(0, 100));
        assertEquals("0.00%", CalculationRatio.getSymbolRatioForPercentage(0, 100));
        assertEquals("-50.00%", CalculationRatio.getSymbolRatioForPercentage(-1, 2));
    }
}
