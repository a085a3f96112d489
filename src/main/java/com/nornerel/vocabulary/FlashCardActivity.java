/*
 * Shows the vocabulary table as numbered cards of ten word and meaning pairs, with a card-number
 * box and previous and next buttons to move between cards, a banner ad, and share, rate and
 * more-apps actions. onCreate binds the views, shows card 1 through data_action, and then wires
 * the listeners. Each navigation handler changes only cardCounter and calls data_action again.
 * data_action reopens the shared database, recounts the rows into numberOfCards, clears all twenty
 * slots, and fills them from the rows whose FlashNumber falls in the current card's range.
 */
package com.nornerel.vocabulary;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class FlashCardActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    /**
     * The card on screen, starting at 1. The search, previous and next handlers keep it within
     * 1..numberOfCards before calling data_action.
     */
    int cardCounter=1;
    /**
     * Number of cards needed for all rows, that is the row count divided by ten and rounded up. It
     * is recomputed on every data_action call and stays 0 until the first one finishes its count.
     */
    int numberOfCards;
    /**
     * Last number parsed from the card box, kept even when it was out of range and so ignored.
     */
    int enteredCardNumber;
    private AdView mAdView;                     //advt by google
    private AdView mAdView1;                    //advt by google
    EditText cardnumber_flashactivity_editText;
    ImageButton searchcard_flashactivity_imageButton, previous_flashcardactivity_imageButton, next_flashcardactivity_imageButton;
    TextView cardnumberdisplay_flashactivity_textview;

    /**
     * Row count from the most recent data_action call.
     */
    int rows;
    /**
     * FlashNumber range of the current card: card n covers 10n-9 through 10n.
     */
    int flashNumberMax;
    int flashNumberMin;
    ScrollView scrollview_flashactivity;

    /**
     * Slot k in each row of views shows the row whose FlashNumber is flashNumberMin + k - 1.
     */
    TextView word1_flashcardactivity_textView, word2_flashcardactivity_textView, word3_flashcardactivity_textView, word4_flashcardactivity_textView, word5_flashcardactivity_textView, word6_flashcardactivity_textView, word7_flashcardactivity_textView, word8_flashcardactivity_textView, word9_flashcardactivity_textView, word10_flashcardactivity_textView;
    TextView meaning1_flashcardactivity_textView, meaning2_flashcardactivity_textView, meaning3_flashcardactivity_textView, meaning4_flashcardactivity_textView, meaning5_flashcardactivity_textView, meaning6_flashcardactivity_textView, meaning7_flashcardactivity_textView, meaning8_flashcardactivity_textView, meaning9_flashcardactivity_textView, meaning10_flashcardactivity_textView;
    /**
     * Last strings read into each slot. Slots left blank on a short card keep the previous card's
     * values here, because only the text views are cleared.
     */
    String word1, word2, word3, word4, word5, word6, word7, word8, word9, word10;
    String meaning1, meaning2, meaning3, meaning4, meaning5, meaning6, meaning7, meaning8, meaning9, meaning10;

    String title, subtitle;                 //to display the title and subtitle of this activity in text views of its layout
    TextView title_textview, subtitle_textview;
    TextView sharebutton_textview;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or those lookups find no
        // views.
        setContentView(R.layout.activity_flash_card);
        //advt by google
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        //advt by google
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        cardnumber_flashactivity_editText = findViewById(R.id.cardnumber_flashactivity_editText_xml);
        searchcard_flashactivity_imageButton = findViewById(R.id.searchcard_flashactivity_imageButton_xml);
        previous_flashcardactivity_imageButton = findViewById(R.id.previous_flashcardactivity_imageButton_xml);
        next_flashcardactivity_imageButton = findViewById(R.id.next_flashcardactivity_imageButton_xml);
        cardnumberdisplay_flashactivity_textview = findViewById(R.id.cardnumberdisplay_flashactivity_textview_xml);

        scrollview_flashactivity = findViewById(R.id.scrollview_flashactivity_xml);
        //get the view by their refrence id
        //words
        word1_flashcardactivity_textView = findViewById(R.id.word1_flashcardactivity_textView_xml);
        word2_flashcardactivity_textView = findViewById(R.id.word2_flashcardactivity_textView_xml);
        word3_flashcardactivity_textView = findViewById(R.id.word3_flashcardactivity_textView_xml);
        word4_flashcardactivity_textView = findViewById(R.id.word4_flashcardactivity_textView_xml);
        word5_flashcardactivity_textView = findViewById(R.id.word5_flashcardactivity_textView_xml);
        word6_flashcardactivity_textView = findViewById(R.id.word6_flashcardactivity_textView_xml);
        word7_flashcardactivity_textView = findViewById(R.id.word7_flashcardactivity_textView_xml);
        word8_flashcardactivity_textView = findViewById(R.id.word8_flashcardactivity_textView_xml);
        word9_flashcardactivity_textView = findViewById(R.id.word9_flashcardactivity_textView_xml);
        word10_flashcardactivity_textView = findViewById(R.id.word10_flashcardactivity_textView_xml);
        //meanings
        meaning1_flashcardactivity_textView = findViewById(R.id.meaning1_flashcardactivity_textView_xml);
        meaning2_flashcardactivity_textView = findViewById(R.id.meaning2_flashcardactivity_textView_xml);
        meaning3_flashcardactivity_textView = findViewById(R.id.meaning3_flashcardactivity_textView_xml);
        meaning4_flashcardactivity_textView = findViewById(R.id.meaning4_flashcardactivity_textView_xml);
        meaning5_flashcardactivity_textView = findViewById(R.id.meaning5_flashcardactivity_textView_xml);
        meaning6_flashcardactivity_textView = findViewById(R.id.meaning6_flashcardactivity_textView_xml);
        meaning7_flashcardactivity_textView = findViewById(R.id.meaning7_flashcardactivity_textView_xml);
        meaning8_flashcardactivity_textView = findViewById(R.id.meaning8_flashcardactivity_textView_xml);
        meaning9_flashcardactivity_textView = findViewById(R.id.meaning9_flashcardactivity_textView_xml);
        meaning10_flashcardactivity_textView = findViewById(R.id.meaning10_flashcardactivity_textView_xml);

        // to display the text at title_textview and subtitle_textview
        title = "ENGLISH VOCABULARY 5000 WORDS";
        subtitle = "FLASH CARDS";
        title_textview = findViewById(R.id.title_textview_xml);
        title_textview.setText(title);
        subtitle_textview = findViewById(R.id.subtitle_textview_xml);
        subtitle_textview.setText(subtitle);

        // to initiate onShareButtonTextViewClick method
        onShareButtonTextViewClick();
        // to initiate data_action method
        data_action();
        // These handlers read numberOfCards, which the data_action call above has already set from
        // the row count.
        onSearchButtonClick();
        onPreviousButtonClick();
        onNextButtonClick();
    }

    /*************************
     * share text view *********************/

    public void onShareButtonTextViewClick(){
        sharebutton_textview=findViewById(R.id.sharebutton_textview_xml);
        sharebutton_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the app's store link as plain text through a chooser, the same as the
                // menu's share item.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.nornerel.vocabulary");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "-Share Using-"));
            }
        });
    }



    /**
     * Reloads the card at cardCounter, counting rows again on each call. Any exception is
     * swallowed. Slots with no row, as on a partial last card, are left blank.
     */
    public void data_action() {
        // create instance of DatabaseAccess class
        DatabaseAccess databaseAccess = DatabaseAccess.getInstance(this);
        // The finally closes the shared connection even when a query fails. The swallowed
        // exception leaves the slots filled only as far as the loop got.
        try {
            // Scrolls back to the top so each new card is read from its first pair.
            scrollview_flashactivity.scrollTo(0,0);
            //open the database
            databaseAccess.open();
            // Counts rows by fetching every row and taking the cursor's count, then closes that
            // cursor at once.
            Cursor rowsCursor = databaseAccess.getNumberOfRows();
            rows=rowsCursor.getCount();
            rowsCursor.close();
            //to get the number of cards
            if(rows%10!=0)
            {numberOfCards=rows/10+1;}
            else { numberOfCards=rows/10;}
            // numberOfCards is rows divided by ten, rounded up. With 25 rows, 25/10 = 2 plus one
            // for the remainder 5, giving 3 cards and "CARD 1/3". With 30 rows the result is
            // exactly 3.
            cardnumberdisplay_flashactivity_textview.setText("CARD "+cardCounter+"/"+numberOfCards );
            // Card 3 gives a maximum of 30 and a minimum of 30 - 9 = 21.
            flashNumberMax = cardCounter * 10;
            flashNumberMin = (cardCounter * 10)-9;
            // All twenty slots are blanked first, so a short card does not show pairs left over
            // from the card shown before it.
            for (TextView slot : new TextView[]{word1_flashcardactivity_textView, word2_flashcardactivity_textView, word3_flashcardactivity_textView, word4_flashcardactivity_textView, word5_flashcardactivity_textView, word6_flashcardactivity_textView, word7_flashcardactivity_textView, word8_flashcardactivity_textView, word9_flashcardactivity_textView, word10_flashcardactivity_textView,
                    meaning1_flashcardactivity_textView, meaning2_flashcardactivity_textView, meaning3_flashcardactivity_textView, meaning4_flashcardactivity_textView, meaning5_flashcardactivity_textView, meaning6_flashcardactivity_textView, meaning7_flashcardactivity_textView, meaning8_flashcardactivity_textView, meaning9_flashcardactivity_textView, meaning10_flashcardactivity_textView}) {
                slot.setText("");
            }
            // Runs one query per FlashNumber, so a card takes up to ten queries.
            for (int i = flashNumberMin; i <= flashNumberMax; i++) {
                Cursor cursor = databaseAccess.getWords(i);
                // If no row has this FlashNumber, as on a partial last card, the loop ends and the
                // later slots stay blank.
                if (!cursor.moveToPosition(0)) {
                    // The cursor is closed before the break, because the close at the end of the
                    // loop body is skipped.
                    cursor.close();
                    break;
                }
                // The offset i - flashNumberMin picks the slot: with a minimum of 21, i = 23 fills
                // slot 3. Column 2 is shown as the word and column 3 as the meaning.
                if (i == flashNumberMin) {
                    word1 = cursor.getString(2);
                    meaning1 = cursor.getString(3);
                    word1_flashcardactivity_textView.setText(word1);
                    meaning1_flashcardactivity_textView.setText(meaning1);
                }
                if (i == flashNumberMin + 1) {
                    word2 = cursor.getString(2);
                    meaning2 = cursor.getString(3);
                    word2_flashcardactivity_textView.setText(word2);
                    meaning2_flashcardactivity_textView.setText(meaning2);
                }
                if (i == flashNumberMin + 2) {
                    word3 = cursor.getString(2);
                    meaning3 = cursor.getString(3);
                    word3_flashcardactivity_textView.setText(word3);
                    meaning3_flashcardactivity_textView.setText(meaning3);
                }
                if (i == flashNumberMin + 3) {
                    word4 = cursor.getString(2);
                    meaning4 = cursor.getString(3);
                    word4_flashcardactivity_textView.setText(word4);
                    meaning4_flashcardactivity_textView.setText(meaning4);
                }
                if (i == flashNumberMin + 4) {
                    word5 = cursor.getString(2);
                    meaning5 = cursor.getString(3);
                    word5_flashcardactivity_textView.setText(word5);
                    meaning5_flashcardactivity_textView.setText(meaning5);
                }
                if (i == flashNumberMin + 5) {
                    word6 = cursor.getString(2);
                    meaning6 = cursor.getString(3);
                    word6_flashcardactivity_textView.setText(word6);
                    meaning6_flashcardactivity_textView.setText(meaning6);
                }
                if (i == flashNumberMin + 6) {
                    word7 = cursor.getString(2);
                    meaning7 = cursor.getString(3);
                    word7_flashcardactivity_textView.setText(word7);
                    meaning7_flashcardactivity_textView.setText(meaning7);
                }
                if (i == flashNumberMin + 7) {
                    word8 = cursor.getString(2);
                    meaning8 = cursor.getString(3);
                    word8_flashcardactivity_textView.setText(word8);
                    meaning8_flashcardactivity_textView.setText(meaning8);
                }
                if (i == flashNumberMin + 8) {
                    word9 = cursor.getString(2);
                    meaning9 = cursor.getString(3);
                    word9_flashcardactivity_textView.setText(word9);
                    meaning9_flashcardactivity_textView.setText(meaning9);
                }
                if (i == flashNumberMin + 9) {
                    word10 = cursor.getString(2);
                    meaning10 = cursor.getString(3);
                    word10_flashcardactivity_textView.setText(word10);
                    meaning10_flashcardactivity_textView.setText(meaning10);
                }
                // Each per-number cursor is closed before the next query opens another.
                cursor.close();
            }
        }
        catch (Exception e){}
        finally {
            // Closes the connection that open() gave at the start, on both success and failure.
            databaseAccess.close();
        }
    }

    public void onSearchButtonClick(){
        searchcard_flashactivity_imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    String enteredCNumber=cardnumber_flashactivity_editText.getText().toString();
                    // Empty or non-numeric text makes parseInt throw, and the catch ignores it, so
                    // the card stays as it is. A number outside 1..numberOfCards is ignored as
                    // well: with 3 cards, 4 or 0 changes nothing.
                    enteredCardNumber=Integer.parseInt(enteredCNumber);
                    if(enteredCardNumber>=1 && enteredCardNumber<=numberOfCards){
                        cardCounter=enteredCardNumber;
                        data_action();
                    }
                }
                catch (Exception e)
                {}
            }
        });
    }

    public void onPreviousButtonClick(){
        previous_flashcardactivity_imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at card 1, so cardCounter never drops below 1.
                if(cardCounter>1){
                    cardCounter--;
                    data_action();
                }
            }
        });
    }

    public void onNextButtonClick(){
        next_flashcardactivity_imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the last card, using numberOfCards from the most recent data_action
                // call.
                if(cardCounter<numberOfCards){
                    cardCounter++;
                    data_action();
                }
            }
        });
    }









    /*************************
     * POP MENU *********************/

    public void showMenu(View v) {
        // Builds a new popup anchored to v on each call, with this activity handling its item
        // clicks.
        PopupMenu popup = new PopupMenu(this, v);
        popup.setOnMenuItemClickListener(this);
        popup.inflate(R.menu.nav_menu);
        popup.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // The three handled items return true, so the click counts as consumed. Any other id falls
        // through to false.
        switch (item.getItemId()) {
            case R.id.share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.nornerel.vocabulary");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "-Share Using-"));
                return true;
            case R.id.rate:
                // Opens the app's store page for rating.
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.nornerel.vocabulary");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                //rate the app
                return true;
            case R.id.moreapps:
                // Opens the developer's store listing.
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(goToMarket);
                return true;

        }
        return false;
    }
}
