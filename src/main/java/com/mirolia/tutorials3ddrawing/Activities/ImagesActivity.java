/*
 * Shows a lesson's images one at a time in a zoomable view, taken from a JSON lesson string passed
 * in the launching intent under "object". onCreate parses that object, loads the first image's
 * asset into the view and wires two arrow image views that step forward and backward. The shared
 * field count is the 1-based number of the image on screen. It drives both the "name n /total"
 * label and the index into imagesArray. Each listener updates count together with the arrows'
 * visibility.
 */
package com.mirolia.tutorials3ddrawing.Activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jsibbold.zoomage.ZoomageView;
import com.mirolia.tutorials3ddrawing.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImagesActivity extends AppCompatActivity {
    private String name;
    ZoomageView zoomageView;
    JSONObject jsonObject;
    JSONArray imagesArray;
    private String currentImage;
    ImageView leftImageView;
    ImageView rightImageView;
    TextView lessonTV;
    /**
     * 1-based position of the image on screen; stays 0 until the first image has loaded.
     */
    int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_images);
        zoomageView = findViewById(R.id.myZoomageView);
        leftImageView = findViewById(R.id.leftImaegView);
        rightImageView = findViewById(R.id.rightImaegView);
        lessonTV = findViewById(R.id.lessonCountTV);

        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("object"));
            name = jsonObject.getString("name");
            imagesArray = jsonObject.getJSONArray("images");
            // Each array entry is an object whose "image" value is an asset path; only entry 0 is
            // read here.
            currentImage = imagesArray.getJSONObject(0).getString("image");
            lessonTV.setText(name);
            try (InputStream stream = getAssets().open(currentImage)) {
                Drawable d = Drawable.createFromStream(stream, null);
                zoomageView.setImageDrawable(d);
                count += 1;
            } catch (IOException e) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For example, a lesson named "Cube" with 5 images shows "Cube 1 /5" at this point.
        lessonTV.setText(name + " " + count +" /" + imagesArray.length());
        rightImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Because count is 1-based, it is also the 0-based index of the next image: count
                // 2 of 5 loads index 2, shows "3 /5", then becomes 3.
                if (count < imagesArray.length()){
                    // Leaving the first image makes the back arrow available.
                    if (count == 1){
                        leftImageView.setVisibility(View.VISIBLE);
                    }
                    // Moving onto the last index hides the forward arrow; with 5 images that
                    // happens when count is 4.
                    if (count == (imagesArray.length()-1)){
                        rightImageView.setVisibility(View.INVISIBLE);
                    }
                    try {
                        currentImage = imagesArray.getJSONObject(count).getString("image");
                        lessonTV.setText(name + " " + (count + 1)+" /" + imagesArray.length());
                        InputStream stream = getAssets().open(currentImage);
                        Drawable d = Drawable.createFromStream(stream, null);
                        stream.close();
                        zoomageView.setImageDrawable(d);
                    }catch (IOException e) {
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    count += 1;
                }else {
                    rightImageView.setVisibility(View.INVISIBLE);
                    Toast.makeText(ImagesActivity.this, "Last Index", Toast.LENGTH_SHORT).show();
                }
            }
        });

        leftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Decrementing first makes count name the image to show, which is read from index
                // count-1: count 3 becomes 2, loads index 1 and shows "2 /5".
                count -= 1;
                if (count >= 1){
                    if (count < imagesArray.length()){
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                    // Landing on the first image hides the back arrow and makes sure the forward
                    // arrow is shown.
                    if (count == 1){
                        leftImageView.setVisibility(View.INVISIBLE);
                        rightImageView.setVisibility(View.VISIBLE);
                    }
                    try {
                        currentImage = imagesArray.getJSONObject(count-1).getString("image");
                        lessonTV.setText(name + " " + (count)+" /" + imagesArray.length());
                        InputStream stream = getAssets().open(currentImage);
                        Drawable d = Drawable.createFromStream(stream, null);
                        stream.close();
                        zoomageView.setImageDrawable(d);
                    }catch (IOException e) { } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else {
                    // Reached when count has dropped below 1.
                    leftImageView.setVisibility(View.INVISIBLE);
                    Toast.makeText(ImagesActivity.this, "First Index", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
