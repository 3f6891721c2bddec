/*
 * Tests DatesUtil against java.time. Most methods are checked in UTC+8: begin and end of days,
 * weeks from Monday, months and years, ending at 23:59:59.999; calendar-day differences; min and
 * max returning one of their arguments; shifts by days or one month; and day, time and weekday
 * fields. addHour, addDay, month days, day ranges and the shared formats are checked in the system
 * zone.
 */
package icu.zhhll.util.time;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * 多数方法按 UTC+8 读写时间，addHour、addDay、月份天数与日期区间按系统时区
 */
class DatesUtilTest {

    /**
     * Offset used to build and read most Dates here, so those expectations do not depend on the
     * machine's zone.
     */
    private static final ZoneOffset EAST_8 = ZoneOffset.of("+8");
    /**
     * End-of-day time expected from the end methods, with millisecond precision to match Date.
     */
    private static final LocalTime END = LocalTime.of(23, 59, 59, 999_000_000);

    private static Date at8(int y, int m, int d, int h, int min, int s) {
        return Date.from(LocalDateTime.of(y, m, d, h, min, s).toInstant(EAST_8));
    }

    private static Date inSystemZone(int y, int m, int d, int h) {
        return Date.from(LocalDateTime.of(y, m, d, h, 0).atZone(ZoneId.systemDefault()).toInstant());
    }

    /**
     * Checks that begin is midnight of first and end is 23:59:59.999 of last, both read back in
     * UTC+8.
     */
    private static void assertSpan(LocalDate first, Date begin, LocalDate last, Date end) {
        assertEquals(first.atStartOfDay(), begin.toInstant().atOffset(EAST_8).toLocalDateTime());
        assertEquals(last.atTime(END), end.toInstant().atOffset(EAST_8).toLocalDateTime());
    }

    @Test
    void beginAndEndOfDaysWeeksMonthsAndYears() {
        LocalDate today = LocalDate.now();
        // getDayOfWeek numbers Monday 1 through Sunday 7, so subtracting value - 1 lands on this
        // week's Monday; on a Sunday it goes back six days.
        LocalDate monday = today.minusDays(today.getDayOfWeek().getValue() - 1);
        LocalDate firstOfMonth = today.withDayOfMonth(1);
        LocalDate firstOfYear = LocalDate.of(today.getYear(), 1, 1);
        assertSpan(today, DatesUtil.getDayBegin(), today, DatesUtil.getDayEnd());
        assertSpan(today.minusDays(1), DatesUtil.getBeginDayOfYesterday(), today.minusDays(1), DatesUtil.getEndDayOfYesterDay());
        assertSpan(today.plusDays(1), DatesUtil.getBeginDayOfTomorrow(), today.plusDays(1), DatesUtil.getEndDayOfTomorrow());
        assertSpan(monday, DatesUtil.getBeginDayOfWeek(), monday.plusDays(6), DatesUtil.getEndDayOfWeek());
        assertSpan(monday.minusDays(7), DatesUtil.getBeginDayOfLastWeek(), monday.minusDays(1), DatesUtil.getEndDayOfLastWeek());
        assertSpan(firstOfMonth, DatesUtil.getBeginDayOfMonth(), firstOfMonth.plusMonths(1).minusDays(1), DatesUtil.getEndDayOfMonth());
        assertSpan(firstOfMonth.minusMonths(1), DatesUtil.getBeginDayOfLastMonth(), firstOfMonth.minusDays(1), DatesUtil.getEndDayOfLastMonth());
        assertSpan(firstOfYear, DatesUtil.getBeginDayOfYear(), firstOfYear.plusYears(1).minusDays(1), DatesUtil.getEndDayOfYear());
        // getBeginDayOfFrontYear(2) starts two years before this year's start, while
        // getEndDayOfFrontYear(1) ends on the last day of last year.
        assertSpan(firstOfYear.minusYears(2), DatesUtil.getBeginDayOfFrontYear(2), firstOfYear.minusDays(1), DatesUtil.getEndDayOfFrontYear(1));
        assertSpan(today.minusYears(1), DatesUtil.getDayOfPreviousYear(), today, DatesUtil.getDayEnd());
        assertEquals(today.getYear(), (int) DatesUtil.getNowYear());
        assertEquals(today.getMonthValue(), DatesUtil.getNowMonth());
    }

    @Test
    void dateArithmeticAndComparison() {
        Date lateNight = at8(2024, 1, 1, 23, 0, 0);
        Date earlyMorning = at8(2024, 1, 2, 1, 0, 0);
        // 23:00 and 01:00 the next day are only two hours apart but cross a date, so the result
        // counts calendar days: 1, and -1 when reversed.
        assertEquals(1, DatesUtil.getDiffDays(lateNight, earlyMorning));
        assertEquals(-1, DatesUtil.getDiffDays(earlyMorning, lateNight));
        assertSame(earlyMorning, DatesUtil.max(lateNight, earlyMorning));
        assertSame(lateNight, DatesUtil.min(earlyMorning, lateNight));
        // same equals lateNight in time but is a distinct object; on a tie max returns its first
        // argument and min its second.
        Date same = new Date(lateNight.getTime());
        assertSame(lateNight, DatesUtil.max(lateNight, same));
        assertSame(same, DatesUtil.min(lateNight, same));

        // Same time one month earlier; from 31 May there is no 31 April, so the day becomes 30.
        assertEquals(at8(2024, 7, 15, 10, 0, 0), DatesUtil.getFirstSeasonDate(at8(2024, 8, 15, 10, 0, 0)));
        assertEquals(at8(2024, 4, 30, 10, 0, 0), DatesUtil.getFirstSeasonDate(at8(2024, 5, 31, 10, 0, 0)));
        assertEquals(at8(2024, 1, 4, 23, 0, 0), DatesUtil.getNextDay(lateNight, 3));
        assertEquals(at8(2023, 12, 30, 23, 0, 0), DatesUtil.getFrontDay(lateNight, 2));

        Date january = inSystemZone(2024, 1, 15, 9);
        // Shifts are checked as exact elapsed time: 5 × 3,600,000 ms and 2 × 86,400,000 ms.
        assertEquals(january.getTime() + 5 * 3600_000L, DatesUtil.addHour(january, 5).getTime());
        assertEquals(january.getTime() - 2 * 86400_000L, DatesUtil.addDay(january, -2).getTime());
    }

