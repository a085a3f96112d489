/*
 * Looks up one typed word and shows its stored meaning, with a banner ad and the same share, rate
 * and more-apps actions as the flash card screen. onCreate binds the views and attaches the search
 * listener. Each click runs dataAction, which opens the shared DatabaseAccess, queries by word,
 * copies the first matching row into two text views and closes the connection again.
 */
package com.nornerel.vocabulary;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class VocabularySearchActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {

    EditText searchword_vocabularysearchactivity_editText;
    Button searchbutton_vocabularysearchactivity_button;
    TextView word_vocabularysearchactivity_textView,meaning_vocabularysearchactivity_textView;
    /**
     * The typed text, with its spaces removed before the query.
     */
    String enteredWord;
    /**
     * Columns 2 and 3 of the first matching row, kept after the cursor is closed.
     */
    String wordReceivedFromDb;
    String meaningReceivedFromDb;
    private AdView mAdView;
    private AdView mAdView1;

    String title, subtitle;                             //to display the title and subtitle of this activity in text views of the layout of the vocabulary search activity
    TextView title_textview, subtitle_textview;
    TextView sharebutton_textview;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or those lookups find no
        // views.
        setContentView(R.layout.activity_vocabulary_search);
        //advt by google
        MobileAds.initialize(this,"ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        //advt by google
        mAdView=findViewById(R.id.adView);
        AdRequest adRequest=new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        searchword_vocabularysearchactivity_editText=findViewById(R.id.searchword_vocabularysearchactivity_editText_xml);
        searchbutton_vocabularysearchactivity_button=findViewById(R.id.searchbutton_vocabularysearchactivity_button_xml);
        word_vocabularysearchactivity_textView=findViewById(R.id.word_vocabularysearchactivity_textView_xml);
        meaning_vocabularysearchactivity_textView=findViewById(R.id.meaning_vocabularysearchactivity_textView_xml);



        // to display the text at title_textview and subtitle_textview
        title="ENGLISH VOCABULARY 5000 WORDS";
        subtitle="SEARCH";
        title_textview=findViewById(R.id.title_textview_xml);
        title_textview.setText(title);
        subtitle_textview=findViewById(R.id.subtitle_textview_xml);
        subtitle_textview.setText(subtitle);

        // to initiate onShareButtonTextViewClick method
        onShareButtonTextViewClick();

        //to initiate searchbutton implementation
       onSearchButtonClick();
    }

    /*************************
     * share text view *********************/

    public void onShareButtonTextViewClick(){
        sharebutton_textview=findViewById(R.id.sharebutton_textview_xml);
        sharebutton_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.nornerel.vocabulary");
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "-Share Using-"));
            }
        });
    }


    public void onSearchButtonClick(){
        searchbutton_vocabularysearchactivity_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    // dataAction catches its own exceptions and shows them as not found, so this
                    // catch does not normally receive any.
                    dataAction();
                }
                catch (Exception e){
                }
            }
        });
    }

    public void dataAction(){
        try{
            enteredWord=searchword_vocabularysearchactivity_editText.getText().toString();
            // Empty input returns without touching the database, and the previous result stays on
            // screen.
            if(!enteredWord.equals("")){
                // Removes every space, including inner ones, so "ice cream" is searched as
                // "icecream".
                enteredWord=enteredWord.replace(" ","");
                DatabaseAccess databaseAccess=DatabaseAccess.getInstance(this);
                databaseAccess.open();
                Cursor cursor=databaseAccess.searchWord(enteredWord);
                // With no match, moveToPosition returns false and the getString below throws. The
                // finally still closes the cursor and the connection, and the outer catch shows
                // the not-found message.
                cursor.moveToPosition(0);
                try{
                    // The match ignores case, so typing "APPLE" shows the word with its stored
                    // spelling.
                    wordReceivedFromDb=cursor.getString(2);
                    meaningReceivedFromDb=cursor.getString(3);
                }
                finally {
                    cursor.close();
                    databaseAccess.close();
                }
                // The views are set after closing, which works because the strings were already
                // copied out of the cursor.
                word_vocabularysearchactivity_textView.setText(wordReceivedFromDb);
                meaning_vocabularysearchactivity_textView.setText(meaningReceivedFromDb);
            }
        }
        catch (Exception e)
        {
            // Any exception ends here with the same message, not only a missing word.
            word_vocabularysearchactivity_textView.setText("Word not found");
            meaning_vocabularysearchactivity_textView.setText("");
        }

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
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.nornerel.vocabulary");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                //rate the app
                return true;
            case R.id.moreapps:
                Uri uri1 = Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri1);
                startActivity(goToMarket);
                return true;

        }
        return false;
    }
}
