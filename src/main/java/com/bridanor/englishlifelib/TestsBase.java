/*
 * Runs a multi-level vocabulary test screen. onCreate reads the chapter id (partID) and mode
 * (partType) from the intent extras, wires the views and ad areas, and calls refreshAll.
 * refreshAll decrypts the chapter word lists on a background thread and builds a six-answer
 * question for each word. It then posts startSetting2 and the first clickNext to the UI thread.
 * Each click on the next button moves indexLevel through levels 0 to 5, and each level shows one
 * of four included panels; at the last level the test moves on to the next word in indexShow. The
 * empty hooks startSetting2, clickAnswers and speakOut carry the per-page answer logic.
 */
package com.bridanor.englishlifelib;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvevex.arbactivity.ArbCompatActivity;
import com.dalvevex.arbadmob.ArbBaseAdmob;
import com.dalvevex.arblearn.ArbSpeechSetting;
import com.dalvevex.arbstandard.ArbAES;
import com.dalvevex.arbstandard.ArbFile;

import java.util.Random;

/**
 * Extends ArbBaseAdmob, which provides the startAdmob and startAdmobInterstitial calls used in
 * onCreate.
 */
public class  TestsBase extends ArbBaseAdmob {

    private LinearLayout layoutNext;
    private ImageView imageNext;
    private ImageView imageCheck;
    private ImageView imageSpeaker;
    private TextView textTitle;
    private TextView textMes;
    private TextView textCountCorrect;
    private TextView textCountError;
    private TextView textWordCount;
    private TextView textWordIndex;
    private TextView textCountQuestion;
    public Random random = new Random();
    public Sentences[] sentences;
    public Questions[] questions;
    /**
     * Position in questions (and sentences, which run in parallel) of the word now on screen.
     */
    public int indexShow = 0;
    public int indexCorrect = 0;
    /**
     * Running totals shown by showState; the error count shown is countQuestion minus
     * countCorrect.
     */
    public int countCorrect = 0;
    public int countQuestion = 0;
    /**
     * Current level of the word, 0 to 5, which clickNext maps to a TestPage.
     */
    public int indexLevel = 0;
    private boolean isShowNext=true;
    /**
     * When true, the next button finishes the activity instead of advancing.
     */
    private boolean isShowEnd=true;
    /**
     * Set to true in refreshAll when partID is -1; words and levels are then drawn at random.
     */
    private boolean isRandomQuestion = false;
    /**
     * -1 means all chapters (0 to 9) loaded together; otherwise a zero-based chapter index.
     */
    private int partID=0;
    /**
     * 0 runs levels 0 to 5, 1 runs only levels 0 and 1, 2 runs only levels 2 to 5, matching the
     * chapters and test parts named in the title.
     */
    private int partType=0;
    public TestPage testPage = TestPage.Word;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tests);
        try {
            // Any failure here, including missing extras, is caught below and logged with Mes008,
            // leaving the screen unset.
            partID = getIntent().getExtras().getInt("partID");
            String partName = getIntent().getExtras().getString("partName");
            partType = getIntent().getExtras().getInt("partType");
            textTitle = findViewById(R.id.textTitle);
            textTitle.setOnLongClickListener(new ArbCompatActivity.show_mes_dialog());
            String partLabel = "";
            // The label is one-based, so partID 0 shows "1".
            if(partID==-1) {
                partLabel = getString(R.string.arb_all);
            }else{
                partLabel = Integer.toString(partID + 1);
            }

            if (partType == 0) {
                textTitle.setText(getString(R.string.arb_chapters) +" & "+ getString(R.string.arb_test) +" ("+ partLabel +")");
            } else if (partType == 1) {
                textTitle.setText(getString(R.string.arb_chapters)+" ("+ partLabel + ")");
            } else if (partType == 2) {
                textTitle.setText(getString(R.string.arb_test)+" ("+ partLabel +")");
            }

            textMes = findViewById(R.id.textMes);
            textCountCorrect=findViewById(R.id.textCountCorrect);
            textCountError=findViewById(R.id.textCountError);
            textCountQuestion=findViewById(R.id.textCountQuestion);
            textWordCount=findViewById(R.id.textWordCount);
            textWordIndex=findViewById(R.id.textWordIndex);

            imageNext = findViewById(R.id.imageNext);
            imageNext.setOnClickListener(new next_click());
            layoutNext = findViewById(R.id.layoutNext);

            imageCheck  = findViewById(R.id.imageCheck);
            imageCheck.setTag(0);
            imageCheck.setOnClickListener(new answers_click());

            imageSpeaker  = findViewById(R.id.imageSpeaker);
            imageSpeaker.setOnClickListener(new speaker_click());

            // refreshAll has not run yet, so isRandomQuestion is still false here and the message
            // area starts hidden; showState shows it later when needed.
            if(isRandomQuestion==false) {
                findViewById(R.id.layoutMes).setVisibility(View.GONE);
            }
            //**************************Admob **********************************
            startAdmob(TypeApp.adsID,R.id.layoutADS,true);
            startAdmobInterstitial(TypeApp.adsInterstitialID,false,true);

            // Kept invisible until the first question is laid out by the second UI runnable in
            // refreshAll.
            findViewById(R.id.include_tests).setVisibility(View.INVISIBLE);
            refreshAll();
        } catch (Exception ex) {
            Global.addError(Mes.Mes008, ex);
        }
    }
    public void refreshAll(){
        try{
            // The dialog blocks the screen while the lists load and is cancelled in the finally
            // block, whether loading succeeds or fails.
            final ProgressDialog progressDialog = ProgressDialog.show(this, "", getString(R.string.arb_meg_loading_please_wait), true);
            Thread myThread = new Thread() {
                @Override
                public void run()  {
                    try{
                    // partID -1 loads chapters 0 through 9 into one list and switches to random
                    // mode.
                    if(partID==-1) {
                        loadSentence(0, 9);
                        isRandomQuestion=true;
                    }else{
                        loadSentence(partID,partID);
                    }
                        // Must follow loadSentence, because questions is sized from and filled by
                        // sentences.
                        loadQuestion();


                        // Posted before the clickNext runnable, so the UI thread runs
                        // startSetting2 first.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                try {

                                    startSetting2();

                                } catch (Exception ex) {
                                }
                            }
                        });

                    testPage = TestPage.Question;
                    isShowNext = false;
                    isShowEnd = false;
                    indexShow = 0;
                    // Starts one below the first level, because clickNext increments first: 0 for
                    // partTypes 0 and 1, and 2 (Speak) for partType 2, which sets it to 1.
                    indexLevel = -1;
                        if(partType==2) {
                            indexLevel += 2;
                        }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            try {
                                clickNext();
                                findViewById(R.id.include_tests).setVisibility(View.VISIBLE);
                            } catch (Exception ex) {
                            }
                        }
                    });

                    }catch (Exception ex){
                        Global.addError(Mes.Mes008, ex);
                    }
                    finally {
                        progressDialog.cancel();
                    }
                }
            };
            myThread.start();
        }catch (Exception ex){
            Global.addError(Mes.Mes007, ex);
        }
    }
    private void clickNext(){
        try{
            // Level rollover per mode, without isExtra00: partType 0 goes 0,1,2,3 and then back to
            // 0 with the next word; partType 1 goes 0,1; partType 2 goes 2,3 and then back to 2.
            // With isExtra00, levels 4 and 5 are also visited. Random mode skips all rollover.
            indexLevel++;

            if((indexLevel>=6 ||(!Setting.isExtra00 && indexLevel>=4) )&& partType==0 && isRandomQuestion==false){
                indexLevel=0;
                indexShow++;
            }
            if((indexLevel>=2 )&& partType==1 && isRandomQuestion==false){
                indexLevel=0;
                indexShow++;
            }
            if((indexLevel>=6 ||(!Setting.isExtra00 && indexLevel>=4))&& partType==2 && isRandomQuestion==false) {
                indexLevel = 2;
                indexShow++;
            }

            // For partTypes 1 and 2, reaching the last question switches the button to the end
            // image and sets isShowEnd, so the next click finishes the activity.
            if(partType!=0) {
                if (indexShow < questions.length - 1) {
                    isShowNext = true;
                } else {
                    imageNext.setImageResource(R.drawable.end);
                    isShowEnd = true;
                }
            }

            // Random mode replaces both indices on every step: a level from 2 to 5 and any word.
            if(isRandomQuestion){
                indexLevel=random.nextInt(4)+2;
                indexShow=random.nextInt(questions.length);
            }

            // Level numbers do not follow enum order: 2 is Speak and 3 is Translation.
            if(indexLevel==0){
                testPage=TestPage.Word;
            }else if(indexLevel==1){
                testPage=TestPage.Sentence;
            }else if(indexLevel==2){
                testPage=TestPage.Speak;
            }else if(indexLevel==3){
                testPage=TestPage.Translation;
            }else if(indexLevel==4){
                testPage=TestPage.Question;
            }else if(indexLevel==5){
                testPage=TestPage.Spelling;
            }

            // Exactly one of the four panels is visible; Word and Sentence share the word panel,
            // and Translation and Speak share the translation panel.
            if(testPage==TestPage.Word||testPage==TestPage.Sentence){
                findViewById(R.id.include_tests_question).setVisibility(View.GONE);
                findViewById(R.id.include_tests_translation).setVisibility(View.GONE);
                findViewById(R.id.include_tests_word).setVisibility(View.VISIBLE);
                findViewById(R.id.include_tests_spelling).setVisibility(View.GONE);
            }else if(testPage==TestPage.Translation||testPage==TestPage.Speak){
                findViewById(R.id.include_tests_question).setVisibility(View.GONE);
                findViewById(R.id.include_tests_translation).setVisibility(View.VISIBLE);
                findViewById(R.id.include_tests_word).setVisibility(View.GONE);
                findViewById(R.id.include_tests_spelling).setVisibility(View.GONE);
            }else if(testPage==TestPage.Question){
                findViewById(R.id.include_tests_question).setVisibility(View.VISIBLE);
                findViewById(R.id.include_tests_translation).setVisibility(View.GONE);
                findViewById(R.id.include_tests_word).setVisibility(View.GONE);
                findViewById(R.id.include_tests_spelling).setVisibility(View.GONE);
            }else if(testPage==TestPage.Spelling){
                findViewById(R.id.include_tests_question).setVisibility(View.GONE);
                findViewById(R.id.include_tests_translation).setVisibility(View.GONE);
                findViewById(R.id.include_tests_word).setVisibility(View.GONE);
                findViewById(R.id.include_tests_spelling).setVisibility(View.VISIBLE);
            }

            // Hides the next and speaker buttons until an answer click calls showNext(true).
            showNext(false);
            showQuestion();
            // At the last level of a word near the end of the list, the test counts as finished
            // and the next chapter is unlocked; without Setting.isExtra00 the last level is 3,
            // except in the random run. Example: with 20 questions this triggers at indexShow 18
            // or 19.
            if(((indexLevel>=5 ||(!Setting.isExtra00 && indexLevel>=3 && isRandomQuestion==false)) && partType==0)||(indexLevel>=1 && partType==1)||((indexLevel>=5 ||(!Setting.isExtra00 && indexLevel>=3)) && partType==2)) {
                if (indexShow >= questions.length - 2) {
                    setEndTest();
                }
            }
        }catch (Exception ex){
            Global.addError(Mes.Mes013, ex);
        }
    }

    /**
     * Switches the next button to its end form, so next_click finishes the activity, and unlocks
     * the following chapter.
     */
    private void setEndTest(){
        try{
            imageNext.setImageResource(R.drawable.but_end);
            layoutNext.setGravity(Gravity.RIGHT);
            isShowEnd=true;
            setUnlock();
        }catch (Exception ex){
            Global.addError(Mes.Mes013, ex);
        }
    }

    /**
     * Unlocks chapter partID + 1; in random mode partID is -1, so this unlocks index 0. After the
     * last chapter, the all-chapters test (-1) is unlocked too.
     */
    private void setUnlock(){

        Setting.setLock(partID + 1, false);
        if(partID==Const.maxChapter){
            Setting.setLock(-1,false);
        }
        // Refreshes the lock state shown by Global.act.
        Global.act.reloadLock();
    }

    /**
     * Called with true after an answer: shows the end or next button and the speaker, and hides
     * the check button. With false the buttons become INVISIBLE rather than GONE, so they keep
     * their space in the layout.
     */
    public void showNext(boolean isShow){
        try{
            if(isShow){
                if(isShowEnd==true){
                    imageNext.setImageResource(R.drawable.but_end);
                    layoutNext.setGravity(Gravity.RIGHT);
                }else {
                    imageNext.setImageResource(R.drawable.but_next);
                    layoutNext.setGravity(Gravity.CENTER);
                }
                imageNext.setVisibility(View.VISIBLE);
                imageSpeaker.setVisibility(View.VISIBLE);
                imageCheck.setVisibility(View.GONE);
            }
            else{
                layoutNext.setGravity(Gravity.CENTER);
                imageNext.setVisibility(View.INVISIBLE);
                imageSpeaker.setVisibility(View.INVISIBLE);
                imageCheck.setVisibility(View.GONE);
            }
        }catch (Exception ex){
            Global.addError(Mes.Mes013, ex);
        }
    }
    /**
     * Swaps the next button for the check button, whose click runs answers_click with tag 0.
     */
    public void showCheck(boolean isShow){
        try{
            if(isShow){
                layoutNext.setGravity(Gravity.LEFT);
                imageCheck.setVisibility(View.VISIBLE);
                imageNext.setVisibility(View.GONE);
            }
            else{
                layoutNext.setGravity(Gravity.LEFT);
                imageCheck.setVisibility(View.GONE);
                imageNext.setVisibility(View.INVISIBLE);
            }
        }catch (Exception ex){
            Global.addError(Mes.Mes013, ex);
        }
    }

    /**
     * Colour lookups for marking answers as wrong, right or neutral.
     */
    public int getFalseColor(){
        return getResources().getColor(R.color.color_false);
    }
    public int getTrueColor(){
        return getResources().getColor(R.color.color_true);
    }
    public int getDefColor(){
        return getResources().getColor(R.color.color_def);
    }

    /**
     * Counts are padded to two digits, so 7 questions shows "07" and 12 shows "12"; the word index
     * is shown one-based.
     */
    public void showQuestion(){

        if(questions.length>=10){
            textWordCount.setText(Integer.toString(questions.length));
        }else{
            textWordCount.setText("0"+Integer.toString(questions.length));
        }

        if(indexShow+1>=10){
            textWordIndex.setText(Integer.toString(indexShow + 1));
        }else {
            textWordIndex.setText("0"+Integer.toString(indexShow + 1));
        }
        showState();
    }

    /**
     * Refreshes the question, correct and error counters, and the message area above the test.
     */
    private void showState(){
        try {
            if(countQuestion>=10){
                textCountQuestion.setText(Integer.toString(countQuestion));
            }else {
                textCountQuestion.setText("0"+Integer.toString(countQuestion));
            }

            if(countCorrect>=10){
                textCountCorrect.setText(Integer.toString(countCorrect));
            }else {
                textCountCorrect.setText("0"+Integer.toString(countCorrect));
            }

            if((countQuestion-countCorrect)>=10){
                textCountError.setText(Integer.toString(countQuestion-countCorrect));
            }else {
                textCountError.setText("0"+Integer.toString(countQuestion-countCorrect));
            }


            // Random mode always shows its message; otherwise a chapter note appears only on the
            // very first step (word 0, level 0). partType 2 starts at level 2, so it never shows
            // the note.
            if(isRandomQuestion){
                textMes.setText(R.string.arb_vocabulary_test_random);
                findViewById(R.id.layoutMes).setVisibility(View.VISIBLE);

            }else {
                if (indexShow == 0 && indexLevel == 0) {

                    // partID 0 to 9 map to notes_1 to notes_10; other ids keep the previous text.
                    if (partID == 0) {
                        textMes.setText(R.string.notes_1);
                    } else if (partID == 1) {
                        textMes.setText(R.string.notes_2);

                    } else if (partID == 2) {
                        textMes.setText(R.string.notes_3);

                    } else if (partID == 3) {
                        textMes.setText(R.string.notes_4);

                    } else if (partID == 4) {
                        textMes.setText(R.string.notes_5);

                    } else if (partID == 5) {
                        textMes.setText(R.string.notes_6);

                    } else if (partID == 6) {
                        textMes.setText(R.string.notes_7);

                    } else if (partID == 7) {
                        textMes.setText(R.string.notes_8);

                    } else if (partID == 8) {
                        textMes.setText(R.string.notes_9);

                    } else if (partID == 9) {
                        textMes.setText(R.string.notes_10);

                    }
                    findViewById(R.id.layoutMes).setVisibility(View.VISIBLE);

                }else {
                    findViewById(R.id.layoutMes).setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes010, ex);
        }
    }

    /**
     * Loads chapters min to max in two passes: the first counts entries to size sentences, and the
     * second fills it. Each chapter uses five raw files whose entry j belongs to the same word.
     */
    private void loadSentence(int min,int max) {
        try {

            int i = min;
            String filePath = "";
            int res = 0;
            int countAll = 0;

            // first pass: count the entries of every chapter
            while (i <= max) {
                // Chapter numbers are zero-padded to two digits, so 3 gives "word_03" and 12 gives
                // "word_12".
                if (i <= 9) {
                    filePath = "word_0";
                } else {
                    filePath = "word_";
                }
                filePath += Integer.toString(i);
                res = ArbFile.getRawID(Global.act, filePath);
                // Each decrypted list goes into 1000 slots, and scanning stops at the first empty
                // string, so each word list must end with one within that range.
                String[] arr = new String[1000];
                ArbAES aes = new ArbAES();
                aes.decryptArray(Global.act, res, "ASSET_KEY_PLACEHOLDER", arr);
                int j = 0;

                while (true) {
                    if (arr[j].equals("")) {
                        break;
                    } else {
                        j++;
                        countAll++;
                    }
                }
                i++;
            }
            Global.addMes("countAll:" + Integer.toString(countAll));
            sentences  = new Sentences[countAll];
            // Pre-incremented before use, so the first entry lands at 0 and the count matches the
            // first pass.
            int index = -1;

            i = min;
            filePath = "";
            res = 0;
            while (i <= max) {
                // Same two-digit padding as the first pass, reused as the suffix for all five file
                // names.
                if (i <= 9) {
                    filePath = "0";
                } else {
                    filePath = "";
                }
                filePath += Integer.toString(i);
                res = ArbFile.getRawID(Global.act, "word_" + filePath);
                int resAr = ArbFile.getRawID(Global.act, "word_" + filePath + "_ar");
                int resSentence = ArbFile.getRawID(Global.act, "sentence_" + filePath);
                int resSentenceAr = ArbFile.getRawID(Global.act, "sentence_" + filePath + "_ar");
                int resSpace = ArbFile.getRawID(Global.act, "space_" + filePath);
                String[] arrSentence = new String[1000];
                String[] arrSentenceAr = new String[1000];
                String[] arr = new String[1000];
                String[] arrAr = new String[1000];
                String[] arrSpace = new String[1000];

                ArbAES aes = new ArbAES();
                aes.decryptArray(Global.act, res, "ASSET_KEY_PLACEHOLDER", arr);
                aes.decryptArray(Global.act, resAr, "ASSET_KEY_PLACEHOLDER", arrAr);
                aes.decryptArray(Global.act, resSentence, "ASSET_KEY_PLACEHOLDER", arrSentence);
                aes.decryptArray(Global.act, resSentenceAr, "ASSET_KEY_PLACEHOLDER", arrSentenceAr);
                aes.decryptArray(Global.act, resSpace, "ASSET_KEY_PLACEHOLDER", arrSpace);

                int j = 0;

                while (true) {

                    if (arr[j].equals("")) {
                            break;
                    } else {
                        index++;
                        sentences[index] = new Sentences();
                        // Entries are trimmed; the other four lists are indexed by the same j as
                        // the word list, so they must have at least as many entries.
                        sentences[index].wordEn = arr[j].trim();
                        sentences[index].wordAr = arrAr[j].trim();
                        sentences[index].sentenceEn = arrSentence[j].trim();
                        sentences[index].sentenceAr = arrSentenceAr[j].trim();
                        sentences[index].space = arrSpace[j].trim();

                        // log entries whose sentence does not contain the blanked-out part
                        if (sentences[index].sentenceEn.indexOf(sentences[index].space) < 0) {
                            // Logs the one-based chapter and entry number, followed by the
                            // sentence and the part it lacks.
                            Global.addMes("-------------------------" + Integer.toString(i + 1) + "_____" + Integer.toString(index + 1));
                            Global.addMes(sentences[index].sentenceEn);
                            Global.addMes(sentences[index].space);

                        }
                        j++;
                    }
                }
                i++;
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes009, ex);
        }
    }

    /**
     * Builds one question per sentence: the English sentence as the prompt, its word as answersA,
     * and five other words from the whole loaded list as answersB to answersF.
     */
    private void loadQuestion() {
        try {
            questions = new Questions[sentences.length];
            for(int i=0;i<sentences.length;i++) {
                questions[i] = new Questions();
                questions[i].question=sentences[i].sentenceEn;
                questions[i].answersA=sentences[i].wordEn;
                // The answers are filled in order because each getWordRandom call compares
                // against those already set, keeping all six answers distinct.
                questions[i].answersB=getWordRandom(i);
                questions[i].answersC=getWordRandom(i);
                questions[i].answersD=getWordRandom(i);
                questions[i].answersE=getWordRandom(i);
                questions[i].answersF=getWordRandom(i);
            }
        } catch (Exception ex) {
            Global.addError(Mes.Mes012, ex);
        }
    }

    /**
     * Draws random indices until it finds a word equal to none of the six answers of this
     * question. Unset answers are still "", and loaded words are never empty, so only the answers
     * set so far can clash. The loop ends only if the list holds at least six distinct words.
     */
    private  String getWordRandom(int index){
        try {
            int i=random.nextInt(sentences.length);
            while (sentences[i].wordEn.equals(questions[index].answersA) ||
                    sentences[i].wordEn.equals(questions[index].answersB) ||
                    sentences[i].wordEn.equals(questions[index].answersC) ||
                    sentences[i].wordEn.equals(questions[index].answersD) ||
                    sentences[i].wordEn.equals(questions[index].answersE) ||
                    sentences[i].wordEn.equals(questions[index].answersF) ){
                i=random.nextInt(sentences.length);
            }
            return sentences[i].wordEn;
        } catch (Exception ex) {
            Global.addError(Mes.Mes012, ex);
            // On failure the answer slot is filled with an empty string.
            return "";
        }
    }

    private class next_click implements View.OnClickListener {
        public void onClick(View v) {
            try {
                // isShowEnd is set by setEndTest or by clickNext on the last question.
                if(isShowEnd==true){
                    finish();
                }else {
                   clickNext();
                }
            } catch (Exception ex) {
                Global.addError(Mes.Mes010, ex);
            }
        }
    }
    public class speaker_click implements View.OnClickListener {
        public void onClick(View v) {
            try {

                speakOut();
            } catch (Exception ex) {
                Global.addError(Mes.Mes010, ex);
            }
        }
    }

    /**
     * The clicked view's tag is passed as the answer index; imageCheck's tag is set to 0 in
     * onCreate.
     */
    public class answers_click implements View.OnClickListener {
        public void onClick(View v) {
            try {

                int index=(Integer)v.getTag();

                if(ArbSpeechSetting.isAutoSpeak) {
                    speakOut();
                }

                // Order matters: auto-speak first, then the answer hook, then the next button.
                // showState runs last, so any counter changes made by clickAnswers show at once.
                clickAnswers(index);
                showNext(true);
                showState();


            } catch (Exception ex) {
                Global.addError(Mes.Mes010, ex);
            }
        }
    }
    /**
     * Empty hook, run once on the UI thread after loading and before the first clickNext.
     */
    public void startSetting2(){

    }

    /**
     * Empty hook, called from answers_click with the clicked view's tag.
     */
    public void clickAnswers(int index){

    }
    /**
     * Empty hook for the speaker button, also called after an answer when
     * ArbSpeechSetting.isAutoSpeak is set.
     */
    public void speakOut(){

    }

    /**
     * One loaded entry; space is the part of sentenceEn that loadSentence checks for, logging
     * entries where it is missing.
     */
    public class Sentences{
        public String sentenceEn="";
        public String wordEn="";
        public String sentenceAr="";
        public String wordAr="";
        public String space="";
    }

    /**
     * A question prompt with six answers, where answersA is the word that belongs to the sentence.
     */
    public class Questions{
        public String question="";
        public String answersA="";
        public String answersB="";
        public String answersC="";
        public String answersD="";
        public String answersE="";
        public String answersF="";
    }

    /**
     * Page kinds chosen by level in clickNext; their declared order differs from the level
     * numbering.
     */
    public enum TestPage {
        Word,
        Sentence,
        Translation,
        Speak,
        Question,
        Spelling
    }
}