    @Test
    void fieldsOfDateReadAtEast8() {
        Date tuesday = at8(2024, 3, 5, 14, 25, 36);
        assertEquals(5, DatesUtil.getDay(tuesday));
        assertEquals(14, DatesUtil.getHour(tuesday));
        assertEquals(25, DatesUtil.getMinute(tuesday));
        assertEquals(36, DatesUtil.getSecond(tuesday));
        assertEquals(2, (int) DatesUtil.getDayofweek(tuesday));
        // UTC 时间仍是 3 月 9 日周六
        Date sundayAt1 = at8(2024, 3, 10, 1, 0, 0);
        assertEquals(10, DatesUtil.getDay(sundayAt1));
        // Sunday 01:00 in UTC+8 must give 7, not Saturday's 6, so the weekday is read at UTC+8.
        assertEquals(7, (int) DatesUtil.getDayofweek(sundayAt1));
    }

    @Test
    void daysOfMonthAndRange() {
        // 2024 is a leap year, so February has 29 days; each listed day keeps the input's 12:00
        // time.
        List<Date> february = DatesUtil.getAllDaysOfMonth(inSystemZone(2024, 2, 10, 12));
        assertEquals(29, february.size());
        assertEquals(inSystemZone(2024, 2, 1, 12), february.get(0));
        assertEquals(inSystemZone(2024, 2, 29, 12), february.get(28));
        assertEquals(29, DatesUtil.getDaysOfMonth(inSystemZone(2024, 2, 10, 12)));
        // 30 April at 23:00 still counts April's 30 days, since the month comes from the input's
        // local date.
        assertEquals(30, DatesUtil.getDaysOfMonth(inSystemZone(2023, 4, 30, 23)));

        List<String> range = new ArrayList<>();
        // From 30 January 10:00 to 2 February 08:00, each date touched is listed once at midnight,
        // both ends included, even though the end time is earlier in its day.
        for (Date day : DatesUtil.getSpecifyDaysOfRange(inSystemZone(2024, 1, 30, 10), inSystemZone(2024, 2, 2, 8))) {
            range.add(DatesUtil.FORMAT_NORMAL_DATETIME.format(day));
        }
        assertEquals("[2024-01-30 00:00:00, 2024-01-31 00:00:00, 2024-02-01 00:00:00, 2024-02-02 00:00:00]", range.toString());
        assertEquals(Collections.singletonList(inSystemZone(2024, 1, 30, 0)), DatesUtil.getSpecifyDaysOfRange(inSystemZone(2024, 1, 30, 8), inSystemZone(2024, 1, 30, 20)));
        // A start after the end gives an empty list.
        assertTrue(DatesUtil.getSpecifyDaysOfRange(inSystemZone(2024, 2, 2, 8), inSystemZone(2024, 1, 30, 8)).isEmpty());
    }

    @Test
    void formatsWithReadyPatterns() {
        Date date = Date.from(LocalDateTime.of(2024, 3, 5, 14, 25, 36).atZone(ZoneId.systemDefault()).toInstant());
        String[] formatted = {DatesUtil.FORMAT_NORMAL_DATETIME.format(date), DatesUtil.FORMAT_NORMAL_DATE.format(date),
                DatesUtil.FORMAT_NORMAL_TIME.format(date), DatesUtil.FORMATDATE.format(date),
                DatesUtil.FORMAT_FILR_DATETIME.format(date), DatesUtil.FORMAT_MDY_DATE.format(date),
                DatesUtil.FORMAT_YMD_DIAGONAL_DATE.format(date), DatesUtil.FORMAT_CH_DATE.format(date),
                DatesUtil.FORMAT_CHYM_DATE.format(date), DatesUtil.FORMAT_CHYMDHM_DATE.format(date),
                DatesUtil.FORMAT_MD_DATE.format(date), DatesUtil.FORMAT_HM_DATE.format(date),
                DatesUtil.FORMAT_HH_DATE.format(date), DatesUtil.FORMAT_YMD_DATE.format(date),
                DatesUtil.FORMAT_YM_DATE.format(date)};
        assertEquals("2024-03-05 14:25:36|2024-03-05|14:25:36|20240305|2024_03_05_14_25_36|03/05/2024|2024/03/05"
                + "|2024年03月05日|2024年03月|2024年03月05日 14:25|03.05|14:25|14|2024.03.05|202403", String.join("|", formatted));
    }
}
