/*
 * Drives the Tests activity, opened from main-menu cells, by performing clicks on its real views
 * under Robolectric. Most tests first call open, which swaps in six made-up entries, a seeded
 * Random and reset counters, then reruns the screen's own loadQuestion and clickNext through
 * reflection so that the first page reflects those entries. The answer, pass and type helpers act
 * as a user would. The header, text, shown, image and colour helpers read back what the screen
 * displays. The static ArbSpeechSetting switches are set around app start, and single tests change
 * them while the screen is open.
 */
package com.bridanor.englishlifelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridanor.englishlife.Main;
import com.bridanor.englishlifelib.TestsBase.TestPage;
import com.dalvevex.arblearn.ArbSpeechSetting;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * The Tests screen opened from the main menu; its pages, fed with entries once the loader is done,
 * are driven by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class TestsScreenTest {

    /**
     * Entry i gets "ar i" as its translation, "Two <word>s are here" as its sentence and "<word>s"
     * as the word to fill in. The six-slot pages therefore offer exactly these six words.
     */
    private static final String[] WORDS = {"Anna", "bread", "chair", "door", "eagle", "fish"};
    /**
     * Indexed by indexLevel: level 0 is Word and level 5 is Spelling. Tests compare t.testPage
     * with PAGES[t.indexLevel].
     */
    private static final TestPage[] PAGES = {TestPage.Word, TestPage.Sentence, TestPage.Speak,
            TestPage.Translation, TestPage.Question, TestPage.Spelling};
    /**
     * Slot letters used to build view ids such as textAnswersC00 or layoutAnswersB, and,
     * lower-cased, the drawables a_true or d_false.
     */
    private static final String SLOTS = "ABCDEF";
    private MainApp act;

    @Before
    public void setUp() {
        // Set before start and left true, except where the test-row walk turns it off halfway to
        // shorten each later word's walk.
        ArbSpeechSetting.isExtra00 = true;
        act = Apps.start(Main.class);
        // Turned off after start; the speaker test switches it on per level to see what answering
        // says by itself.
        ArbSpeechSetting.isAutoSpeak = false;
    }

    @Test
    public void withoutEntriesEachRowOpensWithTitleCountersAndNote() {
        // Without fed entries the word count reads 00. The title number follows the cell: Part00
        // gives 1, Book01 gives 2 and Test02 gives 3, while the plain Test cell gives "all".
        Tests t = Apps.openTests(act, R.id.layoutPart00);
        assertEquals("Chapters & Test (1)", text(t, R.id.textTitle));
        // The header reads word index/word count, then correct, errors and questions, so "01/00 00
        // 00 00" is word 1 of none with all counters at zero.
        assertEquals("01/00 00 00 00", header(t));
        assertEquals(t.getString(R.string.notes_1), text(t, R.id.textMes));
        assertTrue(shown(t, R.id.layoutMes));
        t = Apps.openTests(act, R.id.layoutBook01);
        assertEquals("Chapters (2)", text(t, R.id.textTitle));
        assertEquals(t.getString(R.string.notes_2), text(t, R.id.textMes));
        assertEquals("Test (3)", text(Apps.openTests(act, R.id.layoutTest02), R.id.textTitle));
        t = Apps.openTests(act, R.id.layoutTest);
        assertTrue(shown(t, R.id.include_tests));
        assertEquals("Chapters & Test (all)", text(t, R.id.textTitle));
    }

    @Test
    public void chapterWalksSixLevelsPerWordWithTheNoteOnItsFirstPageOnly() throws Exception {
        Tests t = open(R.id.layoutPart00);
        assertEquals("01/06 00 00 00", header(t));
        assertEquals(t.getString(R.string.notes_1), text(t, R.id.textMes));
        // Expected include per level: Word and Sentence share one layout, Speak and Translation
        // share another, and Question and Spelling have their own.
        int[] includes = {R.id.include_tests_word, R.id.include_tests_word, R.id.include_tests_translation,
                R.id.include_tests_translation, R.id.include_tests_question, R.id.include_tests_spelling};
        for (int level = 0; level < 6; level++) {
            assertEquals(0, t.indexShow);
            assertEquals(level, t.indexLevel);
            assertEquals(PAGES[level], t.testPage);
            assertTrue(shown(t, includes[level]));
            // The note is visible only on level 0 of the first word.
            assertEquals(level == 0, shown(t, R.id.layoutMes));
            pass(t);
        }
        assertEquals(1, t.indexShow);
        assertEquals(0, t.indexLevel);
        assertFalse(shown(t, R.id.layoutMes));
        assertEquals("02", text(t, R.id.textWordIndex));
        // After one word's six pages the question counter reads 04. The Speak and Translation
        // pages each add one, as the speak test below shows.
        assertEquals("04", text(t, R.id.textCountQuestion));
    }

    @Test
    public void bookShowsTheWordThenTheSentenceWithTheWordInRed() throws Exception {
        // The Book cell starts on the Word page, which shows the word with its translation and a
        // next button that needs no answer.
        Tests t = open(R.id.layoutBook00);
        assertEquals("Anna", text(t, R.id.textWordEn));
        assertEquals("ar 0", text(t, R.id.textWordAr));
        assertTrue(shown(t, R.id.imageNext));
        tap(t, R.id.imageNext);
        Spanned sentence = (Spanned) ((TextView) t.findViewById(R.id.textWordEn)).getText();
        assertEquals("Two Annas are here", sentence.toString());
        ForegroundColorSpan[] spans = sentence.getSpans(0, sentence.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(Color.RED, spans[0].getForegroundColor());
        // "Two " is four characters, so the red span runs from 4 to 4 + "Anna".length() = 8, and
        // the plural "s" at 8 stays uncoloured.
        assertEquals(4, sentence.getSpanStart(spans[0]));
        assertEquals(8, sentence.getSpanEnd(spans[0]));
        assertEquals("sentence ar 0", text(t, R.id.textWordAr));
        assertTrue(shown(t, R.id.imageNext));
    }

    @Test
    public void speakAndTranslationOfferSixWordsAndColourThePick() throws Exception {
        // A Test row opens on level 2, Speak, which speaks the word and hides the question text.
        Tests t = open(R.id.layoutTest00);
        assertEquals(TestPage.Speak, t.testPage);
        assertFalse(shown(t, R.id.textQuestion00));
        assertEquals("Anna", shadowOf(Global.act.textToSpeech).getLastSpokenText());
        Set<String> choices = new HashSet<>();
        for (int i = 0; i < 6; i++) {
            choices.add(text(t, id(t, "textAnswers" + SLOTS.charAt(i) + "00")));
        }
        assertEquals(new HashSet<>(Arrays.asList(WORDS)), choices);
        assertEquals("Anna", text(t, id(t, "textAnswers" + SLOTS.charAt(t.indexCorrect) + "00")));
        // The slot after the correct one, wrapping modulo 6, is never the correct slot; for
        // example, indexCorrect 5 gives slot 0, letter A.
        int wrong = (t.indexCorrect + 1) % 6;
        tap(t, id(t, "layoutAnswers" + SLOTS.charAt(wrong) + "00"));
        assertEquals(t.getColor(R.color.color_false), colour(t, "textAnswers" + SLOTS.charAt(wrong) + "00"));
        assertEquals(t.getColor(R.color.color_true), colour(t, "textAnswers" + SLOTS.charAt(t.indexCorrect) + "00"));
        // A wrong pick colours its own slot false and the correct slot true, and adds one error
        // and one question: "01/06 00 01 01".
        assertEquals("01/06 00 01 01", header(t));
        tap(t, R.id.imageNext);
        assertEquals(TestPage.Translation, t.testPage);
        assertTrue(shown(t, R.id.textQuestion00));
        assertEquals("ar 0", text(t, R.id.textQuestion00));
        // The Translation page resets every slot to the default colour and asks with the
        // translation "ar 0".
        assertEquals(t.getColor(R.color.color_def), colour(t, "textAnswers" + SLOTS.charAt(wrong) + "00"));
        tap(t, id(t, "layoutAnswers" + SLOTS.charAt(t.indexCorrect) + "00"));
        // A right pick adds to correct and questions only, leaving errors at 01: "01/06 01 01 02".
        assertEquals("01/06 01 01 02", header(t));
    }

    @Test
    public void questionBlanksTheWordAndMarksTheLetters() throws Exception {
        // Two passes from level 2 reach level 4, the Question page, which shows the sentence with
        // its fill-in word replaced by dashes.
        Tests t = open(R.id.layoutTest00);
        pass(t);
        pass(t);
        assertEquals(TestPage.Question, t.testPage);
        assertEquals("Two -------- are here", text(t, R.id.textQuestion));
        assertFalse(shown(t, R.id.textQuestionAr));
        Set<String> choices = new HashSet<>();
        for (int i = 0; i < 4; i++) {
            choices.add(text(t, id(t, "textAnswers" + SLOTS.charAt(i))));
        }
        // Four distinct choices are offered, and the correct slot holds the entry's fill-in word
        // "Annas".
        assertEquals(4, choices.size());
        assertEquals("Annas", text(t, id(t, "textAnswers" + SLOTS.charAt(t.indexCorrect))));
        int wrong = (t.indexCorrect + 1) % 4;
        tap(t, id(t, "layoutAnswers" + SLOTS.charAt(wrong)));
        // Each slot shows its letter drawable: the wrong pick takes the "_false" form and the
        // correct slot the "_true" form.
        assertEquals(letter(t, wrong, "_false"), image(t, id(t, "imageAnswers" + SLOTS.charAt(wrong))));
        assertEquals(letter(t, t.indexCorrect, "_true"), image(t, id(t, "imageAnswers" + SLOTS.charAt(t.indexCorrect))));
        // The Arabic sentence appears only after an answer, and a wrong pick leaves countCorrect
        // at 0.
        assertTrue(shown(t, R.id.textQuestionAr));
        assertEquals("sentence ar 0", text(t, R.id.textQuestionAr));
        assertEquals(0, t.countCorrect);
    }

    @Test
    public void spellingTilesBuildTheAnswerAndTheCheckIgnoresCase() throws Exception {
        // Three passes reach level 5, Spelling, which asks with the translation and spreads the
        // word's letters over some of 21 tiles.
        Tests t = open(R.id.layoutTest00);
        pass(t);
        pass(t);
        pass(t);
        assertEquals("ar 0", text(t, R.id.textQuestion01));
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < 21; i++) {
            TextView tile = tile(t, i);
            if (tile.getVisibility() == View.VISIBLE) {
                letters.append(tile.getText());
            } else {
                // Unused tiles are INVISIBLE rather than GONE, so the tile grid keeps its layout.
                assertEquals(View.INVISIBLE, tile.getVisibility());
            }
        }
        char[] sorted = letters.toString().toCharArray();
        Arrays.sort(sorted);
        // Sorting puts uppercase before lowercase, so "Aann" means the tiles hold exactly the
        // letters of "Anna" with case kept.
        assertEquals("Aann", new String(sorted));
        type(t, "a");
        // After one letter only delete is offered; a second letter also brings check.
        assertFalse(shown(t, R.id.imageCheck));
        assertTrue(shown(t, R.id.imageDelete));
        type(t, "n");
        assertTrue(shown(t, R.id.imageCheck));
        assertTrue(shown(t, R.id.imageDelete));
        tap(t, R.id.imageDelete);
        // Delete clears the whole typed answer, not just its last letter.
        assertEquals("", text(t, R.id.textAnswers01));
        // The letters are typed as "annA", which differs from "Anna" only in case and still counts
        // as right.
        type(t, "annA");
        tap(t, R.id.imageCheck);
        assertEquals(t.getColor(R.color.color_true), colour(t, "textAnswers01"));
        assertEquals("Anna", text(t, R.id.textQuestion01));
        assertEquals(1, t.countCorrect);
        // Once checked, delete is hidden and a further tile tap leaves the answer "annA"
        // unchanged.
        assertFalse(shown(t, R.id.imageDelete));
        type(t, "a");
        assertEquals("annA", text(t, R.id.textAnswers01));
        tap(t, R.id.imageNext);
        pass(t);
        pass(t);
        pass(t);
        // This is the fifth page of the second word, "bread". A partial wrong answer is accepted
        // for checking, coloured false, and the word is still revealed.
        type(t, "da");
        tap(t, R.id.imageCheck);
        assertEquals(t.getColor(R.color.color_false), colour(t, "textAnswers01"));
        assertEquals("bread", text(t, R.id.textQuestion01));
    }

    @Test
    public void speakerAndAutoSpeakSayWhatEachPageSays() throws Exception {
        Tests t = open(R.id.layoutPart00);
        ShadowTextToSpeech speech = shadowOf(Global.act.textToSpeech);
        // What each level says: Word, Speak, Translation and Spelling say the word, while Sentence
        // and Question say the sentence.
        String[] says = {"Anna", "Two Annas are here", "Anna", "Anna", "Two Annas are here", "Anna"};
        for (int level = 0; level < 6; level++) {
            // Auto speech is on only from level 3, so answering levels 0 to 2 must say nothing,
            // while answering levels 3 to 5 says that page's text.
            ArbSpeechSetting.isAutoSpeak = level > 2;
            speech.clearLastSpokenText();
            answer(t);
            assertEquals(level > 2 ? says[level] : null, speech.getLastSpokenText());
            speech.clearLastSpokenText();
            // The speaker button says the page's text whatever the auto-speech setting is.
            tap(t, R.id.imageSpeaker);
            assertEquals(says[level], speech.getLastSpokenText());
            tap(t, R.id.imageNext);
        }
    }

    @Test
    public void bookEndsNearTheLastWordUnlocksTheNextChapterAndCloses() throws Exception {
        Tests t = open(R.id.layoutBook00);
        View cell = act.findViewById(R.id.layoutImage01);
        // With the background cleared, only a background the screen sets later can satisfy the
        // parts_back check.
        cell.setBackground(null);
        assertTrue(Setting.getBool("lock_1", true));
        for (int page = 0; page < 9; page++) {
            // Book pages alternate word and sentence, so page 5 is word 2 at level 1.
            assertEquals(page / 2, t.indexShow);
            assertEquals(page % 2, t.indexLevel);
            pass(t);
        }
        // Nine pages in, on the sentence of word 4 of 6, the book already ends.
        assertEquals(4, t.indexShow);
        assertEquals(1, t.indexLevel);
        assertEquals(R.drawable.but_end, image(t, R.id.imageNext));
        // Reaching the end clears lock_1 and gives the next chapter's cell on the main menu the
        // parts_back background.
        assertFalse(Setting.getBool("lock_1", true));
        assertEquals(R.drawable.parts_back, shadowOf(cell.getBackground()).getCreatedFromResId());
        assertFalse(t.isFinishing());
        tap(t, R.id.imageNext);
        // Tapping the end button finishes the activity.
        assertTrue(t.isFinishing());
    }

    @Test
    public void testRowWalksLevelsTwoToFiveOrTwoToThreeAndEndsUnlocked() throws Exception {
        Tests t = open(R.id.layoutTest00);
        // With isExtra00 true the first word walks levels 2 to 5.
        for (int level = 2; level < 6; level++) {
            assertEquals(0, t.indexShow);
            assertEquals(level, t.indexLevel);
            pass(t);
        }
        ArbSpeechSetting.isExtra00 = false;
        // With isExtra00 off, words 1 to 4 walk levels 2 and 3 only.
        for (int word = 1; word < 5; word++) {
            assertEquals(word, t.indexShow);
            assertEquals(2, t.indexLevel);
            pass(t);
            assertEquals(3, t.indexLevel);
            // On word 4 the test stops at level 3: that page already shows the end button and has
            // cleared lock_1 before it is answered.
            if (word < 4) {
                assertTrue(Setting.getBool("lock_1", true));
                pass(t);
            }
        }
        assertEquals(R.drawable.but_end, image(t, R.id.imageNext));
        assertFalse(Setting.getBool("lock_1", true));
        answer(t);
        tap(t, R.id.imageNext);
        assertTrue(t.isFinishing());
    }

    @Test
    public void overallTestShowsRandomPagesOfLevelsTwoToFiveWithItsMessage() throws Exception {
        Tests t = open(R.id.layoutTest);
        Set<Integer> levels = new HashSet<>();
        Set<Integer> words = new HashSet<>();
        // Stops after 20 pages or as soon as the activity finishes.
        for (int page = 0; page < 20 && !t.isFinishing(); page++) {
            assertEquals(t.getString(R.string.arb_vocabulary_test_random), text(t, R.id.textMes));
            assertTrue(shown(t, R.id.layoutMes));
            // Pages come in random order, but each level still shows its own page type, and the
            // random-test note stays on every page.
            assertEquals(PAGES[t.indexLevel], t.testPage);
            levels.add(t.indexLevel);
            words.add(t.indexShow);
            pass(t);
        }
        // The seeded Random makes the overall test cover all four levels and more than two words
        // before it finishes on level 5 of word 4 or later.
        assertEquals(new HashSet<>(Arrays.asList(2, 3, 4, 5)), levels);
        assertTrue(words.size() > 2);
        assertTrue(t.isFinishing());
        assertEquals(5, t.indexLevel);
        assertTrue(t.indexShow >= 4);
    }

    /**
     * Gives the loaded screen the entries the hidden word files would hold, then shows the first
     * page as the loader does.
     */
    private Tests open(int cell) throws Exception {
        // Opens the screen through the real main-menu cell; its loader has already run over no
        // entries.
        Tests t = Apps.openTests(act, cell);
        // A fixed seed makes the screen's random choices repeat across runs.
        t.random = new Random(20);
        t.sentences = new TestsBase.Sentences[WORDS.length];
        for (int i = 0; i < WORDS.length; i++) {
            // Sentences is an inner class of TestsBase, so each entry needs an enclosing instance,
            // given with t.new.
            t.sentences[i] = t.new Sentences();
            t.sentences[i].wordEn = WORDS[i];
            t.sentences[i].wordAr = "ar " + i;
            t.sentences[i].sentenceEn = "Two " + WORDS[i] + "s are here";
            t.sentences[i].sentenceAr = "sentence ar " + i;
            t.sentences[i].space = WORDS[i] + "s";
        }
        // Rebuilds the question data from the fed entries using the screen's own private method.
        call(t, "loadQuestion");
        t.indexShow = 0;
        // the loader's first page, shown over zero entries, may have counted a question
        t.countQuestion = 0;
        // With -1 the first clickNext shows level 0. For partType 2 it starts from 1, and the Test
        // rows then open on level 2.
        t.indexLevel = field("partType").getInt(t) == 2 ? 1 : -1;
        // The flags left by the loader's first page are cleared before the first real page is
        // shown.
        field("isShowNext").setBoolean(t, false);
        field("isShowEnd").setBoolean(t, false);
        // Cleared so that pass's empty-message check covers only the pages this test drives.
        Global.messageError = "";
        call(t, "clickNext");
        return t;
    }

    private static void call(Tests t, String name) throws Exception {
        // getDeclaredMethod finds only methods declared by the named class itself, so the lookup
        // goes to TestsBase, not Tests.
        Method method = TestsBase.class.getDeclaredMethod(name);
        method.setAccessible(true);
        method.invoke(t);
    }

    private static Field field(String name) throws Exception {
        // Likewise, private fields are looked up on TestsBase and made accessible before use.
        Field field = TestsBase.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Answers the page as a person would: slot A, or the tiles in order until check shows.
     */
    private static void answer(Tests t) {
        // Word and Sentence pages take no answer, so nothing is tapped for them.
        if (t.testPage == TestPage.Speak || t.testPage == TestPage.Translation) {
            tap(t, R.id.layoutAnswersA00);
        } else if (t.testPage == TestPage.Question) {
            tap(t, R.id.layoutAnswersA);
        } else if (t.testPage == TestPage.Spelling) {
            // Clicks tiles 0, 1, 2 and so on in order until check appears, then checks whatever
            // answer was built.
            for (int i = 0; !shown(t, R.id.imageCheck); i++) {
                tile(t, i).performClick();
            }
            tap(t, R.id.imageCheck);
        }
    }

    private static void pass(Tests t) {
        // Requires the next button to be showing and no error recorded before moving on.
        answer(t);
        assertTrue(shown(t, R.id.imageNext));
        assertEquals("", Global.messageError);
        tap(t, R.id.imageNext);
    }

    private static void type(Tests t, String letters) {
        for (char c : letters.toCharArray()) {
            for (int i = 0; ; i++) {
                // Matching is case-sensitive, so "A" and "a" pick different tiles. For each
                // letter, the first tile with that text is clicked.
                if (tile(t, i).getText().toString().equals(String.valueOf(c))) {
                    tile(t, i).performClick();
                    break;
                }
            }
        }
    }

    private static String header(Tests t) {
        // Joins the five header views in display order, for example "01/06 00 01 01".
        return text(t, R.id.textWordIndex) + "/" + text(t, R.id.textWordCount) + " " + text(t, R.id.textCountCorrect)
                + " " + text(t, R.id.textCountError) + " " + text(t, R.id.textCountQuestion);
    }

    private static int id(Tests t, String name) {
        // getIdentifier returns 0 for a name with no matching id.
        return t.getResources().getIdentifier(name, "id", t.getPackageName());
    }

    private static int letter(Tests t, int slot, String state) {
        // Turns a slot index and state into a drawable name: slot 2 with "_true" gives "c_true".
        return t.getResources().getIdentifier(SLOTS.substring(slot, slot + 1).toLowerCase() + state, "drawable", t.getPackageName());
    }

    private static TextView tile(Tests t, int i) {
        // Tile ids are zero-padded to two digits: tile 3 is textChar03.
        return (TextView) t.findViewById(id(t, String.format("textChar%02d", i)));
    }

    private static String text(Tests t, int id) {
        return ((TextView) t.findViewById(id)).getText().toString();
    }

    private static boolean shown(Tests t, int id) {
        return t.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void tap(Tests t, int id) {
        t.findViewById(id).performClick();
    }

    private static int image(Tests t, int id) {
        // Returns the resource id that the view's drawable was created from, as recorded by
        // Robolectric's shadow.
        return shadowOf(((ImageView) t.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int colour(Tests t, String name) {
        // Only valid while the background is a plain ColorDrawable; any other drawable makes the
        // cast throw.
        return ((ColorDrawable) t.findViewById(id(t, name)).getBackground()).getColor();
    }
}
