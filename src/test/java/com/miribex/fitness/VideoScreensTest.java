/*
 * Runs every test once per tile and checks what MainActivity shows against the tile's rows of
 * videos.tsv. Expected title lists are built from those rows by filtering, sorting and cutting to
 * a page. Screen.await pumps the main looper until the screen matches or 20 s pass, because the
 * service's answers arrive on SoapData's thread and reach the views only through posted work.
 * Helpers open the screen, wait for the first page or for the advanced panel's spinners, pick
 * spinner entries by text and press search.
 */
package com.miribex.fitness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import com.miribex.fitness.fragments.VideosFragment1New;
import com.miribex.fitness.fragments.VideosFragment2New;
import com.miribex.fitness.fragments.VideosFragmentNew;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * What each video screen does, through MainActivity and the stand-in video service. Tile 1 is
 * opened without the extra, as its default.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class VideoScreensTest {

    /**
     * The display name uses element 1, the tile string. The null extra opens tile 1 through
     * MainActivity's default.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "tile {1}")
    public static List<Object[]> tiles() {
        return Arrays.asList(new Object[][]{
                {null, "1", VideosFragmentNew.class},
                {2, "2", VideosFragment1New.class},
                {3, "3", VideosFragment2New.class}});
    }

    /**
     * Compares column 1, the ID, as a number. For example, IDs 9 and 10 sort as 9, 10, where a
     * string compare would give 10, 9. openWithFirstPage expects the unfiltered first page in this
     * order.
     */
    private static final Comparator<String[]> OLDEST = Comparator.comparing(v -> Integer.parseInt(v[1]));

    private final Integer extra;
    private final String tile;
    private final Class<?> fragmentClass;
    /**
     * This run's tile rows, split on tabs into the columns named in startService. They are read
     * again before each test.
     */
    private List<String[]> videos;

    public VideoScreensTest(Integer extra, String tile, Class<?> fragmentClass) {
        this.extra = extra;
        this.tile = tile;
        this.fragmentClass = fragmentClass;
    }

    @Before
    public void startService() throws Exception {
        // Set before every test, since a test may point the preference elsewhere. start() launches
        // the service only on its first call.
        StandInService.pointAppAt(RuntimeEnvironment.getApplication(), StandInService.start());
        // tile, ID, Title, category value, category text, trainer id, trainer name, intensity, duration
        videos = Files.readAllLines(Path.of("stubs/video-service/videos.tsv")).stream()
                .filter(line -> line.startsWith(tile + "\t")).map(line -> line.split("\t"))
                .collect(Collectors.toList());
    }

    /** Titles of the tile's videos that pass the filter, in that order, first page only. */
    private List<String> expected(Predicate<String[]> filter, Comparator<String[]> order, int count) {
        // Column 2 is the title. For example, with 23 matching rows and count 10, only the first
        // 10 after sorting are kept.
        return videos.stream().filter(filter).sorted(order).limit(count).map(v -> v[2])
                .collect(Collectors.toList());
    }

    private List<String> firstPage(Predicate<String[]> filter) {
        // A page holds 10 videos.
        return expected(filter, OLDEST, 10);
    }

    /** Once the panel has opened, its sort spinner's first option, "Newest", orders the results. */
    private List<String> newestFirst(Predicate<String[]> filter) {
        // Newest means the highest IDs first. With IDs 1 to 30, this gives 30 down to 21.
        return expected(filter, OLDEST.reversed(), 10);
    }

    /** The tile's trainer names, in the order of their ids. */
    private List<String> trainerNames() {
        // Sorts by column 5 as text, so id "10" comes before "2". distinct then keeps each name at
        // its first place.
        return videos.stream().sorted(Comparator.comparing(v -> v[5])).map(v -> v[6]).distinct()
                .collect(Collectors.toList());
    }

    private Screen openWithFirstPage() {
        Screen screen = new Screen(extra);
        // A plain assertion here would read the list before any answer had been handled. await
        // returns the last list seen, so a failure shows what was on screen.
        assertEquals(firstPage(v -> true), Screen.await(screen::titles, firstPage(v -> true)));
        return screen;
    }

    private void search(Screen screen, List<String> expected) {
        // The click sends a new request, so the list is awaited anew.
        screen.view(R.id.search_bt).performClick();
        assertEquals(expected, Screen.await(screen::titles, expected));
    }

    private static void select(Spinner spinner, String entry) {
        // Selects by position, since the adapters' ids are positions. idle then runs whatever the
        // selection posted, before the next step.
        spinner.setSelection(Screen.entries(spinner).indexOf(entry));
        Screen.idle();
    }

    private Screen openPanel() {
        Screen screen = openWithFirstPage();
        screen.view(R.id.adv_src_btn).performClick();
        // Each count includes the heading entry, hence trainers plus one and 5 for duration and
        // sort. Waiting on the counts makes sure the panel's requests have been answered before
        // the test reads the spinners.
        Screen.await(() -> Screen.entries(screen.view(R.id.trainer_spinner)).size(), trainerNames().size() + 1);
        Screen.await(() -> Screen.entries(screen.view(R.id.dur_spinner)).size(), 5);
        Screen.await(() -> Screen.entries(screen.view(R.id.sortby_spinner)).size(), 5);
        return screen;
    }

    @Test
    public void startShowsTheTilesFragment() {
        assertEquals(fragmentClass, new Screen(extra).fragment().getClass());
    }

    @Test
    public void openingListsTheFirstPageAndClosesTheProgressDialog() {
        Screen screen = new Screen(extra);
        // The first dialog shown is the progress dialog opened at start, before any answer.
        Dialog progress = ShadowDialog.getShownDialogs().get(0);
        assertTrue(progress instanceof ProgressDialog);

        assertEquals(firstPage(v -> true), Screen.await(screen::titles, firstPage(v -> true)));
        assertFalse(progress.isShowing());
        // The alert text stays hidden once data has arrived.
        assertEquals(View.GONE, screen.view(R.id.textalert).getVisibility());
    }

    @Test
    public void categoryFilter() {
        Screen screen = openWithFirstPage();
        Spinner categories = screen.view(R.id.search);
        // The spinner begins with "ALL" twice, then the category texts in column-3 order.
        // names.get(3) is therefore the second real category.
        List<String> names = new ArrayList<>(List.of("ALL", "ALL"));
        videos.stream().sorted(Comparator.comparing(v -> v[3])).map(v -> v[4]).distinct().forEach(names::add);
        assertEquals(names, Screen.await(() -> Screen.entries(categories), names));

        select(categories, names.get(3));
        search(screen, firstPage(v -> v[4].equals(names.get(3))));
    }

    @Test
    public void titleSearch() {
        Screen screen = openWithFirstPage();
        ((EditText) screen.view(R.id.title)).setText("power");
        // Expects a match on "power" in any letter case.
        search(screen, firstPage(v -> v[2].toLowerCase().contains("power")));
    }

    @Test
    public void advancedPanelFillsItsSpinnersAndCloses() {
        Screen screen = openPanel();
        assertEquals(View.VISIBLE, screen.view(R.id.ll_new_layout).getVisibility());
        List<String> trainers = new ArrayList<>(List.of("Selected Trainer"));
        trainers.addAll(trainerNames());
        assertEquals(trainers, Screen.entries(screen.view(R.id.trainer_spinner)));
        assertEquals(List.of("Select Intensity", "Low", "Medium", "High"),
                Screen.entries(screen.view(R.id.intesity_spinner)));
        assertEquals(List.of("Select Duration", "10 minutes", "20 minutes", "30 minutes", "45 minutes"),
                Screen.entries(screen.view(R.id.dur_spinner)));
        assertEquals(List.of("Newest", "Oldest", "Title", "Shortest", "Longest"),
                Screen.entries(screen.view(R.id.sortby_spinner)));

        // A second press on the same button closes the panel.
        screen.view(R.id.adv_src_btn).performClick();
        assertEquals(View.GONE, screen.view(R.id.ll_new_layout).getVisibility());
    }

    @Test
    public void sortOrdersTheNextSearch() {
        Screen screen = openPanel();
        select(screen.view(R.id.sortby_spinner), "Title");
        // Title order is checked without regard to case, and the whole first page must come back
        // in it.
        search(screen, expected(v -> true, Comparator.comparing(v -> v[2].toLowerCase()), 10));
    }

    @Test
    public void intensityAndDurationFilterTheNextSearch() {
        Screen screen = openPanel();
        // Using the first row's own intensity and duration guarantees at least one match. It also
        // requires columns 7 and 8 to read exactly like spinner entries, such as "Medium" or "20
        // minutes".
        String[] first = videos.get(0);
        select(screen.view(R.id.intesity_spinner), first[7]);
        select(screen.view(R.id.dur_spinner), first[8]);
        // The panel has been opened, so the default sort is Newest.
        search(screen, newestFirst(v -> v[7].equals(first[7]) && v[8].equals(first[8])));
    }

    @Test
    public void trainerDialogFiltersByTheTickedTrainers() {
        Screen screen = openPanel();
        screen.view(R.id.sele_train_text).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView rows = dialog.findViewById(R.id.rv_trainers);
        List<String> names = trainerNames();
        // The dialog's rows fill from their own request, so their names are awaited too.
        assertEquals(names, Screen.await(() -> Screen.texts(rows, R.id.text1), names));

        ((CheckBox) rows.getChildAt(0).findViewById(R.id.cb)).performClick();
        ((CheckBox) rows.getChildAt(2).findViewById(R.id.cb)).performClick();
        // A row's view, recycled for another trainer, shows that trainer's tick, and back again.
        RecyclerView.ViewHolder first = rows.findViewHolderForAdapterPosition(0);
        // Rebinding row 0's view to position 1, which is unticked, must clear the box. Binding it
        // back to position 0 must tick it again. This shows the tick is kept per trainer, not per
        // view.
        rows.getAdapter().bindViewHolder(first, 1);
        assertFalse(((CheckBox) first.itemView.findViewById(R.id.cb)).isChecked());
        rows.getAdapter().bindViewHolder(first, 0);
        assertTrue(((CheckBox) first.itemView.findViewById(R.id.cb)).isChecked());
        // OK closes the dialog and reloads the list itself, with no press on search.
        dialog.findViewById(R.id.buttonOk).performClick();
        assertFalse(dialog.isShowing());
        List<String> ticked = List.of(names.get(0), names.get(2));
        // Rows 0 and 2 were ticked, so only those two trainers' videos are expected, newest first.
        List<String> expected = newestFirst(v -> ticked.contains(v[6]));
        assertEquals(expected, Screen.await(screen::titles, expected));
    }

    @Test
    public void scrollingToTheBottomAppendsTheNextPageAndANewSearchStartsAtTheFirst() {
        Screen screen = openWithFirstPage();
        View scroll = screen.view(R.id.idNestedSV);
        // The largest scroll offset is the content height minus the viewport height. For example,
        // 2000 minus 800 scrolls to 1200, the bottom.
        scroll.scrollTo(0, ((android.view.ViewGroup) scroll).getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // The second page is appended after the first, so 20 titles show in ID order.
        List<String> twoPages = expected(v -> true, OLDEST, 20);
        assertEquals(twoPages, Screen.await(screen::titles, twoPages));

        // A new search replaces both pages with the first page again.
        search(screen, firstPage(v -> true));
    }

    @Test
    public void noDataFoundShowsAToastAndClosesTheProgressDialog() {
        Screen screen = openWithFirstPage();
        ((EditText) screen.view(R.id.title)).setText("no such video");
        screen.view(R.id.search_bt).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        // Checked right after the click, before the looper has run the answer, so the request is
        // still open.
        assertTrue(progress.isShowing());

        assertEquals("No data found", Screen.await(ShadowToast::getTextOfLatestToast, "No data found"));
        assertFalse(progress.isShowing());
        // ProgressDialog is an AlertDialog. The latest alert still being the progress dialog shows
        // that no error alert was opened for an empty result.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
    }

    @Test
    public void otherErrorsShowAnAlertAndCloseTheProgressDialog() throws Exception {
        // A port freed at once has no listener, so every request is refused.
        StandInService.pointAppAt(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + StandInService.freePort());
        new Screen(extra);
        Dialog progress = ShadowDialog.getShownDialogs().get(0);

        // Waits until some alert newer than the progress dialog has been shown.
        Screen.await(() -> ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog, false);
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(alert.isShowing());
        // The alert carries the exception's message, which for a refused connect contains
        // "refused".
        assertTrue(String.valueOf(org.robolectric.Shadows.shadowOf(alert).getMessage()).contains("refused"));
        assertFalse(progress.isShowing());
    }
}
