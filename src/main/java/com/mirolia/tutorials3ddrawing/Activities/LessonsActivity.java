/*
 * Reads the whole lessons.json asset into a JSONArray once in onCreate, hands that array to the
 * LessonRecyclerView adapter and keeps it in a field. The row click listener then indexes the same
 * array by adapter position, so rows and array entries must stay in the same order. The selected
 * entry is sent as a JSON string, not a parsed object.
 */
package com.mirolia.tutorials3ddrawing.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirolia.tutorials3ddrawing.Adapters.CustomItemClickListener;
import com.mirolia.tutorials3ddrawing.Adapters.LessonRecyclerView;
import com.mirolia.tutorials3ddrawing.R;

import java.io.IOException;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The launcher: lists the lessons shipped in assets/lessons.json. A tap on a row opens MainActivity with
 * that lesson's JSON as the "object" extra.
 */
public class LessonsActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    JSONArray lessonsArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lessons);
        recyclerView = findViewById(R.id.lessonsRecyclerView);

        // The "\\A" delimiter matches only at the start of input, so next() returns the whole
        // stream as a single token. Try-with-resources closes the asset stream even if parsing
        // throws.
        try (Scanner scanner = new Scanner(getAssets().open("lessons.json"), "UTF-8")) {
            lessonsArray = new JSONArray(scanner.useDelimiter("\\A").next());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            // On a read or parse failure the method returns before any layout manager or adapter
            // is set, so the list stays empty and lessonsArray stays null.
            return;
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new LessonRecyclerView(getApplicationContext(), lessonsArray, new CustomItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LessonsActivity.this, MainActivity.class);
                // The position is the adapter position, used directly as an index into
                // lessonsArray.
                intent.putExtra("object", lessonsArray.optJSONObject(position).toString());
                startActivity(intent);
            }
        }));
    }
}
