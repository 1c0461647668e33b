/*
 * Runs a four-choice fill-in-the-gap step on top of TestsBase. startSetting2 binds the views and
 * numbers the four answer rows 0 to 3. showQuestion shows the next question with the gap dashed
 * out and the correct word in a random slot, and clickAnswers scores the pick and reveals the
 * result. Each override calls its super first and then returns unless testPage is Question, so one
 * call passes through every level of the hierarchy and only the matching page acts. indexCorrect,
 * countQuestion and countCorrect come from the base class and carry state from showQuestion into
 * clickAnswers.
 */
package com.bridanor.englishlifelib;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TestsQuestion extends TestsBase
{
// Sys Defines
 private TextView textQuestion;
 /**
  * Holds the Arabic sentence; it is hidden while the question is open and shown once an answer is
  * clicked.
  */
 private TextView textQuestionAr;
 private TextView textAnswersA;
 private TextView textAnswersB;
 private TextView textAnswersC;
 private TextView textAnswersD;
 private LinearLayout layoutAnswersA;
 private LinearLayout layoutAnswersB;
 private LinearLayout layoutAnswersC;
 private LinearLayout layoutAnswersD;
 /**
  * Letter badges A to D; clickAnswers swaps them for true or false images, and showQuestion puts
  * the plain letters back for the next question.
  */
 private ImageView imageAnswersA;
 private ImageView imageAnswersB;
 private ImageView imageAnswersC;
 private ImageView imageAnswersD;

 //===========================================================================
 public void startSetting2()
 {
  super.startSetting2();
  try
  {
   textQuestion = findViewById(R.id.textQuestion);
   textQuestionAr = findViewById(R.id.textQuestionAr);
   textAnswersA = findViewById(R.id.textAnswersA);
   textAnswersB = findViewById(R.id.textAnswersB);
   textAnswersC = findViewById(R.id.textAnswersC);
   textAnswersD = findViewById(R.id.textAnswersD);
   layoutAnswersA = findViewById(R.id.layoutAnswersA);
   layoutAnswersB = findViewById(R.id.layoutAnswersB);
   layoutAnswersC = findViewById(R.id.layoutAnswersC);
   layoutAnswersD = findViewById(R.id.layoutAnswersD);
   imageAnswersA = findViewById(R.id.imageAnswersA);
   imageAnswersB = findViewById(R.id.imageAnswersB);
   imageAnswersC = findViewById(R.id.imageAnswersC);
   imageAnswersD = findViewById(R.id.imageAnswersD);
   // Setting events
   layoutAnswersA.setTag(0);
   layoutAnswersA.setOnClickListener(new answers_click());
   layoutAnswersB.setTag(1);
   layoutAnswersB.setOnClickListener(new answers_click());
   layoutAnswersC.setTag(2);
   layoutAnswersC.setOnClickListener(new answers_click());
   layoutAnswersD.setTag(3);
   layoutAnswersD.setOnClickListener(new answers_click());
  }
  catch(Exception ex)
  {
   // A missing view makes findViewById return null and the next call on it throw; the error is
   // logged here and not passed on, so a subclass's own setup still runs after this call.
   Global.addError(Mes.Mes009, ex);
  }
 }

 //===========================================================================
 public void showQuestion()
 {
  super.showQuestion();
  if(testPage != TestPage.Question) return;
  try
  {
   countQuestion++;
   // Only the displayed text has the gap word replaced by dashes; the question string itself keeps
   // the word, and that full string is what speakOut reads aloud.
   textQuestion.setText(questions[indexShow].question.replace(sentences[indexShow].space, "--------"));
   textQuestionAr.setText(sentences[indexShow].sentenceAr);
   textQuestionAr.setVisibility(View.GONE);
   // Randomize chooser answers.
   int chooserAnswers = random.nextInt(4);
   if(chooserAnswers == 0)
   {
    textAnswersA.setText(sentences[indexShow].space);
    textAnswersB.setText(questions[indexShow].answersB);
    textAnswersC.setText(questions[indexShow].answersC);
    textAnswersD.setText(questions[indexShow].answersD);
    indexCorrect = 0;
   }
   else if(chooserAnswers == 1)
   {
    textAnswersA.setText(questions[indexShow].answersB);
    textAnswersB.setText(questions[indexShow].answersC);
    textAnswersC.setText(questions[indexShow].answersD);
    textAnswersD.setText(sentences[indexShow].space);
    indexCorrect = 3;
   }
   else if(chooserAnswers == 2)
   {
    textAnswersA.setText(questions[indexShow].answersC);
    textAnswersB.setText(questions[indexShow].answersD);
    textAnswersC.setText(sentences[indexShow].space);
    textAnswersD.setText(questions[indexShow].answersB);
    indexCorrect = 2;
   }
   else if(chooserAnswers == 3)
   {
    textAnswersA.setText(questions[indexShow].answersD);
    textAnswersB.setText(sentences[indexShow].space);
    textAnswersC.setText(questions[indexShow].answersB);
    textAnswersD.setText(questions[indexShow].answersC);
    indexCorrect = 1;
   }
   // Set Defaults Images
   imageAnswersA.setImageResource(R.drawable.a);
   imageAnswersB.setImageResource(R.drawable.b);
   imageAnswersC.setImageResource(R.drawable.c);
   imageAnswersD.setImageResource(R.drawable.d);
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
  if(testPage != TestPage.Question) return;
  try
  {
   // A wrong pick marks only the chosen slot false; the correct slot is marked true in both cases
   // below, so the user always sees which one was right.
   if(index != indexCorrect)
   {
    if(index == 0) imageAnswersA.setImageResource(R.drawable.a_false);
    else if(index == 1) imageAnswersB.setImageResource(R.drawable.b_false);
    else if(index == 2) imageAnswersC.setImageResource(R.drawable.c_false);
    else if(index == 3) imageAnswersD.setImageResource(R.drawable.d_false);
   }
   else countCorrect++; // Correct Answer
   // True the Correct Circles
   if(indexCorrect == 0) imageAnswersA.setImageResource(R.drawable.a_true);
   else if(indexCorrect == 1) imageAnswersB.setImageResource(R.drawable.b_true);
   else if(indexCorrect == 2) imageAnswersC.setImageResource(R.drawable.c_true);
   else if(indexCorrect == 3) imageAnswersD.setImageResource(R.drawable.d_true);
   // View the arabic sentences
   textQuestionAr.setVisibility(View.VISIBLE);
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
  if(testPage != TestPage.Question) return;
  try
  {
   // Speaks the stored question, not the dashed text on screen.
   Global.act.speakOut(questions[indexShow].question);
  }
  catch(Exception ex)
  {
   Global.addError(Mes.Mes013, ex);
  }
 }
 
}
