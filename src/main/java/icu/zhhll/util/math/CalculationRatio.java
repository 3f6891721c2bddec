package icu.zhhll.util.math;

import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.apache.commons.lang3.StringUtils;

/**
 * @description: 统一DecimalFormat操作BigDecimal值计算
 */
public class CalculationRatio {

    /**
     * Multiplies by 100 and keeps two decimals, e.g. 0.1234 gives "12.34%".
     */
    public static final DecimalFormat df = new DecimalFormat("0.00%");

    /**
     * The '+' is a literal prefix. A negative value would also get the default '-' in front of it,
     * which is why callers use this only for values above zero.
     */
    public static final DecimalFormat sdf = new DecimalFormat("+0.00%");

    /**
     * Four decimals of ratio map exactly onto the two decimals of the percent patterns, so the
     * formatter does not round a second time.
     */
    private static final int DEFAULT_SCALE = 4;

    /**
     * DecimalFormat 非线程安全，格式化时持有该格式对象的锁
     */
    private static String format(DecimalFormat decimalFormat, BigDecimal ratio) {
        synchronized (decimalFormat) {
            return decimalFormat.format(ratio);
        }
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param retainPercent        是否保留百分比符号
     * @return 增长率
     */
    public static String dayToDayRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, boolean retainPercent) {
        return dayToDayRatioForPercentage(yesterdayCount, beforeYesterdayCount, retainPercent, DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param retainPercent        是否保留百分比符号
     * @param scale                 小数位数
     * @return 增长率
     */
    public static String dayToDayRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, boolean retainPercent, int scale) {
        String ratio = dayToDayRatioForPercentage(yesterdayCount, beforeYesterdayCount, scale);
        // Removing '%' leaves the number in percent units, e.g. "20.00". "--" passes through
        // unchanged.
        if (!retainPercent && ratio.contains("%")) {
            return StringUtils.remove(ratio, "%");
        }
        return ratio;
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @return 增长率
     */
    public static String dayToDayRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount) {
        return dayToDayRatioForPercentage(yesterdayCount, beforeYesterdayCount, DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param scale                 保留的小数位数
     * @return 增长率
     */
    public static String dayToDayRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, int scale) {
        // A zero on either side gives "--", even where the change would be a clear -100%. A null
        // argument throws NullPointerException here.
        if (yesterdayCount.compareTo(BigDecimal.ZERO) == 0 || beforeYesterdayCount.compareTo(BigDecimal.ZERO) == 0) {
            return "--";
        }
        // Example: 120 against 100 gives 1.2000 - 1 = 0.2000, shown as "20.00%".
        BigDecimal ratio = dayToDayRatio(yesterdayCount, beforeYesterdayCount, scale);

        return format(df, ratio);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param retainPercent        是否保留百分比符号
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, boolean retainPercent) {
        return dayToDaySymbolRatioForPercentage(yesterdayCount, beforeYesterdayCount, retainPercent, DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param retainPercent        是否保留百分比符号
     * @param scale                 小数位数
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, boolean retainPercent, int scale) {
        String ratio = dayToDaySymbolRatioForPercentage(yesterdayCount, beforeYesterdayCount, scale);
        if (!retainPercent && ratio.contains("%")) {
            return StringUtils.remove(ratio, "%");
        }
        return ratio;
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount) {
        return dayToDaySymbolRatioForPercentage(yesterdayCount, beforeYesterdayCount, DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param scale                 保留的小数位数
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, int scale) {
        if (yesterdayCount.compareTo(BigDecimal.ZERO) == 0 || beforeYesterdayCount.compareTo(BigDecimal.ZERO) == 0) {
            return "--";
        }
        BigDecimal ratio = dayToDayRatio(yesterdayCount, beforeYesterdayCount, scale);
        // Only values strictly above zero get '+'. Zero prints "0.00%" and negatives print with
        // '-'.
        if (ratio.compareTo(BigDecimal.ZERO) > 0) {
            return format(sdf, ratio);
        }

        return format(df, ratio);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(int yesterdayCount, int beforeYesterdayCount) {
        // int and long values convert to BigDecimal without loss, so these overloads give the same
        // results as the BigDecimal ones.
        return dayToDaySymbolRatioForPercentage(BigDecimal.valueOf(yesterdayCount), BigDecimal.valueOf(beforeYesterdayCount), DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param scale                 保留的小数位数
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(int yesterdayCount, int beforeYesterdayCount, int scale) {
        return dayToDaySymbolRatioForPercentage(BigDecimal.valueOf(yesterdayCount), BigDecimal.valueOf(beforeYesterdayCount), scale);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(long yesterdayCount, long beforeYesterdayCount) {
        return dayToDaySymbolRatioForPercentage(BigDecimal.valueOf(yesterdayCount), BigDecimal.valueOf(beforeYesterdayCount), DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得百分比
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param scale                 保留的小数位数
     * @return 增长率
     */
    public static String dayToDaySymbolRatioForPercentage(long yesterdayCount, long beforeYesterdayCount, int scale) {
        return dayToDaySymbolRatioForPercentage(BigDecimal.valueOf(yesterdayCount), BigDecimal.valueOf(beforeYesterdayCount), scale);
    }

    /**
     * 计算两天的值得比率
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @return 值得比率
     */
    public static BigDecimal dayToDayRatio(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount) {
        return dayToDayRatio(yesterdayCount, beforeYesterdayCount, DEFAULT_SCALE);
    }

    /**
     * 计算两天的值得比率
     *
     * @param yesterdayCount     前一天
     * @param beforeYesterdayCount 前两天
     * @param scale                 保留的小数位数
     * @return 值得比率
     */
    public static BigDecimal dayToDayRatio(BigDecimal yesterdayCount, BigDecimal beforeYesterdayCount, int scale) {
        // A zero on either side returns 0, the same result as two equal counts.
        if (yesterdayCount.compareTo(BigDecimal.ZERO) == 0 || beforeYesterdayCount.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        // Rounding happens at the division, before subtracting 1, and the result keeps that scale.
        // Example: 1 against 3 gives 0.3333 - 1 = -0.6667.
        return yesterdayCount.divide(beforeYesterdayCount, scale, BigDecimal.ROUND_HALF_UP).subtract(BigDecimal.ONE);
    }

    /**
     * 获取比例
     *
     * @param dividend      被除数
     * @param divisor       除数
     * @param retainPercent 是否保留百分比符号
     * @return 比例
     */
    public static String getRatioForPercentage(BigDecimal dividend, BigDecimal divisor, boolean retainPercent) {
        String ratio = getRatioForPercentage(dividend, divisor);
        if (!retainPercent && ratio.contains("%")) {
            return StringUtils.remove(ratio, "%");
        }
        return ratio;
    }

    /**
     * 获取比例
     *
     * @param dividend      被除数
     * @param divisor       除数
     * @param retainPercent 是否保留百分比符号
     * @return 比例
     */
    public static String getRatioForPercentage(int dividend, int divisor, boolean retainPercent) {
        // This resolves to the (int, int) overload, which widens the values exactly into
        // BigDecimal.
        String ratio = getRatioForPercentage(dividend, divisor);
        if (!retainPercent && ratio.contains("%")) {
            return StringUtils.remove(ratio, "%");
        }
        return ratio;
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比例
     */
    public static String getRatioForPercentage(BigDecimal dividend, BigDecimal divisor) {
        return getRatioForPercentage(dividend, divisor, DEFAULT_SCALE);
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale     保留的小数位数
     * @return 比例
     */
    public static String getRatioForPercentage(BigDecimal dividend, BigDecimal divisor, int scale) {
        // Only the divisor is checked, so a zero dividend formats as "0.00%".
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return "--";
        }
        BigDecimal ratio = getRatio(dividend, divisor, scale);
        return format(df, ratio);
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比例
     */
    public static String getRatioForPercentage(long dividend, long divisor) {
        return getRatioForPercentage(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor));
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比例
     */
    public static String getRatioForPercentage(int dividend, int divisor) {
        return getRatioForPercentage(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor));
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比例
     */
    public static String getSymbolRatioForPercentage(BigDecimal dividend, BigDecimal divisor) {
        return getSymbolRatioForPercentage(dividend, divisor, DEFAULT_SCALE);
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale     保留的小数位数
     * @return 比例
     */
    public static String getSymbolRatioForPercentage(BigDecimal dividend, BigDecimal divisor, int scale) {
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return "--";
        }
        BigDecimal ratio = getRatio(dividend, divisor, scale);
        if (ratio.compareTo(BigDecimal.ZERO) > 0) {
            return format(sdf, ratio);
        }
        return format(df, ratio);
    }

    /**
     * 获取比例
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比例
     */
    public static String getSymbolRatioForPercentage(int dividend, int divisor) {
        return getSymbolRatioForPercentage(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor));
    }

    /**
     * 获取比率
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比率
     */
    public static BigDecimal getRatio(BigDecimal dividend, BigDecimal divisor) {
        return getRatio(dividend, divisor, DEFAULT_SCALE);
    }

    /**
     * 获取比率
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    保留的小数位数
     * @return 比率
     */
    public static BigDecimal getRatio(BigDecimal dividend, BigDecimal divisor, int scale) {
        // A zero divisor returns 0 instead of letting divide throw ArithmeticException.
        if (divisor.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO;
        }
        // Example: 1 / 3 at scale 4 gives 0.3333, which df shows as "33.33%".
        return dividend.divide(divisor, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取比率
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @return 比率
     */
    public static BigDecimal getRatio(long dividend, long divisor) {
        return getRatio(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor), DEFAULT_SCALE);
    }

    /**
     * 获取比率
     *
     * @param dividend 被除数
     * @param divisor  除数
     * @param scale    保留的小数位数
     * @return 比率
     */
    public static BigDecimal getRatio(long dividend, long divisor, int scale) {
        return getRatio(BigDecimal.valueOf(dividend), BigDecimal.valueOf(divisor), scale);
    }

    /**
     * 获取带符号的比例
     *
     * @param dividend      被除数
     * @param divisor       除数
     * @param retainPercent 是否保留百分比符号
     * @return 比例
     */
    public static String getSymbolRatioForPercentage(BigDecimal dividend, BigDecimal divisor, boolean retainPercent) {
        // With retainPercent false the '+' stays, e.g. "+20.00".
        String ratio = getSymbolRatioForPercentage(dividend, divisor);
        if (!retainPercent && ratio.contains("%")) {
            return StringUtils.remove(ratio, "%");
        }
        return ratio;
    }


}
