/*
 * Robolectric tests drive the app's screens in-process and check the text they show and the
 * intents they start. Each test builds an activity with setup(), which takes it through create,
 * start and resume, then clicks views or menu items. It reads results back through the text helper
 * or through the shadow's record of started activities. The card checks depend on the three-row
 * CARDS table matching the bundled data. The share and menu tests repeat over both content screens
 * in SCREENS.
 */
package com.nornerel.vocabulary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class VocabularyAppTest {

    /**
     * The found view is cast to TextView, so the id must name a TextView or a subclass such as
     * EditText or Button; an id missing from the layout gives a NullPointerException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachLauncherEntryOpensItsScreenWithTitles() throws Exception {
        // The query is limited to this app's package, so only its own launcher entries are
        // checked.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> subtitles = new ArrayList<>();
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            // Each entry is started by class name with a copy of the launcher intent given an
            // explicit component, so the activity receives the same action and category as from
            // the home screen.
            Activity screen = Robolectric.buildActivity(Class.forName(entry.activityInfo.name).asSubclass(Activity.class),
                    new Intent(launcher).setClassName(entry.activityInfo.packageName, entry.activityInfo.name)).setup().get();
            assertEquals("ENGLISH VOCABULARY 5000 WORDS", text(screen, R.id.title_textview_xml));
            subtitles.add(text(screen, R.id.subtitle_textview_xml));
        }
        // Sorting with null uses natural String order, so the check does not depend on the order
        // the package manager returns; "FLASH CARDS" sorts before "SEARCH". The equality also
        // requires exactly two launcher entries.
        subtitles.sort(null);
        assertEquals(List.of("FLASH CARDS", "SEARCH"), subtitles);
    }

    /** First word, its meaning and last word of each card in vocabulary.db. */
    private static final String[][] CARDS = {
            {"abundant", "existing in large quantities; plentiful", "jovial"},
            {"keen", "eager or enthusiastic", "tedious"},
            {"ubiquitous", "present or found everywhere", "fragile"}};

    /**
     * The card number is 1-based: card 2 expects "CARD 2/3" and row CARDS[1], that is keen, eager
     * or enthusiastic, tedious.
     */
    private static void assertCard(FlashCardActivity cards, int card) {
        assertEquals("CARD " + card + "/3", text(cards, R.id.cardnumberdisplay_flashactivity_textview_xml));
        assertEquals(CARDS[card - 1][0], text(cards, R.id.word1_flashcardactivity_textView_xml));
        assertEquals(CARDS[card - 1][1], text(cards, R.id.meaning1_flashcardactivity_textView_xml));
        assertEquals(CARDS[card - 1][2], text(cards, R.id.word10_flashcardactivity_textView_xml));
    }

    @Test
    public void nextAndPreviousPageThroughTheCardsAndStopAtEitherEnd() {
        FlashCardActivity cards = Robolectric.buildActivity(FlashCardActivity.class).setup().get();
        assertCard(cards, 1);
        // Clicking previous on the first card must leave card 1 showing, which tests the lower
        // bound.
        cards.findViewById(R.id.previous_flashcardactivity_imageButton_xml).performClick();
        assertCard(cards, 1);
        cards.findViewById(R.id.next_flashcardactivity_imageButton_xml).performClick();
        assertCard(cards, 2);
        cards.findViewById(R.id.next_flashcardactivity_imageButton_xml).performClick();
        // This click comes when card 3 is already showing, so the check that follows tests the
        // upper bound.
        cards.findViewById(R.id.next_flashcardactivity_imageButton_xml).performClick();
        assertCard(cards, 3);
        cards.findViewById(R.id.previous_flashcardactivity_imageButton_xml).performClick();
        assertCard(cards, 2);
    }

    @Test
    public void searchButtonJumpsToTypedCardAndIgnoresOtherInput() {
        FlashCardActivity cards = Robolectric.buildActivity(FlashCardActivity.class).setup().get();
        EditText number = cards.findViewById(R.id.cardnumber_flashactivity_editText_xml);
        // Only "3" is a valid entry. The empty string, "three" and the out-of-range "4" must each
        // leave card 3 showing, so every pass after the first tests that bad input is ignored.
        for (String typed : new String[] {"3", "", "three", "4"}) {
            number.setText(typed);
            cards.findViewById(R.id.searchcard_flashactivity_imageButton_xml).performClick();
            assertCard(cards, 3);
        }
    }

    @Test
    public void searchShowsTypedWordInAnyCaseWithoutSpacesAndSaysWhenNotFound() {
        VocabularySearchActivity search = Robolectric.buildActivity(VocabularySearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.searchword_vocabularysearchactivity_editText_xml);
        View button = search.findViewById(R.id.searchbutton_vocabularysearchactivity_button_xml);
        // Mixed case and an inner space must still match the stored lowercase word.
        box.setText("Ubi Quitous");
        button.performClick();
        assertEquals("ubiquitous", text(search, R.id.word_vocabularysearchactivity_textView_xml));
        assertEquals("present or found everywhere", text(search, R.id.meaning_vocabularysearchactivity_textView_xml));
        // Empty input must leave the previous result on screen.
        box.setText("");
        button.performClick();
        assertEquals("ubiquitous", text(search, R.id.word_vocabularysearchactivity_textView_xml));
        box.setText("quixotic");
        button.performClick();
        // An unknown word puts a message in the word field and clears the meaning.
        assertEquals("Word not found", text(search, R.id.word_vocabularysearchactivity_textView_xml));
        assertEquals("", text(search, R.id.meaning_vocabularysearchactivity_textView_xml));
    }

    private static final String STORE_LINK = "https://play.google.com/store/apps/details?id=com.nornerel.vocabulary";

    /**
     * The chooser wraps the real send intent in EXTRA_INTENT, so it is unwrapped before its type
     * and text are checked.
     */
    private static void assertShareChooser(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(STORE_LINK, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private static final List<Class<? extends Activity>> SCREENS = List.of(FlashCardActivity.class, VocabularySearchActivity.class);

    @Test
    public void shareOnEachScreenOpensChooserForStoreLink() {
        for (Class<? extends Activity> screenClass : SCREENS) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            screen.findViewById(R.id.sharebutton_textview_xml).performClick();
            assertShareChooser(shadowOf(screen).getNextStartedActivity());
        }
    }

    @Test
    public void menuOnEachScreenSharesRatesAndShowsMoreApps() {
        for (Class<? extends Activity> screenClass : SCREENS) {
            Activity screen = Robolectric.buildActivity(screenClass).setup().get();
            ArrayList<View> menuViews = new ArrayList<>();
            // findViewsWithText matches by case-insensitive substring, and the first match is
            // taken as the menu trigger.
            screen.getWindow().getDecorView().findViewsWithText(menuViews, "MENU", View.FIND_VIEWS_WITH_TEXT);
            menuViews.get(0).performClick();
            // ShadowPopupMenu keeps the last popup shown, so the click must have opened one.
            Menu menu = ShadowPopupMenu.getLatestPopupMenu().getMenu();
            // Each menu action starts one intent, and getNextStartedActivity returns intents in
            // start order. Each action is therefore read back right after it runs.
            menu.performIdentifierAction(R.id.share, 0);
            assertShareChooser(shadowOf(screen).getNextStartedActivity());
            menu.performIdentifierAction(R.id.rate, 0);
            Intent rate = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, rate.getAction());
            assertEquals(STORE_LINK, rate.getDataString());
            menu.performIdentifierAction(R.id.moreapps, 0);
            Intent moreApps = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
            assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", moreApps.getDataString());
        }
    }
}
