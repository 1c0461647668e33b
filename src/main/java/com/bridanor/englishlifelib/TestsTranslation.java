/*
 * Runs a six-choice translation step, and a listening variant of it, on top of TestsQuestion. On
 * the Translation page the Arabic word is shown; on the Speak page it is hidden, a speaker image
 * appears and the English word is spoken. showQuestion places the six answers in a random rotation
 * and records the correct slot in indexCorrect. clickAnswers colours the chosen and the correct
 * answers and counts a hit, and speakOut repeats the English word. Because each override calls its
 * super first, TestsQuestion's handlers also run but return at once, since testPage is not
 * Question.
 */
package com.bridanor.englishlifelib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TestsTranslation extends TestsQuestion
{
 // Sys Defines
 private TextView textQuestion00;
 private TextView textAnswersA00;
 private TextView textAnswersB00;
 private TextView textAnswersC00;
 private TextView textAnswersD00;
 private TextView textAnswersE00;
 private TextView textAnswersF00;
 private LinearLayout layoutAnswersA00;
 private LinearLayout layoutAnswersB00;
 private LinearLayout layoutAnswersC00;
 private LinearLayout layoutAnswersD00;
 private LinearLayout layoutAnswersE00;
 private LinearLayout layoutAnswersF00;
 /**
  * Shown only on the Speak page, in place of the Arabic prompt.
  */
 private ImageView imageSpeaker00;

 //===========================================================================
 public void startSetting2()
 {
  // Also binds TestsQuestion's views. If those are absent from this layout, the error is logged
  // inside that call and the setup below still runs.
  super.startSetting2();
  try
  {
   // Link the controls
   textQuestion00 = findViewById(R.id.textQuestion00);
   textAnswersA00 = findViewById(R.id.textAnswersA00);
   textAnswersB00 = findViewById(R.id.textAnswersB00);
   textAnswersC00 = findViewById(R.id.textAnswersC00);
   textAnswersD00 = findViewById(R.id.textAnswersD00);
   textAnswersE00 = findViewById(R.id.textAnswersE00);
   textAnswersF00 = findViewById(R.id.textAnswersF00);
   layoutAnswersA00 = findViewById(R.id.layoutAnswersA00);
   layoutAnswersB00 = findViewById(R.id.layoutAnswersB00);
   layoutAnswersC00 = findViewById(R.id.layoutAnswersC00);
   layoutAnswersD00 = findViewById(R.id.layoutAnswersD00);
   layoutAnswersE00 = findViewById(R.id.layoutAnswersE00);
   layoutAnswersF00 = findViewById(R.id.layoutAnswersF00);
   imageSpeaker00 = findViewById(R.id.imageSpeaker00);
   // Setting events
   imageSpeaker00.setOnClickListener(new speaker_click());
   // Tags 0 to 5 number the answer rows A to F, matching the slot numbers stored in indexCorrect.
   layoutAnswersA00.setTag(0);
   layoutAnswersA00.setOnClickListener(new answers_click());
   layoutAnswersB00.setTag(1);
   layoutAnswersB00.setOnClickListener(new answers_click());
   layoutAnswersC00.setTag(2);
   layoutAnswersC00.setOnClickListener(new answers_click());
   layoutAnswersD00.setTag(3);
   layoutAnswersD00.setOnClickListener(new answers_click());
   layoutAnswersE00.setTag(4);
   layoutAnswersE00.setOnClickListener(new answers_click());
   layoutAnswersF00.setTag(5);
   layoutAnswersF00.setOnClickListener(new answers_click());
  }
  catch(Exception ex)
  {
   Global.addError(Mes.Mes009, ex);
  }
 }

//===========================================================================
public void showQuestion()
{
 super.showQuestion();
 // Both pages share these views and this handler; the branch below only decides which prompt is
 // visible.
 if(testPage != TestPage.Translation && testPage != TestPage.Speak) return;
 try
 {
  if(testPage == TestPage.Translation)
  {
   textQuestion00.setVisibility(View.VISIBLE);
   imageSpeaker00.setVisibility(View.GONE);
  }
  else
  {
   textQuestion00.setVisibility(View.GONE);
   imageSpeaker00.setVisibility(View.VISIBLE);
  }
  
  countQuestion++;
  // Set even on the Speak page, where the view is hidden.
  textQuestion00.setText(sentences[indexShow].wordAr);
  // Randomize chooser answers.
  int chooserAnswers = random.nextInt(6);
  if(chooserAnswers == 0)
  {
   textAnswersA00.setText(questions[indexShow].answersA);
   textAnswersB00.setText(questions[indexShow].answersB);
   textAnswersC00.setText(questions[indexShow].answersC);
   textAnswersD00.setText(questions[indexShow].answersD);
   textAnswersE00.setText(questions[indexShow].answersE);
   textAnswersF00.setText(questions[indexShow].answersF);
   indexCorrect = 0;
  }
  else if(chooserAnswers == 1)
  {
   textAnswersA00.setText(questions[indexShow].answersB);
   textAnswersB00.setText(questions[indexShow].answersC);
   textAnswersC00.setText(questions[indexShow].answersD);
   textAnswersD00.setText(questions[indexShow].answersE);
   textAnswersE00.setText(questions[indexShow].answersF);
   textAnswersF00.setText(questions[indexShow].answersA);
   indexCorrect = 5;
  }
  else if(chooserAnswers == 2)
  {
   textAnswersA00.setText(questions[indexShow].answersC);
   textAnswersB00.setText(questions[indexShow].answersD);
   textAnswersC00.setText(questions[indexShow].answersE);
   textAnswersD00.setText(questions[indexShow].answersF);
   textAnswersE00.setText(questions[indexShow].answersA);
   textAnswersF00.setText(questions[indexShow].answersB);
   indexCorrect = 4;
  }
  else if(chooserAnswers == 3)
  {
   textAnswersA00.setText(questions[indexShow].answersD);
   textAnswersB00.setText(questions[indexShow].answersE);
   textAnswersC00.setText(questions[indexShow].answersF);
   textAnswersD00.setText(questions[indexShow].answersA);
   textAnswersE00.setText(questions[indexShow].answersB);
   textAnswersF00.setText(questions[indexShow].answersC);
   indexCorrect = 3;
  }
  else if(chooserAnswers == 4)
  {
   textAnswersA00.setText(questions[indexShow].answersE);
   textAnswersB00.setText(questions[indexShow].answersF);
   textAnswersC00.setText(questions[indexShow].answersA);
   textAnswersD00.setText(questions[indexShow].answersB);
   textAnswersE00.setText(questions[indexShow].answersC);
   textAnswersF00.setText(questions[indexShow].answersD);
   indexCorrect = 2;
  }
  else if(chooserAnswers == 5)
  {
   textAnswersA00.setText(questions[indexShow].answersF);
   textAnswersB00.setText(questions[indexShow].answersA);
   textAnswersC00.setText(questions[indexShow].answersB);
   textAnswersD00.setText(questions[indexShow].answersC);
   textAnswersE00.setText(questions[indexShow].answersD);
   textAnswersF00.setText(questions[indexShow].answersE);
   indexCorrect = 1;
  }
  // Reset answer background colors
  textAnswersA00.setBackgroundColor(getDefColor());
  textAnswersB00.setBackgroundColor(getDefColor());
  textAnswersC00.setBackgroundColor(getDefColor());
  textAnswersD00.setBackgroundColor(getDefColor());
  textAnswersE00.setBackgroundColor(getDefColor());
  textAnswersF00.setBackgroundColor(getDefColor());
  // Speak Out
  if(testPage == TestPage.Speak)
  {
   // On the Speak page the word is spoken as soon as the question appears, since no text prompt is
   // shown.
   Global.act.speakOut(sentences[indexShow].wordEn);
  }
 }
 catch(Exception ex)
 {
  Global.addError(Mes.Mes012, ex);
 }
}

//===========================================================================
public void clickAnswers(int index)
{
 super.clickAnswers(index);
 if(testPage != TestPage.Translation && testPage != TestPage.Speak) return;
 try
 {
  // A wrong choice colours only the chosen row. The correct row is coloured afterwards in both
  // cases, so after a wrong pick two rows are marked.
  if(index != indexCorrect)
  {
   if(index == 0) textAnswersA00.setBackgroundColor(getFalseColor());
   else if(index == 1) textAnswersB00.setBackgroundColor(getFalseColor());
   else if(index == 2) textAnswersC00.setBackgroundColor(getFalseColor());
   else if(index == 3) textAnswersD00.setBackgroundColor(getFalseColor());
   else if(index == 4) textAnswersE00.setBackgroundColor(getFalseColor());
   else if(index == 5) textAnswersF00.setBackgroundColor(getFalseColor());
  }
  else countCorrect++; // Correct Answer
  // Mark the correct answer
  if(indexCorrect == 0) textAnswersA00.setBackgroundColor(getTrueColor());
  else if(indexCorrect == 1) textAnswersB00.setBackgroundColor(getTrueColor());
  else if(indexCorrect == 2) textAnswersC00.setBackgroundColor(getTrueColor());
  else if(indexCorrect == 3) textAnswersD00.setBackgroundColor(getTrueColor());
  else if(indexCorrect == 4) textAnswersE00.setBackgroundColor(getTrueColor());
  else if(indexCorrect == 5) textAnswersF00.setBackgroundColor(getTrueColor());
 }
 catch(Exception ex)
 {
  Global.addError(Mes.Mes010, ex);
 }
}

//===========================================================================
public void speakOut()
{
 super.speakOut();
 if(testPage != TestPage.Translation && testPage != TestPage.Speak) return;
 try
 {
  // Speaks the English word, the same one played when the Speak page opens a question.
  Global.act.speakOut(sentences[indexShow].wordEn);
 }
 catch(Exception ex)
 {
  Global.addError(Mes.Mes013, ex);
 }
}

}
