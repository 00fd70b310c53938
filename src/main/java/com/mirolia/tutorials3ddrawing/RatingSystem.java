/*
 * Stores and reads one integer under the key "count" in a private SharedPreferences file.
 * getInstance returns a new object on every call, and each method fetches the preferences again
 * from the context it is given.
 */
package com.mirolia.tutorials3ddrawing;

import android.content.Context;
import android.content.SharedPreferences;

public class RatingSystem {
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    private String shared_preferences_name = "easyjob";
    private String count = "count";


    public static RatingSystem getInstance(){
        return new RatingSystem();
    }

    public void setCount(Context context, int val){
        sharedPreferences = context.getSharedPreferences(shared_preferences_name, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.putInt(count, val);
        // apply writes to disk in the background, but the new value is visible to a following
        // getCount right away.
        editor.apply();
    }

    public int getCount(Context context){
        sharedPreferences = context.getSharedPreferences(shared_preferences_name, Context.MODE_PRIVATE);
        // Returns 0 when no count has ever been stored.
        return sharedPreferences.getInt(count, 0);
    }


}
