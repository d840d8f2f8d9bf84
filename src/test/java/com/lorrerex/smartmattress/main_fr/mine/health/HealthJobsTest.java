/*
 * Tests the Health tab and the day, week and month sleep-report screens against report data that
 * each test writes itself. `serve` merges the test's reports into a copy of
 * stubs/stubserver/data.json and points the stubserver.data property at that copy. `tearDown`
 * clears the property, so the next test starts from the plain data file. Each test logs in, opens
 * a screen, waits for the async load with TestSupport.waitFor, then reads texts and chart entries
 * through the small helpers at the bottom. It also steps back through earlier days, weeks or
 * months with the back arrow.
 */
package com.lorrerex.smartmattress.main_fr.mine.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.DataSet;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;
import com.lorrerex.TestSupport;
import com.lorrerex.gq.baselibrary.http.basebean.BaseResultBean;
import com.lorrerex.gq.baselibrary.http.HttpManager;
import com.lorrerex.gq.baselibrary.http.callback.JsonCallBack;
import com.lorrerex.gq.baselibrary.utils.UserUtils;
import com.lorrerex.smartmattress.R;
import com.lorrerex.smartmattress.main.MainActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.dayreport.HealthDayReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.monthreport.HealthMonthReportActivity;
import com.lorrerex.smartmattress.main_fr.mine.health.weekreport.HealthWeekReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The Health tab and the day, week and month sleep reports, against the
 * server stand-in serving report data written by each test.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthJobsTest {

    /**
     * One hour in milliseconds; every timestamp and date offset in the tests is built from it.
     */
    private static final long HOUR = 3600_000L;

    @After
    public void tearDown() {
        // Without this, the next test would read the reports served by the last one.
        System.clearProperty("stubserver.data");
    }

    @Test
    public void healthTabSwitchesReportsAndMineOpensThem() throws Exception {
        serve("{day:{'" + day(0) + "':{report:{colligationScore:82}}}}");
        // The login number is shifted by System.nanoTime() so each run logs in as a different
        // user, with no devices or reports left from earlier runs.
        TestSupport.login(String.valueOf(15900000000L + System.nanoTime() % 99999999L), "123456");
        String imei = "IMEI-H" + System.nanoTime();
        boolean[] bound = new boolean[1];
        HttpManager.bindDevice(0, "卧室床垫", imei, new JsonCallBack<BaseResultBean>(BaseResultBean.class) {
            @Override
            public void onCallBackSuccess(BaseResultBean bean) {
                bound[0] = true;
            }

            @Override
            public void onCallBackError(String msg) {
                throw new AssertionError(msg);
            }
        });
        TestSupport.waitFor(() -> bound[0]);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Health tab shows reports only once the app knows the user has a device, so the test
        // waits for that flag after binding.
        TestSupport.waitFor(UserUtils::getUserHasDevice);
        LinearLayout menu = main.findViewById(R.id.ll_mainac_bottom_menu);
        menu.getChildAt(3).performClick();
        // Child 3 of the bottom menu is the Health tab; it opens on the day report, which shows
        // today's served score of 82.
        TestSupport.waitFor(() -> text(main, R.id.tv_health_day_report_grade_number).equals("82"));

        LinearLayout titles = main.findViewById(R.id.ll_health_actitle);
        assertTitleSelected(titles, 0);
        titles.getChildAt(1).performClick();
        assertTitleSelected(titles, 1);
        // Today's week and month have no served reports, so the week shows "0" and the month shows
        // "-".
        TestSupport.waitFor(() -> text(main, R.id.tv_health_week_grade_num).equals("0"));
        titles.getChildAt(2).performClick();
        assertTitleSelected(titles, 2);
        TestSupport.waitFor(() -> text(main, R.id.tv_health_month_grade_num).equals("-"));

        // the day report's sleep-status switch asks, sends the change, and shows the new state
        titles.getChildAt(0).performClick();
        View sleepStatus = main.findViewById(R.id.iv_sleep_status);
        assertFalse(sleepStatus.isSelected());
        sleepStatus.performClick();
        TestSupport.settle();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_sleep_status_ask_confim).performClick();
        // After confirming the ask dialog, the icon turns selected only once the change has gone
        // to the server; a toast then confirms it.
        TestSupport.waitFor(sleepStatus::isSelected);
        assertEquals("修改成功", TestSupport.latestToast());

        // Mine → 健康 opens the three reports as screens
        menu.getChildAt(4).performClick();
        TestSupport.settle();
        // Empties Robolectric's queue of started activities, so the next read returns only the one
        // the Health row starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the screens started before
        }
        main.findViewById(R.id.sb_mine_jiankang).performClick();
        Intent health = shadowOf(main).getNextStartedActivity();
        assertEquals(MineHealthActivity.class.getName(), health.getComponent().getClassName());
        MineHealthActivity hub = Robolectric.buildActivity(MineHealthActivity.class, health).setup().get();
        int[] rows = {R.id.rl_health_day, R.id.rl_health_week, R.id.rl_health_month};
        Class<?>[] screens = {HealthDayReportActivity.class, HealthWeekReportActivity.class, HealthMonthReportActivity.class};
        // Each row of the health hub must start its own report screen, paired by index: day, week,
        // month.
        for (int i = 0; i < rows.length; i++) {
            hub.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void dayReportScoreBandsChartsAndSevenDaysBack() throws Exception {
        long asleep = System.currentTimeMillis() - 8 * HOUR;
        long up = System.currentTimeMillis() - HOUR / 2;
        // Today's report has one chart point with a breathing rate of 0, which must be left out of
        // the breathing chart. The statistics minutes are shown as hours and minutes: 120 →
        // "2时0分", 250 → "4时10分", 70 → "1时10分", 20 → "0时20分". Earlier days have scores 0, 45 and
        // 79, one for each score band.
        serve("{day:{'" + day(0) + "':{report:{colligationScore:82,sleepTime:" + asleep + ",getUpTime:" + up
                + ",durationTime:460,turnOverTime:11,breatheTime:15,heartbeatTime:61},"
                + "chart:[{sleepStatus:0,breatheTime:14,collectTime:" + asleep + "},{sleepStatus:2,breatheTime:0,collectTime:"
                + (asleep + HOUR) + "},{sleepStatus:3,breatheTime:16,collectTime:" + up + "}],"
                + "statistics:{deepSleep:120,lightSleep:250,rem:70,awake:20}},"
                + "'" + day(1) + "':{report:{colligationScore:0}},"
                + "'" + day(2) + "':{report:{colligationScore:45}},"
                + "'" + day(3) + "':{report:{colligationScore:79}}}}");
        TestSupport.login(String.valueOf(15800000000L + System.nanoTime() % 99999999L), "123456");
        Activity a = Robolectric.buildActivity(HealthDayReportActivity.class).setup().get();
        // The test waits for both the awake time and the chart, because the texts and the chart
        // data can arrive separately.
        TestSupport.waitFor(() -> text(a, R.id.tv_day_report_no_sleep).equals("0时20分")
                && chart(a, R.id.lc_health_day_sleep_state).getData() != null);
        assertEquals("82", text(a, R.id.tv_health_day_report_grade_number));
        assertEquals("睡眠良好", text(a, R.id.tv_health_day_report_grade_tips));
        assertEquals(format(asleep, "HH时mm分"), text(a, R.id.tv_health_day_rushui_time));
        assertEquals(format(up, "HH时mm分"), text(a, R.id.tv_health_day_getup_time));
        assertEquals("61次/分", text(a, R.id.tv_health_day_xinlv));
        // durationTime 460 minutes is shown as 7 hours 40 minutes.
        assertEquals("7时40分", text(a, R.id.tv_health_day_sleep_time));
        assertEquals("15次/分", text(a, R.id.tv_health_day_huxi));
        assertEquals("11次/时", text(a, R.id.tv_health_day_fanshen));
        assertEquals(Arrays.asList("2时0分", "4时10分", "1时10分"), Arrays.asList(text(a, R.id.tv_day_report_deep_sleep),
                text(a, R.id.tv_day_report_shallow_sleep), text(a, R.id.tv_day_report_rapid_sleep)));
        // sleep states 0, 2, 3 are drawn at 10 (清醒), 30 (浅睡眠), 40 (深睡眠); a breathing rate of 0 is left out
        assertEquals(Arrays.asList(10f, 30f, 40f), ys(chart(a, R.id.lc_health_day_sleep_state)));
        assertEquals(Arrays.asList(14f, 16f), ys(chart(a, R.id.lc_health_day_heart_rate)));
        assertEquals(format(asleep, "HH:mm"), text(a, R.id.tv_health_day_sleep_state_starttime));
        assertEquals(format(up, "HH:mm"), text(a, R.id.tv_health_day_heart_rate_endtime));
        // On today's report the forward arrow is not selected, since there is no later day to
        // open.
        assertFalse(a.findViewById(R.id.iv_day_repot_next).isSelected());

        View last = a.findViewById(R.id.iv_day_repot_last);
        last.performClick();
        // A score of 0 counts as no data: the tips change, the chart is cleared and the statistics
        // block is hidden.
        TestSupport.waitFor(() -> text(a, R.id.tv_health_day_report_grade_tips).equals("暂无睡眠数据"));
        assertEquals("0", text(a, R.id.tv_health_day_report_grade_number));
        assertNull(chart(a, R.id.lc_health_day_sleep_state).getData());
        assertEquals(View.GONE, a.findViewById(R.id.ll_health_day_sleep_statistics).getVisibility());
        last.performClick();
        TestSupport.waitFor(() -> text(a, R.id.tv_health_day_report_grade_tips).equals("睡眠较差"));
        last.performClick();
        TestSupport.waitFor(() -> text(a, R.id.tv_health_day_report_grade_tips).equals("睡眠一般"));
        // Three more steps back reach six days ago, which has no served report. There the back
        // arrow turns unselected and the forward arrow selected.
        for (int i = 4; i <= 6; i++) {
            last.performClick();
        }
        TestSupport.waitFor(() -> text(a, R.id.tv_health_day_rushui_time).equals("-时-分"));
        assertFalse(last.isSelected());
        assertTrue(a.findViewById(R.id.iv_day_repot_next).isSelected());
    }

    @Test
    public void weekReportRingsBarsLinesAndComparison() throws Exception {
        long monday = mondayMillis();
        StringBuilder days = new StringBuilder();
        // Minutes asleep for Monday to Sunday. The bar chart turns them into whole hours capped at
        // 10: 420 → 7, 780 → 10, 510 → 8, 30 → 0, 450 → 7.
        int[] minutes = {420, 780, 0, 510, 30, 450, 480};
        for (int i = 0; i < 7; i++) {
            // Each night starts one hour before midnight of its day, so bedtime is 23:00 and the
            // 8-hour sleep ends at 07:00.
            long asleep = monday + i * 24 * HOUR - HOUR;
            days.append(i == 0 ? "" : ",").append("{durationTime:").append(minutes[i])
                    .append(",sleepTime:").append(asleep).append(",getUpTime:").append(asleep + 8 * HOUR).append('}');
        }
        // The week before has seven empty chart entries and placeholder comparisons, for the step
        // back later in this test.
        serve("{week:{'" + format(monday, "yyyy/MM/dd") + "':{report:{colligationScore:78,durationTime:453,breatheTime:15,heartbeatTime:62},"
                + "chart:[" + days + "],compared:{compareSleepTime:'比上周早睡20分钟',compareDurationTime:15,"
                + "thisAveDurationTime:453,thisAveSleepTime:'23:35'}},"
                + "'" + format(monday - 7 * 24 * HOUR, "yyyy/MM/dd") + "':{chart:[{},{},{},{},{},{},{}],"
                + "compared:{compareSleepTime:'暂无数据',compareDurationTime:0,thisAveDurationTime:0,thisAveSleepTime:'暂无数据'}}}}");
        TestSupport.login(String.valueOf(15700000000L + System.nanoTime() % 99999999L), "123456");
        Activity a = Robolectric.buildActivity(HealthWeekReportActivity.class).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_week_timelong).equals("本周平均7时33分")
                && text(a, R.id.tv_health_week_grade_num).equals("78") && chart(a, R.id.bc_health_week_sleep_long).getData() != null);
        // The 453-minute average is split into an hour field "7时" and a minute field "33分".
        assertEquals(Arrays.asList("78", "7时", "33分", "15", "62"), texts(a, R.id.tv_health_week_grade_num,
                R.id.tv_health_week_sleep_time_shi, R.id.tv_health_week_sleep_time_fen, R.id.tv_health_week_breathe_num,
                R.id.tv_health_week_heartbeat_num));
        assertEquals(Arrays.asList("比上周早睡20分钟", "本周平均23:35", "15"), texts(a, R.id.tv_health_week_sleep_state,
                R.id.tv_week_state, R.id.tv_health_week_sleep_timelong));
        // daily hours, capped at 10; asleep at 23 o'clock is the "23:00" row (2), up at 7 the "07:00" row (1)
        assertEquals(Arrays.asList(7f, 10f, 0f, 8f, 0f, 7f, 8f), ys(chart(a, R.id.bc_health_week_sleep_long)));
        assertEquals(2f, ys(chart(a, R.id.lc_health_week_sleep_distribution)).get(0), 0f);
        assertEquals(1f, ys(chart(a, R.id.lc_health_week_get_up_distribution)).get(0), 0f);

        View last = a.findViewById(R.id.iv_week_repot_last);
        last.performClick();
        TestSupport.waitFor(() -> text(a, R.id.tv_week_timelong).equals("暂无数据")
                && text(a, R.id.tv_health_week_grade_num).equals("0") && chart(a, R.id.bc_health_week_sleep_long).getData() == null);
        // The empty week shows placeholders in every field, and its bar chart has no data.
        assertEquals(Arrays.asList("0", "--分", "-", "-", "暂无数据", "暂无数据", "暂无数据"), texts(a, R.id.tv_health_week_grade_num,
                R.id.tv_health_week_sleep_time_fen, R.id.tv_health_week_breathe_num, R.id.tv_health_week_heartbeat_num,
                R.id.tv_health_week_sleep_state, R.id.tv_week_state, R.id.tv_health_week_sleep_timelong));
        assertNull(chart(a, R.id.bc_health_week_sleep_long).getData());
        last.performClick();
        // After two more steps back, the back arrow must no longer be selected.
        last.performClick();
        TestSupport.settle();
        assertFalse(last.isSelected());
    }

    @Test
    public void monthReportCalendarChartsAndDates() throws Exception {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // All the month's notable-night dates are the second day of the month, so the four date
        // fields show the same "MM月dd日" text.
        long late = first.getTimeInMillis() + 24 * HOUR;
        // The chart entries have scores 0, 40, 60 and 90. The heartbeat of 0 in the first entry is
        // dropped, which leaves 59, 60 and 61 in the heart-rate chart.
        serve("{month:{'" + format(first.getTimeInMillis(), "yyyy/MM/dd") + "':{report:{colligationScore:74,durationTime:445,"
                + "breatheTime:15,heartbeatTime:61,lateSleepDate:" + late + ",earlyUpDate:" + late + ",longSleepDate:" + late
                + ",shortSleepDate:" + late + ",maxTurnOverDate:" + late + "},"
                + "chart:[{colligationScore:0,heartbeatTime:0},{colligationScore:40,heartbeatTime:59},"
                + "{colligationScore:60,heartbeatTime:60},{colligationScore:90,heartbeatTime:61}],"
                + "compared:{compareSleepTime:'比上月晚睡10分钟',compareDurationTime:-8,thisAveDurationTime:445,thisAveSleepTime:'23:42'},"
                + "analysis:{earlySleepScore:70,earlyUpScore:82,longSleepScore:76}}}}");
        TestSupport.login(String.valueOf(15600000000L + System.nanoTime() % 99999999L), "123456");
        Activity a = Robolectric.buildActivity(HealthMonthReportActivity.class).setup().get();
        TestSupport.waitFor(() -> text(a, R.id.tv_month_timelong).equals("本月平均7时25分")
                && text(a, R.id.tv_health_month_grade_num).equals("74") && ((RadarChart) a.findViewById(R.id.rc_health_month_chart)).getData() != null
                && chart(a, R.id.lc_health_month_heart_rate).getData() != null);
        assertEquals(format(first.getTimeInMillis(), "yyyy/MM") + "数据", text(a, R.id.tv_month_report_title));
        assertEquals(Arrays.asList("74", "7时", "25分", "15", "61"), texts(a, R.id.tv_health_month_grade_num,
                R.id.tv_health_month_sleep_time_shi, R.id.tv_health_month_sleep_time_fen, R.id.tv_health_month_breathe_num,
                R.id.tv_health_month_heartbeat_num));
        String date = format(late, "MM月dd日");
        assertEquals(Arrays.asList(date, date, date, date), texts(a, R.id.tv_health_month_zuiwanshui,
                R.id.tv_health_month_zuizaoqi, R.id.tv_health_month_sleep_duo, R.id.tv_health_month_sleep_shao));
        assertEquals(Arrays.asList("比上月晚睡10分钟", "本月平均23:42", "-8"), texts(a, R.id.tv_health_month_sleep_state,
                R.id.tv_month_state, R.id.tv_health_month_sleep_timelong));
        assertEquals(Arrays.asList(59f, 60f, 61f), ys(chart(a, R.id.lc_health_month_heart_rate)));
        // The radar's six axes take the three analysis scores in the positions shown and 0 for the
        // other three.
        assertEquals(Arrays.asList(70f, 82f, 0f, 0f, 0f, 76f),
                ys(((RadarChart) a.findViewById(R.id.rc_health_month_chart)).getData().getDataSetByIndex(0)));

        // the calendar shows this month, its day 1 selected and marked like days 2-4 by score band
        CalendarView calendar = a.findViewById(R.id.calendar_view_health_month);
        List<int[]> circles = new ArrayList<>();
        // A Canvas subclass records the centre and paint color of each circle drawn. This lets the
        // test check the calendar marks without reading pixels.
        calendar.getChildAt(0).draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circles.add(new int[]{(int) cx, (int) cy, paint.getColor()});
            }
        });
        // Five circles are expected: the selection circle for day 1, drawn at the same centre as
        // the next one, and one score mark for each of days 1 to 4.
        assertEquals(5, circles.size());
        assertTrue(circles.get(0)[0] == circles.get(1)[0] && circles.get(0)[1] == circles.get(1)[1]);
        // Expected mark colors, one for each served day in order, compared as raw ARGB ints.
        int[] bands = {0x1A31A7D3, 0xFFF75392, 0xFF663EDF, 0xFF1CC6DD};
        for (int i = 0; i < bands.length; i++) {
            assertEquals(bands[i], circles.get(i + 1)[2]);
        }

        View last = a.findViewById(R.id.iv_month_repot_last);
        last.performClick();
        last.performClick();
        TestSupport.settle();
        Calendar back = Calendar.getInstance();
        back.add(Calendar.MONTH, -2);
        // Two steps back move the title to the month two before the current one, and the back
        // arrow is then unselected.
        assertEquals(format(back.getTimeInMillis(), "yyyy/MM") + "数据", text(a, R.id.tv_month_report_title));
        assertFalse(last.isSelected());
    }

    /** Serves the given sleep reports (lenient JSON) with the rest of the stand-in's data file. */
    private static void serve(String reports) throws Exception {
        // Gson's JsonParser parses leniently, so the report strings may use unquoted keys and
        // single quotes. They are written back as strict JSON.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/stubserver/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        data.add("sleepReports", JsonParser.parseString(reports));
        File file = File.createTempFile("health-reports", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The temp file is deleted when the JVM exits. The property is cleared again in
        // `tearDown`.
        System.setProperty("stubserver.data", file.getPath());
    }

    private static void assertTitleSelected(LinearLayout titles, int selected) {
        for (int i = 0; i < titles.getChildCount(); i++) {
            TextView title = (TextView) titles.getChildAt(i);
            // The selected title must be 18sp and the others 14sp, converted to pixels with the
            // same display metrics the view uses.
            float sp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, i == selected ? 18 : 14,
                    title.getResources().getDisplayMetrics());
            assertEquals(sp, title.getTextSize(), 0.01f);
            assertEquals(i == selected, title.isSelected());
        }
    }

    private static String day(int back) {
        // `back` days before now, formatted as the yyyy/MM/dd key the served reports are looked up
        // by.
        return format(System.currentTimeMillis() - back * 24 * HOUR, "yyyy/MM/dd");
    }

    private static long mondayMillis() {
        Calendar c = Calendar.getInstance();
        // Steps back to this week's Monday: Sunday (1) goes back 6 days, Monday (2) goes back 0
        // and Wednesday (4) goes back 2. The time of day is then cleared to midnight.
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static String format(long millis, String pattern) {
        // Uses the default locale and time zone, as the screens' own formatting of the same
        // timestamps is expected to.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) {
            out.add(text(a, id));
        }
        return out;
    }

    private static BarLineChartBase<?> chart(Activity a, int id) {
        return a.findViewById(id);
    }

    private static List<Float> ys(BarLineChartBase<?> chart) {
        // Only the first data set of a chart is read, and it must be non-null, so callers wait for
        // the chart data before calling this.
        return ys(chart.getData().getDataSetByIndex(0));
    }

    private static List<Float> ys(DataSet<?> set) {
        List<Float> out = new ArrayList<>();
        // Collects each entry's y value in index order, so assertions compare the plotted values
        // in order.
        for (int i = 0; i < set.getEntryCount(); i++) {
            out.add(set.getEntryForIndex(i).getY());
        }
        return out;
    }
}
