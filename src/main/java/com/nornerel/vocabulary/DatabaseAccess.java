/*
 * Wraps one shared SQLite connection to the vocabulary table. Callers get the single instance,
 * call open(), run one query method and read the returned Cursor, then call close().
 */
package com.nornerel.vocabulary;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAccess {
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;
    private static DatabaseAccess instance;

    //constructor
    private DatabaseAccess(Context context){
        this.openHelper=new DatabaseOpenHelper(context);
    }

    /**
     * The first caller's context builds the only instance; later calls return that object and
     * ignore their argument.
     */
    public static DatabaseAccess getInstance(Context context){
        if (instance==null){
            instance=new DatabaseAccess(context);
        }
        return instance;
    }

    //open the database connection

    public void open(){
        this.database=openHelper.getWritableDatabase();
    }

    //close database connection
    public void close(){
        if(database!=null){
            this.database.close();
        }
    }

    //returns all rows, used to count them
    public Cursor getNumberOfRows(){
        return database.rawQuery("select * from vocabulary_table",null);
    }

    //to get the words of the selected flashcard
    public Cursor getWords(int wordno){
        return database.rawQuery("select * from vocabulary_table where FlashNumber="+wordno,null);
    }

    public Cursor searchWord(String selectedWord){
        // The word is bound as a parameter, and COLLATE NOCASE makes the match ignore case, so
        // "Apple" finds "apple".
        return database.rawQuery("select * from vocabulary_table where word = ? COLLATE NOCASE",new String[]{selectedWord});
    }

}
