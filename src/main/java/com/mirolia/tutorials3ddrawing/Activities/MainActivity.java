/*
 * Shows a lesson's cover screen. It parses the JSON lesson passed under "object", puts its name in
 * the label and loads its "icon" asset into the zoomable view. Tapping the start view hands the
 * same JSON on to ImagesActivity, which reads its "name" and "images" fields.
 */
package com.mirolia.tutorials3ddrawing.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jsibbold.zoomage.ZoomageView;
import com.mirolia.tutorials3ddrawing.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    ZoomageView zoomageView;
    JSONObject jsonObject;
    private String name;
    ImageView startImageView;
    TextView lessonTV;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        zoomageView = findViewById(R.id.myZoomageView);
        startImageView = findViewById(R.id.startImagView);
        lessonTV = findViewById(R.id.lessonCountTV);

        try {
            jsonObject = new JSONObject(getIntent().getStringExtra("object"));
            String icon = jsonObject.getString("icon");
            name = jsonObject.getString("name");
            lessonTV.setText(name);
            try (InputStream stream = getAssets().open(icon)) {
                Drawable d = Drawable.createFromStream(stream, null);
                zoomageView.setImageDrawable(d);
            } catch (IOException e) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        startImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainActivity.this, ImagesActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                // The whole object is re-serialized under the same "object" key, so ImagesActivity
                // parses it exactly as this screen did.
                intent.putExtra("object", jsonObject.toString());
                startActivity(intent);
                // Finishing removes this cover screen from the back stack, so going back from the
                // image viewer does not return here.
                finish();
            }
        });

    }
}
