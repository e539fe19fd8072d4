/*
 * Robolectric tests for the mensa screens: the list, the dates, the menus, the additives, the
 * rating and the feedback. Pure rule tests cover the menu model, the icon lookup, list quoting and
 * the rating table. The preferred mensa and the "select today" flag in MensaPreferences are shared
 * state: earlier steps set them and later screens act on them, so the steps inside a test must
 * keep their order. Activities get their mensa id and date through the ID and DATE extras, with
 * the date as epoch milliseconds at local midnight. Rows are read by asking the adapter for fresh
 * views. assertStarted reads the started activities recorded on the application, in start order,
 * without needing a reference to the activity that started them. One test runs its own local HTTP
 * server to control the menu answers.
 */
package com.quasaro.university_app.university;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.quasaro.university_app.university.activities.feedback.FeedbackActivity;
import com.quasaro.university_app.university.activities.mensa.MensaAdditivesActivity;
import com.quasaro.university_app.university.activities.mensa.MensaDateActivity;
import com.quasaro.university_app.university.activities.mensa.MensaFeedbackActivity;
import com.quasaro.university_app.university.activities.mensa.MensaInfoActivity;
import com.quasaro.university_app.university.activities.mensa.MensaListActivity;
import com.quasaro.university_app.university.activities.mensa.RateMensaMenuActivity;
import com.quasaro.university_app.university.activities.settings.SettingsActivity;
import com.quasaro.university_app.university.db.DBInitializer;
import com.quasaro.university_app.university.db.Sel;
import com.quasaro.university_app.university.db.table.MensaRateTable;
import com.quasaro.university_app.university.helper.MensaUtil;
import com.quasaro.university_app.university.helper.SaveUtil;
import com.quasaro.university_app.university.helper.preferences.MensaPreferences;
import com.quasaro.university_app.university.models.mensas.Additive;
import com.quasaro.university_app.university.models.mensas.MensaMenu;
import com.quasaro.university_app.university.models.mensas.MenuIcons;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MensaJobsTest extends JobTestBase {

    /**
     * Extra keys for the mensa id and the date, used in intents to and from the date and info
     * screens.
     */
    private static final String ID = "MensaInfoActivity.mensa.id";
    private static final String DATE = "MensaInfoActivity.mensa.date";

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Preference store shared by every screen these tests open.
     */
    private final MensaPreferences prefs = new MensaPreferences(ctx);

    @Test
    public void mensaList() throws Exception {
        // In select-only mode the remember row is hidden, and choosing row 1 stores mensa 2 and
        // returns to settings.
        MensaListActivity list = list(new Intent().putExtra(MensaListActivity.KEY_SELECT_ONLY_BOOLEAN, true));
        assertEquals(View.GONE, list.findViewById(R.id.rememberRow).getVisibility());
        assertEquals("Cafeteria Ost", text(row(list, 1), R.id.titleTextView));
        click(list, 1);
        assertEquals(2, prefs.getPreferredMensa());
        assertStarted(SettingsActivity.class);
        assertTrue(list.isFinishing());

        // With mensa 2 now preferred, a plain list skips itself: it starts the date screen for
        // mensa 2 and finishes.
        list = list(new Intent());
        assertEquals(2, assertStarted(MensaDateActivity.class).getIntExtra(ID, -1));
        assertTrue(list.isFinishing());

        // The send-back mode shows the remember checkbox, checked by default.
        list = list(new Intent().putExtra(MensaListActivity.KEY_SAND_BACK_BOOLEAN, true));
        CheckBox remember = list.findViewById(R.id.rememberCheckBox);
        assertEquals(View.VISIBLE, list.findViewById(R.id.rememberRow).getVisibility());
        assertTrue(remember.isChecked());
        remember.setChecked(false);
        // With remember unchecked the preference is cleared to -1. Row 2 opens a web page, and
        // with no app able to handle the view intent an error toast is shown.
        click(list, 2);
        assertEquals(-1, prefs.getPreferredMensa());
        assertEquals(ctx.getString(R.string.mensa_browser_error), ShadowToast.getTextOfLatestToast());
        String url = "https://mensa-nord.university-app.example/";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Registers a browser activity for exactly this view intent, so the next click can be
        // resolved.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(ctx.getPackageManager()).addResolveInfoForIntent(view, browser);
        remember.setChecked(true);
        // With remember checked, row 2 stores mensa 3 and starts the view intent with its web
        // address.
        click(list, 2);
        assertEquals(url, shadowOf(list).getNextStartedActivity().getDataString());
        assertEquals(3, prefs.getPreferredMensa());

        // With the web-only mensa 3 preferred, a plain list opens its page at once and finishes.
        MensaListActivity offline = list(new Intent());
        assertEquals(url, shadowOf(offline).getNextStartedActivity().getDataString());
        assertTrue(offline.isFinishing());

        // The send-back list is still open; row 0 stores mensa 1 and opens its dates.
        click(list, 0);
        assertEquals(1, prefs.getPreferredMensa());
        assertEquals(1, assertStarted(MensaDateActivity.class).getIntExtra(ID, -1));
    }

    @Test
    public void mensaDates() throws Exception {
        MensaDateActivity dates = Robolectric.buildActivity(MensaDateActivity.class,
                new Intent(ctx, MensaDateActivity.class).putExtra(ID, 1)).setup().get();
        ListView listView = dates.findViewById(android.R.id.list);
        Adapter adapter = listView.getAdapter();
        // The date list covers 25 weekdays, starting with today, or with Monday when today falls
        // on a weekend.
        assertEquals(25, adapter.getCount());
        LocalDate today = LocalDate.now();
        LocalDate expected = weekday(today);
        for (int i = 0; i < 25; i++) {
            Date date = (Date) adapter.getItem(i);
            // Each item is a Date at local midnight of the expected weekday.
            assertEquals(expected.atStartOfDay(ZoneId.systemDefault()).toInstant(), date.toInstant());
            String label = text(adapter.getView(i, null, listView), R.id.titleTextView);
            // Only today's row starts with "Heute, " and only tomorrow's with "Morgen, ". On a
            // Friday the next row is Monday, so neither prefix appears there.
            assertEquals(expected.equals(today), label.startsWith("Heute, "));
            assertEquals(expected.equals(today.plusDays(1)), label.startsWith("Morgen, "));
            expected = weekday(expected.plusDays(1));
        }

        ((CheckBox) dates.findViewById(R.id.selectTodayCheckBox)).setChecked(true);
        // Checking "select today" stores the flag and immediately opens the menus for the first
        // listed date, finishing the date screen.
        assertTrue(prefs.isSelectTodayAutomatically());
        Intent menu = assertStarted(MensaInfoActivity.class);
        assertEquals(((Date) adapter.getItem(0)).getTime(), menu.getLongExtra(DATE, 0));
        assertTrue(dates.isFinishing());

        dates = Robolectric.buildActivity(MensaDateActivity.class,
                new Intent(ctx, MensaDateActivity.class).putExtra(ID, 2)).setup().get();
        // With the flag set, opening dates for mensa 2 goes straight to its menus for the first
        // weekday.
        menu = assertStarted(MensaInfoActivity.class);
        assertEquals(2, menu.getIntExtra(ID, -1));
        assertEquals(millis(weekday(today)), menu.getLongExtra(DATE, 0));
        assertTrue(dates.isFinishing());
    }

    @Test
    public void mensaMenu() throws Exception {
        // TemporalAdjusters.next always gives a Monday after today, so the menus are never today's
        // and cannot be rated from their rows.
        long monday = millis(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        MensaInfoActivity info = info(1, monday, 3);
        assertEquals("MENSA AM SCHLOSS", ((TextView) info.findViewById(R.id.mensaName)).getText().toString());
        View row = row(info, 0);
        assertEquals("Menü 1", text(row, R.id.titleTextView));
        assertEquals("Schweineschnitzel mit Pommes frites", text(row, R.id.captionTextView));
        assertEquals("Tomatensuppe", text(row, R.id.soupTextView));
        assertEquals(View.GONE, row.findViewById(R.id.closedTextView).getVisibility());
        // Row 0 shows one icon and three labels: the price first, then a label "A" last.
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.iconSection)).getChildCount());
        ViewGroup labels = row.findViewById(R.id.labelSection);
        assertEquals(3, labels.getChildCount());
        assertTrue(((TextView) labels.getChildAt(0)).getText().toString().startsWith("3,50"));
        assertEquals("A", ((TextView) labels.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.ratingBar).getVisibility());
        // A future day shows the rating bar but hides the rate button row.
        assertEquals(View.GONE, row.findViewById(R.id.rattingButtonRow).getVisibility());
        // A gray menu is drawn with its own row layout, recognised by its root id.
        assertEquals(R.id.grayMensaItem, row(info, 2).getId());

        RateMensaMenuActivity rate = Robolectric.buildActivity(RateMensaMenuActivity.class,
                rateIntent(1, monday, (MensaMenu) list(info).getAdapter().getItem(0))).setup().get();
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        rate.findViewById(R.id.rateButton).performClick();
        waitFor(() -> rate.isFinishing());
        assertStarted(MensaFeedbackActivity.class);
        MenuBuilder menu = new MenuBuilder(info);
        info.onCreateOptionsMenu(menu);
        // A refresh must reload the menus so that menu 0 shows the new rating of 4.
        info.onOptionsItemSelected(menu.findItem(R.id.action_refresh));
        waitFor(() -> ((RatingBar) row(info, 0).findViewById(R.id.ratingBar)).getRating() == 4f);

        info.onPrepareOptionsMenu(menu);
        // The filter submenu is the last item of the prepared options menu.
        SubMenu filters = menu.getItem(menu.size() - 1).getSubMenu();
        assertEquals("Vegetarisch", filters.getItem(0).getTitle().toString());
        // The "Vegetarisch" filter leaves two menus, in server order.
        info.onOptionsItemSelected(filters.getItem(0));
        assertEquals(2, list(info).getAdapter().getCount());
        assertEquals("Menü 2", text(row(info, 0), R.id.titleTextView));
        assertEquals("Salatbar", text(row(info, 1), R.id.titleTextView));

        info.onOptionsItemSelected(menu.findItem(R.id.action_additives));
        Intent additives = assertStarted(MensaAdditivesActivity.class);
        // The additives screen gets the same mensa id and date as the menus.
        assertEquals(1, additives.getIntExtra(MensaAdditivesActivity.MENSA_ID, -1));
        assertEquals(monday, additives.getLongExtra(MensaAdditivesActivity.MENSA_DATE, -1));

        info.onOptionsItemSelected(menu.findItem(R.id.action_back_list));
        // "Back to list" opens the mensa list in send-back mode.
        assertTrue(assertStarted(MensaListActivity.class).getBooleanExtra(MensaListActivity.KEY_SAND_BACK_BOOLEAN, false));
        assertEquals(View.GONE, info.findViewById(R.id.progressBar).getVisibility());

        // Opening an unknown mensa while mensa 1 is preferred shows a "not found" toast, reopens
        // the list and clears the preference to -1.
        prefs.setPreferredMensa(1);
        MensaInfoActivity unknown = Robolectric.buildActivity(MensaInfoActivity.class,
                new Intent(ctx, MensaInfoActivity.class).putExtra(ID, 99).putExtra(DATE, monday)).setup().get();
        waitFor(unknown::isFinishing);
        assertEquals(ctx.getString(R.string.mensa_not_found), ShadowToast.getTextOfLatestToast());
        assertStarted(MensaListActivity.class);
        assertEquals(-1, prefs.getPreferredMensa());
    }

    @Test
    public void mensaAdditives() throws Exception {
        long monday = millis(LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY)));
        MensaAdditivesActivity activity = additives(1, monday);
        ListView listView = activity.findViewById(android.R.id.list);
        // The additives answer holds ten entries, separators included.
        waitFor(() -> listView.getAdapter().getCount() == 10);
        String category = null;
        int titles = 0;
        int title = 0;
        int icon = 0;
        int plain = 0;
        for (int i = 0; i < 10; i++) {
            Additive additive = (Additive) listView.getAdapter().getItem(i);
            View row = listView.getAdapter().getView(i, null, listView);
            // A separator starts a category: the rows after it carry that category and show their
            // key, with the title hidden.
            if (additive.isSeparator()) {
                titles++;
                title = i;
                category = additive.getCategory();
                assertEquals(category, text(row, R.id.titleTextView));
                assertEquals(View.VISIBLE, row.findViewById(R.id.titleTextView).getVisibility());
            } else {
                assertEquals(category, additive.getCategory());
                assertEquals(additive.getKey(), text(row, R.id.keyTextView));
                assertEquals(View.GONE, row.findViewById(R.id.titleTextView).getVisibility());
                // Tracks a keyless entry with an icon and a keyless entry without one, for the
                // reuse checks below.
                if (additive.getKey().isEmpty()) {
                    if (additive.getIcon().isEmpty()) {
                        plain = i;
                    } else {
                        icon = i;
                    }
                }
            }
        }
        // The ten entries fall under three separators.
        assertEquals(3, titles);
        // a reused title or icon row shows a note without key and icon as its text alone
        Adapter adapter = listView.getAdapter();
        // Passes a title row as the recycled view for the plain note, so the adapter must undo the
        // title layout.
        View reused = adapter.getView(plain, adapter.getView(title, null, listView), listView);
        assertEquals(View.GONE, reused.findViewById(R.id.titleTextView).getVisibility());
        assertEquals(View.VISIBLE, reused.findViewById(R.id.valueTextView).getVisibility());
        reused = adapter.getView(plain, adapter.getView(icon, null, listView), listView);
        assertEquals(View.GONE, reused.findViewById(R.id.additivesImage).getVisibility());
        assertEquals("aus der Region", text(reused, R.id.valueTextView));

        // An unknown mensa shows the load-error toast and leaves the list empty.
        MensaAdditivesActivity missing = additives(99, monday);
        waitFor(() -> ctx.getString(R.string.mensa_additives_err_load).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, ((ListView) missing.findViewById(android.R.id.list)).getAdapter().getCount());
    }

    @Test
    public void rateMenu() throws Exception {
        // Today on a weekday, otherwise the next Monday; the rate button appears only when this
        // equals today.
        long day = millis(weekday(LocalDate.now()));
        boolean today = day == MensaUtil.getStartOfToday();
        MensaInfoActivity info = info(1, day, -1);
        View row = row(info, 0);
        assertEquals(today ? View.VISIBLE : View.GONE, row.findViewById(R.id.rattingButtonRow).getVisibility());
        MensaMenu menu = (MensaMenu) list(info).getAdapter().getItem(0);
        Intent intent = rateIntent(1, day, menu);
        // When the day is today, the rate intent comes from the row's button, which also finishes
        // the menus screen; otherwise the hand-built intent is used.
        if (today) {
            row.findViewById(R.id.ratingButton).performClick();
            intent = assertStarted(RateMensaMenuActivity.class);
            assertTrue(info.isFinishing());
        }
        ActivityController<RateMensaMenuActivity> rating = Robolectric.buildActivity(RateMensaMenuActivity.class, intent).setup();
        RateMensaMenuActivity rate = rating.get();
        View buttons = rate.findViewById(R.id.buttonRow);
        // Rating before any star is set hides the buttons at once, then shows them again with the
        // error toast and keeps the screen open.
        rate.findViewById(R.id.rateButton).performClick();
        assertEquals(View.GONE, buttons.getVisibility());
        waitFor(() -> buttons.getVisibility() == View.VISIBLE);
        assertEquals(ctx.getString(R.string.mensa_rate_error), ShadowToast.getTextOfLatestToast());
        assertFalse(rate.isFinishing());

        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(4);
        // leaving the screen and coming back while the server holds back its answer does not send
        // the rating again
        synchronized (server) {
            rate.findViewById(R.id.rateButton).performClick();
            rating.pause().stop().start().resume();
        }
        // After the held answer arrives, the screen finishes; the pause and the idle let any
        // second answer show up before the last toast is checked.
        waitFor(rate::isFinishing);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ctx.getString(R.string.mensa_rate_success), ShadowToast.getTextOfLatestToast());
        Intent thanks = assertStarted(MensaFeedbackActivity.class);
        MensaFeedbackActivity feedback = Robolectric.buildActivity(MensaFeedbackActivity.class, thanks).setup().get();
        // "Yes" opens the general feedback screen, flagged as a mensa request.
        feedback.findViewById(R.id.yesButton).performClick();
        Intent survey = assertStarted(FeedbackActivity.class);
        assertTrue(survey.getBooleanExtra("FeedbackActivity.isMensaRequest", false));
        // A RESULT_OK from that survey sends the user back to the menus for the same day.
        shadowOf(feedback).receiveResult(survey, Activity.RESULT_OK, null);
        Intent back = assertStarted(MensaInfoActivity.class);
        assertEquals(day, back.getLongExtra(DATE, 0));
        feedback = Robolectric.buildActivity(MensaFeedbackActivity.class, thanks).setup().get();
        // "No" also returns to the menus and finishes the feedback screen.
        feedback.findViewById(R.id.noButton).performClick();
        back = assertStarted(MensaInfoActivity.class);
        assertTrue(feedback.isFinishing());

        info = Robolectric.buildActivity(MensaInfoActivity.class, back).setup().get();
        ListView menus = list(info);
        waitFor(() -> menus.getAdapter().getCount() > 1);
        // The menu just rated shows four stars and no rate button, while the next menu keeps its
        // button when the day is today.
        assertEquals(4f, ((RatingBar) row(info, 0).findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals(View.GONE, row(info, 0).findViewById(R.id.rattingButtonRow).getVisibility());
        assertEquals(today ? View.VISIBLE : View.GONE, row(info, 1).findViewById(R.id.rattingButtonRow).getVisibility());
    }

    @Test
    public void menuReloadWithoutMenus() throws Exception {
        // an open mensa whose menus are not out yet, after a first answer with one menu
        long today = MensaUtil.getStartOfToday();
        // JSON for the single menu that only the first answer contains.
        String menu = "{\"id\": 1, \"name\": \"Menü 1\", \"rating\": 0, \"gray\": false, \"showOn\": [], "
                + "\"caption\": \"Eintopf\", \"soup\": \"\", \"info\": \"\", \"price\": \"2,00\", \"labels\": [], \"icons\": []}";
        AtomicInteger answers = new AtomicInteger();
        // Loopback server on a free port; the backlog 0 selects the system default.
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // Only paths ending in mensas/info get JSON, whose menus array is filled on the first
            // request and empty on every later one; other paths get a 404.
            boolean info = ex.getRequestURI().getPath().endsWith("mensas/info");
            byte[] body = ("{\"id\": 1, \"name\": \"Mensa\", \"date\": " + today + ", \"open\": true, \"menus\": ["
                    + (answers.getAndIncrement() == 0 ? menu : "") + "], \"filters\": []}").getBytes(StandardCharsets.UTF_8);
            // A length of -1 tells HttpServer that no response body follows.
            ex.sendResponseHeaders(info ? 200 : 404, info ? body.length : -1);
            ex.getResponseBody().write(info ? body : new byte[0]);
            ex.close();
        });
        http.start();
        try {
            // Points the api.base.url system property at this server before the screen is built.
            System.setProperty("api.base.url", "http://127.0.0.1:" + http.getAddress().getPort() + "/");
            MensaInfoActivity info = info(1, today, 1);
            MenuBuilder options = new MenuBuilder(info);
            info.onCreateOptionsMenu(options);
            // The refresh receives no menus, so the list must become empty rather than keep the
            // menu from the first answer.
            info.onOptionsItemSelected(options.findItem(R.id.action_refresh));
            waitFor(() -> info.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            assertEquals(0, list(info).getAdapter().getCount());
        } finally {
            // Stops the server without waiting, even when an assertion fails.
            http.stop(0);
        }
    }

    @Test
    public void rules() {
        List<String> none = Collections.emptyList();
        // A menu with one empty text, no other texts and only an icon list counts as closed; each
        // of the next three cases adds one non-empty value and is not closed.
        assertTrue(new MensaMenu(1, "Zu", 0, false, null, null, "", null, null, null, Arrays.asList("pig")).isClosed());
        assertFalse(new MensaMenu(1, "M", 0, false, null, null, null, null, "1,00", null, null).isClosed());
        assertFalse(new MensaMenu(1, "M", 0, false, null, null, null, null, null, Arrays.asList("A"), null).isClosed());
        assertFalse(new MensaMenu(1, "M", 0, false, null, null, "Suppe", null, null, none, none).isClosed());
        // sholdShow is true only for ids in the list, and false when the list is null.
        MensaMenu menu = new MensaMenu(1, "M", 0, false, Arrays.asList(1, 1000), "x", null, null, null, null, null);
        assertTrue(menu.sholdShow(1));
        assertTrue(menu.sholdShow(1000));
        assertFalse(menu.sholdShow(2));
        assertFalse(new MensaMenu(1, "M", 0, false, null, "x", null, null, null, null, null).sholdShow(1));

        // The icon lookup matches exact lowercase keys; case variants, empty and null all give
        // null.
        assertEquals(R.drawable.ic_pig, (int) MenuIcons.get("pig"));
        assertNull(MenuIcons.get("Pig"));
        assertNull(MenuIcons.get(""));
        assertNull(MenuIcons.get(null));
        // Only keys with their own color differ; an unknown key or null falls back to black.
        assertEquals(Color.parseColor("#FF6699"), MenuIcons.color("pig"));
        assertEquals(Color.BLACK, MenuIcons.color("wheat"));
        assertEquals(Color.BLACK, MenuIcons.color(null));

        // Single quotes inside values are doubled, SQL style, and an empty list gives an empty
        // string rather than "()".
        assertEquals("('a','b''c')", Sel.notInList(Arrays.asList("a", "b'c")));
        assertEquals("('x')", Sel.notInList(Arrays.asList("x")));
        assertEquals("", Sel.notInList(none));

        MensaRateTable table = new MensaRateTable(new DBInitializer(ctx));
        long now = System.currentTimeMillis();
        // 9 × 24 × 3600 × 1000 = 777,600,000 ms; the L suffix makes the product long.
        long old = now - 9 * 24 * 3600 * 1000L;
        table.addEntry("1", "2", now, 4);
        table.addEntry("1", "3", old, 5);
        assertTrue(table.isRated("1", "2", new Date(now)));
        assertFalse(table.isRated("2", "2", new Date(now)));
        // isRated needs the exact timestamp, so one millisecond later does not match.
        assertFalse(table.isRated("1", "2", new Date(now + 1)));
        assertTrue(table.isRated("1", "3", new Date(old)));
        // deleteOldEntries drops the entry from nine days ago and keeps today's.
        table.deleteOldEntries();
        assertFalse(table.isRated("1", "3", new Date(old)));
        assertTrue(table.isRated("1", "2", new Date(now)));
    }

    private MensaListActivity list(Intent intent) throws Exception {
        MensaListActivity list = Robolectric.buildActivity(MensaListActivity.class,
                intent.setClass(ctx, MensaListActivity.class)).setup().get();
        // A list that forwards in onCreate is already finishing and never loads its rows, so
        // waiting is skipped.
        if (!list.isFinishing()) {
            waitFor(() -> list(list).getAdapter().getCount() == 3);
        }
        return list;
    }

    private MensaInfoActivity info(int id, long date, int menus) throws Exception {
        MensaInfoActivity info = Robolectric.buildActivity(MensaInfoActivity.class,
                new Intent(ctx, MensaInfoActivity.class).putExtra(ID, id).putExtra(DATE, date)).setup().get();
        // A negative count means "more than one row"; otherwise the test waits for exactly that
        // many rows.
        waitFor(() -> menus < 0 ? list(info).getAdapter().getCount() > 1 : list(info).getAdapter().getCount() == menus);
        return info;
    }

    private MensaAdditivesActivity additives(int id, long date) {
        // Unlike info, this helper does not wait, so callers wait for the rows or the toast
        // themselves.
        return Robolectric.buildActivity(MensaAdditivesActivity.class, new Intent(ctx, MensaAdditivesActivity.class)
                .putExtra(MensaAdditivesActivity.MENSA_ID, id).putExtra(MensaAdditivesActivity.MENSA_DATE, date)).setup().get();
    }

    private Intent rateIntent(int id, long date, MensaMenu menu) {
        Intent intent = new Intent(ctx, RateMensaMenuActivity.class)
                .putExtra(RateMensaMenuActivity.KEY_MENSA_ID, id)
                .putExtra(RateMensaMenuActivity.KEY_MENSA_DATE_LONG, date);
        // The menu is stored through SaveUtil, the same form the rate screen reads from its
        // extras.
        SaveUtil.put(intent, RateMensaMenuActivity.KEY_JSON_MENU_ITEM, menu);
        return intent;
    }

    private static ListView list(Activity activity) {
        return activity.findViewById(android.R.id.list);
    }

    private static View row(Activity activity, int position) {
        ListView listView = list(activity);
        // Builds a fresh row view from the adapter without a recycled view.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static void click(Activity activity, int position) {
        ListView listView = list(activity);
        // Uses the position as the item id as well.
        listView.performItemClick(row(activity, position), position, position);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent assertStarted(Class<?> type) {
        // Reads the application's record of started activities, so the screen that started the
        // activity need not be known.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static LocalDate weekday(LocalDate day) {
        // Day values 6 and 7 are Saturday and Sunday, so a Saturday moves two days to Monday and a
        // weekday stays as it is.
        while (day.getDayOfWeek().getValue() > 5) {
            day = day.plusDays(1);
        }
        return day;
    }

    private static long millis(LocalDate day) {
        // Local midnight as epoch milliseconds, the form the DATE extras carry.
        return day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
