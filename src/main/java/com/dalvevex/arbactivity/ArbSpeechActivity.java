/*
 * An activity base that opens a speech engine when created, speaks text through it and shuts it
 * down when destroyed. speakOut reads typeLang1 and ArbSpeechSetting.rate on every call, so a
 * change takes effect with the next utterance.
 */
package com.dalvevex.arbactivity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;

import com.dalvevex.arblearn.ArbSpeechSetting;

import java.util.Locale;

/**
 * Speaks texts through the system speech engine, in typeLang1's language at ArbSpeechSetting.rate
 * tenths of the normal speed.
 */
public class ArbSpeechActivity extends ArbBaseActivity {

    public enum TLanguage {
        English,
        French
    }

    public TLanguage typeLang1 = TLanguage.English;
    public TextToSpeech textToSpeech;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The engine binds in the background and the init listener ignores its status. If
            // construction throws, textToSpeech stays null and later speakOut calls end in its
            // catch.
            textToSpeech = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                }
            });
        } catch (Exception ex) {
            addError("ArbActivity 020", ex);
        }
    }

    public void speakOut(String text) {
        try {
            textToSpeech.setLanguage(typeLang1 == TLanguage.French ? Locale.FRENCH : Locale.ENGLISH);
            // rate holds tenths of the normal speed, so 7 gives 0.7 and 10 gives 1.0.
            textToSpeech.setSpeechRate(ArbSpeechSetting.rate / 10f);
            // QUEUE_FLUSH drops anything still queued, so the newest text starts at once.
            textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, "arb_speech");
        } catch (Exception ex) {
            addError("ArbActivity 021", ex);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases the engine before the activity's own teardown.
            textToSpeech.shutdown();
        } catch (Exception ex) {
            addError("ArbActivity 022", ex);
        }
        super.onDestroy();
    }
}
