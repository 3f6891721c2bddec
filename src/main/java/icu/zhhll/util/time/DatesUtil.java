/*
 * Static helpers that turn "now" or a given Date into day, week, month, quarter and year
 * boundaries and pull calendar fields out of a Date. Most methods read today's date from
 * LocalDate.now() and turn the local result back into a Date at a fixed UTC+8 offset. addHour,
 * addDay, getAllDaysOfMonth, getDaysOfMonth and getSpecifyDaysOfRange use the JVM default zone
 * instead. The only shared state is the immutable formatter constants, and only
 * getSpecifyDaysOfRange uses one of them here.
 */
package icu.zhhll.util.time;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.time.FastDateFormat;

/**
 * 时间工具类
 *
 */
@SuppressWarnings("ALL")
public class DatesUtil {
    /**
     * FastDateFormat instances are thread-safe, so these constants can be shared by every caller
     * without copying.
     */
    public static final FastDateFormat FORMAT_NORMAL_DATETIME = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss");
    public static final FastDateFormat FORMAT_NORMAL_DATE = FastDateFormat.getInstance("yyyy-MM-dd");
    public static final FastDateFormat FORMAT_NORMAL_TIME = FastDateFormat.getInstance("HH:mm:ss");
    public static final FastDateFormat FORMATDATE = FastDateFormat.getInstance("yyyyMMdd");
    public static final FastDateFormat FORMAT_FILR_DATETIME = FastDateFormat.getInstance("yyyy_MM_dd_HH_mm_ss");
    public static final FastDateFormat FORMAT_MDY_DATE = FastDateFormat.getInstance("MM/dd/yyyy");
    public static final FastDateFormat FORMAT_YMD_DIAGONAL_DATE = FastDateFormat.getInstance("yyyy/MM/dd");
    public static final FastDateFormat FORMAT_CH_DATE = FastDateFormat.getInstance("yyyy年MM月dd日");
    public static final FastDateFormat FORMAT_CHYM_DATE = FastDateFormat.getInstance("yyyy年MM月");
    public static final FastDateFormat FORMAT_CHYMDHM_DATE = FastDateFormat.getInstance("yyyy年MM月dd日 HH:mm");
    public static final FastDateFormat   FORMAT_MD_DATE= FastDateFormat.getInstance("MM.dd");
    public static final FastDateFormat   FORMAT_HM_DATE= FastDateFormat.getInstance("HH:mm");
    public static final FastDateFormat   FORMAT_HH_DATE= FastDateFormat.getInstance("HH");
    public static final FastDateFormat   FORMAT_YMD_DATE= FastDateFormat.getInstance("yyyy.MM.dd");
    public static final FastDateFormat   FORMAT_YM_DATE= FastDateFormat.getInstance("yyyyMM");


