/*
 * Fills the word and sentence test pages. After the inherited setup it binds two text views and a
 * layout. On each question it shows either the word pair or the sentence pair of the current
 * entry, and speakOut reads the matching English text aloud. Both overrides call the superclass
 * first and then act only when testPage is Word or Sentence; any exception is logged through
 * Global.addError with a fixed message code.
 */
package com.bridanor.englishlifelib;

import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TestsWord extends TestsTranslation {

    private TextView textWordEn, textWordAr;
    private LinearLayout layoutWordAr;

    /**
     * Must run before showQuestion, because the text views stay null until this binds them; a null
     * view would throw inside showQuestion's try and be logged as Mes012.
     */
    public void startSetting2() {
        super.startSetting2();
        try {
            textWordEn = findViewById(R.id.textWordEn);
            textWordAr = findViewById(R.id.textWordAr);
            layoutWordAr = findViewById(R.id.layoutWordAr);
        } catch (Exception e) {
            Global.addError(Mes.Mes009, e);
        }
    }

    public void showQuestion() {
        super.showQuestion();
        if ((testPage == TestPage.Word) || (testPage == TestPage.Sentence)) {
            try {

                if (testPage == TestPage.Word) {
                    textWordEn.setText(sentences[indexShow].wordEn);
                    textWordAr.setText(sentences[indexShow].wordAr);
                } else {
                    // Highlight the word inside the sentence in red
                    String sentenceEnClick = sentences[indexShow].sentenceEn.replace(sentences[indexShow].wordEn, "<font color='#FF0000'>" + sentences[indexShow].wordEn + "</font>");
                    // String.replace marks every occurrence of wordEn, including ones inside
                    // longer words: with wordEn "cat", "the cat catches" gets both "cat"s in red.
                    // Html.fromHtml then turns the font tags into styled text.
                    textWordEn.setText(Html.fromHtml(sentenceEnClick, null, null));
                    textWordAr.setText(sentences[indexShow].sentenceAr);
                }

                // Reached only when both texts were set, because an exception above jumps straight
                // to the catch.
                showNext(true);
            } catch (Exception e) {
                Global.addError(Mes.Mes012, e);
            }
        }

    }

    /**
     * Speaks the same English field that showQuestion displays for this page, using indexShow as
     * it currently stands.
     */
    public void speakOut() {
        super.speakOut();
        if ((testPage == TestPage.Word) || (testPage == TestPage.Sentence)) {
            try {
                if (testPage == TestPage.Word) {
                    Global.act.speakOut(sentences[indexShow].wordEn);
                } else {
                    Global.act.speakOut(sentences[indexShow].sentenceEn);
                }
            } catch (Exception e) {
                Global.addError(Mes.Mes013, e);
            }
        }
    }

}
