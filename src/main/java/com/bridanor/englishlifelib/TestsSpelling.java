/*
 * Runs a spelling step on top of TestsWord: the Arabic word is shown, and the letters of its
 * English word are shuffled onto up to 21 tappable letter views that the user taps to build the
 * answer. showQuestion resets the views, shuffles the letters and sets isClickChar. char_click
 * appends tapped letters and requests the check control once about half the word is typed.
 * clickAnswers compares the typed text with the word, ignoring case, colours the result and calls
 * showNext. Each override calls its super first and acts only when testPage is Spelling.
 */
package com.bridanor.englishlifelib;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class TestsSpelling extends TestsWord
{
 // Sys Defines
 private boolean isClickChar = false;
 private TextView textQuestion01;
 private TextView textAnswers01;
 private ImageView imageDelete;
 
 //===========================================================================
 public void startSetting2()
 {
  super.startSetting2();
  try
  {
   // Get Controls
   textQuestion01 = findViewById(R.id.textQuestion01);
   textAnswers01 = findViewById(R.id.textAnswers01);
   imageDelete = findViewById(R.id.imageDelete);
   imageDelete.setOnClickListener(new delete_click());
   // Registers all 21 letter views with empty text, which hides them and attaches the tap listener
   // before any question is shown.
   addChar(R.id.textChar00 ,  0 ,  ""); addChar(R.id.textChar01 ,  1 ,  ""); addChar(R.id.textChar02 ,  2 ,  "");
   addChar(R.id.textChar03 ,  3 ,  ""); addChar(R.id.textChar04 ,  4 ,  ""); addChar(R.id.textChar05 ,  5 ,  "");
   addChar(R.id.textChar06 ,  6 ,  ""); addChar(R.id.textChar07 ,  7 ,  ""); addChar(R.id.textChar08 ,  8 ,  "");
   addChar(R.id.textChar09 ,  9 ,  ""); addChar(R.id.textChar10 , 10 ,  ""); addChar(R.id.textChar11 , 11 ,  "");
   addChar(R.id.textChar12 , 12 ,  ""); addChar(R.id.textChar13 , 13 ,  ""); addChar(R.id.textChar14 , 14 ,  "");
   addChar(R.id.textChar15 , 15 ,  ""); addChar(R.id.textChar16 , 16 ,  ""); addChar(R.id.textChar17 , 17 ,  "");
   addChar(R.id.textChar18 , 18 ,  ""); addChar(R.id.textChar19 , 19 ,  ""); addChar(R.id.textChar20 , 20 ,  "");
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
  if(testPage != TestPage.Spelling) return;
  try
  {
   countQuestion++;
   // The Arabic word is the prompt; clickAnswers later replaces it with the English word.
   textQuestion01.setText(sentences[indexShow].wordAr);
   textAnswers01.setText("");
   textAnswers01.setBackgroundColor(getDefColor());
   imageDelete.setVisibility(View.GONE);
   // Manage characters
   String wordEn = sentences[indexShow].wordEn;
   // Splits the word into one-character strings. An empty entry later means a letter that has
   // already been placed, which works because every entry starts with length 1.
   String[] charVector = new String[wordEn.length()];
   // Make array of char
   for(int ii = 0; ii < charVector.length; ii++)
   {
    charVector[ii] = wordEn.substring(ii, ii+1);
   }
   //Clear all characters text
   addChar(R.id.textChar00 ,  0 ,  ""); addChar(R.id.textChar01 ,  1 ,  ""); addChar(R.id.textChar02 ,  2 ,  "");
   addChar(R.id.textChar03 ,  3 ,  ""); addChar(R.id.textChar04 ,  4 ,  ""); addChar(R.id.textChar05 ,  5 ,  "");
   addChar(R.id.textChar06 ,  6 ,  ""); addChar(R.id.textChar07 ,  7 ,  ""); addChar(R.id.textChar08 ,  8 ,  "");
   addChar(R.id.textChar09 ,  9 ,  ""); addChar(R.id.textChar10 , 10 ,  ""); addChar(R.id.textChar11 , 11 ,  "");
   addChar(R.id.textChar12 , 12 ,  ""); addChar(R.id.textChar13 , 13 ,  ""); addChar(R.id.textChar14 , 14 ,  "");
   addChar(R.id.textChar15 , 15 ,  ""); addChar(R.id.textChar16 , 16 ,  ""); addChar(R.id.textChar17 , 17 ,  "");
   addChar(R.id.textChar18 , 18 ,  ""); addChar(R.id.textChar19 , 19 ,  ""); addChar(R.id.textChar20 , 20 ,  "");
    
   // Draws letters without replacement by retrying random indexes until it hits one not yet taken.
   // The loop always ends because the letters left equal the positions left. For "cat" a run might
   // pick index 2, then 0, then 1, giving t, c, a.
   for(int ii = 0; ii < charVector.length; ii++)
   {
    String str = ""; boolean isSearching = true;
    // Loop to find random char
    while(isSearching)
    {
     int ix = random.nextInt(charVector.length);
     if(!charVector[ix].equals(""))
     {
      // Get the char and make it empty 
      str = charVector[ix];
      charVector[ix] = ""; // maked as has seen
      isSearching = false; break;
     }
    }
    // Positions 0 to 20 map to the 21 letter views; no branch handles a position of 21 or more.
    if(ii == 0) addChar(R.id.textChar00 , ii ,  str);
    else if(ii == 1) addChar(R.id.textChar01 , ii ,  str);
    else if(ii == 2) addChar(R.id.textChar02 , ii ,  str);
    else if(ii == 3) addChar(R.id.textChar03 , ii ,  str);
    else if(ii == 4) addChar(R.id.textChar04 , ii ,  str);
    else if(ii == 5) addChar(R.id.textChar05 , ii ,  str);
    else if(ii == 6) addChar(R.id.textChar06 , ii ,  str);
    else if(ii == 7) addChar(R.id.textChar07 , ii ,  str);
    else if(ii == 8) addChar(R.id.textChar08 , ii ,  str);
    else if(ii == 9) addChar(R.id.textChar09 , ii ,  str);
    else if(ii == 10) addChar(R.id.textChar10 , ii ,  str);
    else if(ii == 11) addChar(R.id.textChar11 , ii ,  str);
    else if(ii == 12) addChar(R.id.textChar12 , ii ,  str);
    else if(ii == 13) addChar(R.id.textChar13 , ii ,  str);
    else if(ii == 14) addChar(R.id.textChar14 , ii ,  str);
    else if(ii == 15) addChar(R.id.textChar15 , ii ,  str);
    else if(ii == 16) addChar(R.id.textChar16 , ii ,  str);
    else if(ii == 17) addChar(R.id.textChar17 , ii ,  str);
    else if(ii == 18) addChar(R.id.textChar18 , ii ,  str);
    else if(ii == 19) addChar(R.id.textChar19 , ii ,  str);
    else if(ii == 20) addChar(R.id.textChar20 , ii ,  str);
   }
   // Speak Out
   if(testPage == TestPage.Speak)
   {
    Global.act.speakOut(sentences[indexShow].wordEn);
   }
   // Input opens only after every slot has been filled.
   isClickChar = true;
  }
  catch(Exception ex)
  {
   Global.addError(Mes.Mes012, ex);
  }
 }
 
 /**
  * The text goes both into the view and into its tag, which char_click reads to know which letter
  * was tapped. Empty text makes the view INVISIBLE, so it keeps its place in the layout and cannot
  * be tapped. A new listener is attached on every call.
  */
 public void addChar(int objID , int tag , String text)
 {
  try
  {
   TextView textView = findViewById(objID);
   textView.setTag(text);
   textView.setText(text);
   textView.setOnClickListener(new char_click());
   if(text.equals("")) textView.setVisibility(View.INVISIBLE);
   else textView.setVisibility(View.VISIBLE);
  }
  catch(Exception ex)
  {
   Global.addError(Mes.Mes006, ex);
  }
 }
  
 //===========================================================================
 public void clickAnswers(int index)
 {
  super.clickAnswers(index);
  if(testPage != TestPage.Spelling) return;
  try
  {
   isClickChar = false;
   // Compares the whole typed string with the English word, ignoring case. The English word
   // replaces the prompt in both branches, so the user always sees the right spelling.
   if(textAnswers01.getText().toString().toUpperCase().equals(sentences[indexShow].wordEn.toUpperCase()))
   {
    textQuestion01.setText(sentences[indexShow].wordEn);
    textAnswers01.setBackgroundColor(getTrueColor());
    countCorrect++;
   }
   else
   {
    textQuestion01.setText(sentences[indexShow].wordEn);
    textAnswers01.setBackgroundColor(getFalseColor());
   }
   imageDelete.setVisibility(View.GONE);
   // showNext is given true after every check, whether the answer was right or wrong.
   showNext(true);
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
  if(testPage != TestPage.Spelling) return;
  try
  {
   Global.act.speakOut(sentences[indexShow].wordEn);
  }
  catch(Exception ex)
  {
   Global.addError(Mes.Mes013, ex);
  }
 }
 
 private class char_click implements View.OnClickListener
 {
  public void onClick(View v)
  {
   try
   {
    if(!isClickChar) return;
    // Tapped letters stay in place, so the same letter can be appended more than once.
    String str = (String) v.getTag();
    // Appends the tapped letter. The check control is requested once the text reaches half the
    // word length by integer division: for a five-letter word 5 / 2 = 2, so after two taps; for a
    // one-letter word 1 / 2 = 0, so after the first tap.
    String myText = textAnswers01.getText().toString() + str;
    textAnswers01.setText(myText);
    // Auto automatic showCheck
    if(myText.length() >= sentences[indexShow].wordEn.length() / 2) showCheck(true);
    // View Delete Image
    if(myText.length() > 0)
    {
     imageDelete.setVisibility(View.VISIBLE);
    }
   }
   catch(Exception ex)
   {
    Global.addError(Mes.Mes004, ex);
   }
  }
 }

 //===========================================================================
 private class delete_click implements View.OnClickListener
 {
  public void onClick(View v)
  {
   try
   {
    // Clears the whole typed answer, not just the last letter; the delete image and the check
    // control keep their state.
    textAnswers01.setText("");
   }
   catch(Exception ex)
   {
    Global.addError(Mes.Mes010, ex);
   }
  }
 }

}