    /**
     * 返回当前天的开始时间
     * @return
     */
    public static Date getDayBegin() {
        // LocalTime.MIN is 00:00, so the result is midnight at the start of today, read at UTC+8.
        LocalDateTime todayBegin = LocalDateTime.of(LocalDate.now(), LocalTime.MIN);
        return Date.from(todayBegin.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回当前天的结束时间
     * @return
     */
    public static Date getDayEnd() {
        // LocalTime.MAX is 23:59:59.999999999; Date keeps only milliseconds, so the result is
        // 23:59:59.999.
        LocalDateTime todayEnd = LocalDateTime.of(LocalDate.now(), LocalTime.MAX);
        return Date.from(todayEnd.toInstant(ZoneOffset.of("+8")));

    }

    /**
     * 返回昨天的开始时间
     * @return
     */
    public static Date getBeginDayOfYesterday() {
        LocalDateTime beginDayOfYesterday = LocalDateTime.of(LocalDate.now().plusDays(-1), LocalTime.MIN);
        return Date.from(beginDayOfYesterday.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回昨天的结束时间
     * @return
     */
    public static Date getEndDayOfYesterDay() {
        LocalDateTime endDayOfYesterday = LocalDateTime.of(LocalDate.now().plusDays(-1), LocalTime.MAX);
        return Date.from(endDayOfYesterday.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回明天的开始时间
     * @return
     */
    public static Date getBeginDayOfTomorrow() {
        LocalDateTime beginDayOfTomorrow = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.MIN);
        return Date.from(beginDayOfTomorrow.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回明天的结束时间
     * @return
     */
    public static Date getEndDayOfTomorrow() {
        LocalDateTime endDayOfTomorrow = LocalDateTime.of(LocalDate.now().plusDays(1), LocalTime.MAX);
        return Date.from(endDayOfTomorrow.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回本周的开始时间
     * @return
     */
    public static Date getBeginDayOfWeek() {
        // with(MONDAY) stays inside the Monday-to-Sunday week that holds today, so on a Sunday it
        // moves back six days rather than forward one.
        LocalDateTime beginDayOfWeek = LocalDateTime.of(LocalDate.now().with(DayOfWeek.MONDAY), LocalTime.MIN);
        return Date.from(beginDayOfWeek.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回本周的结束时间
     * @return
     */
    public static Date getEndDayOfWeek() {
        // With the same Monday-based week, on a Monday this moves forward six days to that week's
        // Sunday.
        LocalDateTime endDayOfWeek = LocalDateTime.of(LocalDate.now().with(DayOfWeek.SUNDAY), LocalTime.MAX);
        return Date.from(endDayOfWeek.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回上周的开始时间
     * @return
     */
    public static Date getBeginDayOfLastWeek() {
        // Finds this week's Monday first and then steps back seven days, so the result is never
        // inside the current week.
        LocalDateTime beginDayOfLastWeek = LocalDateTime.of(LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(-1), LocalTime.MIN);
        return Date.from(beginDayOfLastWeek.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回上周的结束时间
     * @return
     */
    public static Date getEndDayOfLastWeek() {
        // The Sunday just before this week's Monday.
        LocalDateTime endDayOfLastWeek = LocalDateTime.of(LocalDate.now().with(DayOfWeek.SUNDAY).plusWeeks(-1), LocalTime.MAX);
        return Date.from(endDayOfLastWeek.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回本月的开始时间
     * @return
     */
    public static Date getBeginDayOfMonth() {
        // Midnight of day 1 of the current month.
        LocalDateTime beginDayOfMonth = LocalDateTime.of(LocalDate.now().with(TemporalAdjusters.firstDayOfMonth()), LocalTime.MIN);
        return Date.from(beginDayOfMonth.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回本月的结束时间
     * @return
     */
    public static Date getEndDayOfMonth() {
        // lastDayOfMonth accounts for month length and leap years, so in a leap-year February the
        // result is the 29th at 23:59:59.999.
        LocalDateTime endDayOfMonth = LocalDateTime.of(LocalDate.now().with(TemporalAdjusters.lastDayOfMonth()), LocalTime.MAX);
        return Date.from(endDayOfMonth.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回上月的开始时间
     * @return
     */
    public static Date getBeginDayOfLastMonth() {
        // plusMonths(-1) may clamp the day (a 31st goes to the 30th of a shorter month), but
        // firstDayOfMonth then resets it to day 1, so clamping has no effect.
        LocalDateTime beginDayOfLastMonth = LocalDateTime.of(LocalDate.now().plusMonths(-1).with(TemporalAdjusters.firstDayOfMonth()), LocalTime.MIN);
        return Date.from(beginDayOfLastMonth.toInstant(ZoneOffset.of("+8")));
    }
    /**
     * 返回上月的结束时间
     * @return
     */
    public static Date getEndDayOfLastMonth() {
        // Any clamped day from plusMonths(-1) is overwritten by lastDayOfMonth, giving the true
        // last day of the previous month.
        LocalDateTime endDayOfLastMonth = LocalDateTime.of(LocalDate.now().plusMonths(-1).with(TemporalAdjusters.lastDayOfMonth()), LocalTime.MAX);
        return Date.from(endDayOfLastMonth.toInstant(ZoneOffset.of("+8")));
    }
    /**
     * 返回今年的第一天
     * @return
     */
    public static Date getBeginDayOfYear() {
        LocalDateTime beginDayOfYear = LocalDateTime.of(LocalDate.now().with(TemporalAdjusters.firstDayOfYear()), LocalTime.MIN);
        return Date.from(beginDayOfYear.toInstant(ZoneOffset.of("+8")));
    }
    /**
     * 返回去年今日
     * @return
     */
    public static Date getDayOfPreviousYear() {
        // plusYears(-1) keeps month and day, but on a 29 February the day is clamped to the 28th.
        // The time is midnight.
        LocalDateTime dayOfPreviousYear = LocalDateTime.of(LocalDate.now().plusYears(-1), LocalTime.MIN);
        return Date.from(dayOfPreviousYear.toInstant(ZoneOffset.of("+8")));
    }
    /**
     * 返回前几年的第一天
     * @return
     */
    public static Date getBeginDayOfFrontYear(int before) {
        // before = 0 gives this year's 1 January, and a negative value moves into later years.
        LocalDateTime beginDayOfFrontYear = LocalDateTime.of(LocalDate.now().plusYears(-before).with(TemporalAdjusters.firstDayOfYear()), LocalTime.MIN);
        return Date.from(beginDayOfFrontYear.toInstant(ZoneOffset.of("+8")));
    }
    /**
     *返回今年的最后一天
     * @return
     */
    public static Date getEndDayOfYear(){
        LocalDateTime endDayOfYear = LocalDateTime.of(LocalDate.now().with(TemporalAdjusters.lastDayOfYear()), LocalTime.MAX);
        return Date.from(endDayOfYear.toInstant(ZoneOffset.of("+8")));
    }
    /**
     *返回前几年的最后一天
     * @return
     */
    public static Date getEndDayOfFrontYear(int before){
        // Same year arithmetic as getBeginDayOfFrontYear, ending at 31 December 23:59:59.999.
        LocalDateTime endDayOfFrontYear = LocalDateTime.of(LocalDate.now().plusYears(-before).with(TemporalAdjusters.lastDayOfYear()), LocalTime.MAX);
        return Date.from(endDayOfFrontYear.toInstant(ZoneOffset.of("+8")));
    }
    /**
     * 获取当前年
     * @return
     */
    public static Integer getNowYear(){
        return LocalDate.now().getYear();
    }

    /**
     * 获取当前月取值1-12
     */
    public static int getNowMonth(){
        return LocalDate.now().getMonthValue();
    }

    /**
     * 获取2个时间之间相差天数
     * @param beginDate 开始时间
     * @param endDate 结束时间
     * @return
     */
    public static long getDiffDays(Date beginDate,Date endDate){
        // Both instants are cut down to calendar dates at UTC+8 before comparing, so 23:59 on one
        // day to 00:01 on the next counts as 1. The result is negative when endDate is earlier.
        LocalDate begin = beginDate.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate();
        LocalDate end = endDate.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate();
        return begin.until(end, ChronoUnit.DAYS);
    }

    /**
     *
     * @param beginDate
     * @param endDate
     * @return 返回最大的时间(即后面的时间)
     */
    public static Date max(Date beginDate,Date endDate){
        // When the two Dates are equal, before() is false and beginDate is returned.
        return beginDate.before(endDate)?endDate:beginDate;
    }
    /**
     * @param beginDate
     * @param endDate
     * @return 返回最小的时间(即前面的时间)
     */
    public static Date min(Date beginDate,Date endDate){
        // When the two Dates are equal, before() is false and endDate is returned.
        return beginDate.before(endDate)?beginDate:endDate;
    }

    /**
     * 返回季度的第一个月
     * @param date
     * @return
     */
    public static Date getFirstSeasonDate(Date date) {
        LocalDateTime start = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime();
        // Maps month 1..12 to quarter 1..4. For example, month 8 gives (8-1)/3+1 = 3.
        int season = (start.getMonthValue() - 1) / 3 + 1;
        // Quarter 3 gives (3-1)*3+1 = 7. withMonth keeps the day and time, clamping the day if
        // needed: the 31st of May becomes the 30th of April, not the 1st.
        start=start.withMonth((season-1)*3+1);
        System.out.println(season);
        System.out.println(start);
        return Date.from(start.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回下一天
     * @param date
     * @param i 几天后
     * @return
     */
    public static Date getNextDay(Date date,int i) {
        // At a fixed offset a day is always 24 hours, so adding i days shifts the instant by
        // exactly i*24 hours. A negative i moves backwards.
        LocalDateTime nextDay = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().plusDays(i);
        return Date.from(nextDay.toInstant(ZoneOffset.of("+8")));
    }

    /**
     * 返回几天前是时间
     * @param date
     * @param i 几天前
     * @return
     */
    public static Date getFrontDay(Date date,int i) {
        // Adds -i days, so a negative i moves forward in time.
        LocalDateTime frontDay = date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().plusDays(-i);
        return Date.from(frontDay.toInstant(ZoneOffset.of("+8")));
    }
    //获取天
    public static int getDay(Date date) {
        // All field getters below read the Date at UTC+8, so their values can differ from the
        // JVM's local view of the same instant.
        return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate().getDayOfMonth();
    }
    //获取小时
    public static int getHour(Date date) {
        return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getHour();
    }
    //获取分钟
    public static int getMinute(Date date) {
        return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getMinute();
    }
    //获取秒
    public static int getSecond(Date date) {
        return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDateTime().getSecond();
    }
    //获取当前日期为周几(1-7),1为周一...7为周日
    public static Integer getDayofweek(Date date) {
        // ISO numbering: Monday is 1 and Sunday is 7.
        return date.toInstant().atOffset(ZoneOffset.of("+8")).toLocalDate().getDayOfWeek().getValue();
    }

    /**
     * 时间加减
     * @param date
     * @param hour
     * @return
     */
    public static Date addHour(Date date, int hour) {
        // Adds hours to the local wall-clock time in the default zone and then resolves it again
        // with atZone. Across a daylight-saving change the elapsed time can differ from the
        // requested hours, and a time that falls in a gap is shifted forward.
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDateTime dateTime = LocalDateTime.ofInstant(date.toInstant(), zoneId);
        dateTime = dateTime.plusHours(hour);
        ZonedDateTime zonedDateTime = dateTime.atZone(zoneId);
        return Date.from(zonedDateTime.toInstant());
    }

    /**
     * 时间加减
     * @param date
     * @param day
     * @return
     */
    public static Date addDay(Date date, int day) {
        // Adding days on local time keeps the wall-clock time across daylight-saving changes, so a
        // day here is not always 24 hours.
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDateTime dateTime = LocalDateTime.ofInstant(date.toInstant(), zoneId);
        dateTime = dateTime.plusDays(day);
        ZonedDateTime zonedDateTime = dateTime.atZone(zoneId);
        return Date.from(zonedDateTime.toInstant());
    }


    /**
     * 获取月份的所有天
     */
    public static List<Date> getAllDaysOfMonth(Date month){
        // One Date per day of the input's month, in the default zone, each keeping the input's
        // time of day.
        List<Date> rs = new ArrayList<>();
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDateTime dateTime = LocalDateTime.ofInstant(month.toInstant(), zoneId);
        int lengthOfMonth = dateTime.toLocalDate().lengthOfMonth();

        // Runs i from 1 through lengthOfMonth inclusive. A leap-year February gives 29 entries.
        for(int i = 1; i < lengthOfMonth+1; i++){
            LocalDateTime localDateTime = dateTime.withDayOfMonth(i);
            ZonedDateTime zonedDateTime = localDateTime.atZone(zoneId);
            rs.add(Date.from(zonedDateTime.toInstant()));
        }
        return rs;
    }

    /**
     * 获取月份的天数
     */
    public static int getDaysOfMonth(Date month){
        ZoneId zoneId = ZoneId.systemDefault();
        LocalDateTime dateTime = LocalDateTime.ofInstant(month.toInstant(), zoneId);
        // Month length comes from the input read in the default zone, so an instant near midnight
        // can fall in a different month than it does at UTC+8.
        return dateTime.toLocalDate().lengthOfMonth();
    }


    /**
     * 获取指定日期区间范围内（包含头尾时间）的日期数组集合,开始时间必须小于结束时间
     * @param begin 开始时间
     * @param end   结束时间
     * @return
     */
    public static List<Date> getSpecifyDaysOfRange(Date begin, Date end) {
        List<Date> rs = new ArrayList<>();
        // Formatting with the yyyyMMdd pattern and parsing it back drops the time of day, keeping
        // only the calendar date in the default zone.
        LocalDate startDate = LocalDate.parse(FORMATDATE.format(begin), DateTimeFormatter.ofPattern(FORMATDATE.getPattern()));
        LocalDate endDate = LocalDate.parse(FORMATDATE.format(end), DateTimeFormatter.ofPattern(FORMATDATE.getPattern()));
        ZoneId zoneId = ZoneId.systemDefault();
        // An end date earlier than the start date gives an empty list. The same date on both sides
        // gives that one day.
        if(!endDate.isBefore(startDate)) {
            // Inclusive on both ends. For example, the 3rd to the 5th gives three entries.
            for (LocalDate curDate = startDate; !curDate.isAfter(endDate); curDate = curDate.plusDays(1)) {
                // Each entry is midnight of its day, so the times of day of the begin and end
                // arguments are not carried over.
                LocalDateTime localDateTime = curDate.atStartOfDay();
                ZonedDateTime zonedDateTime = localDateTime.atZone(zoneId);
                rs.add(Date.from(zonedDateTime.toInstant()));
            }
        }
        return rs;
    }
}
