/*
 * Adapter that renders a JSONArray of lesson objects as list rows. Each row shows the name, the
 * step count, the level text, an icon loaded from assets and a level badge. onCreateViewHolder
 * inflates a row and attaches a click listener that forwards the holder's position to the
 * CustomItemClickListener. onBindViewHolder fills the row from the JSON object at that position,
 * and the item count is the array length.
 */
package com.mirolia.tutorials3ddrawing.Adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirolia.tutorials3ddrawing.R;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LessonRecyclerView extends RecyclerView.Adapter<LessonRecyclerView.MenuViewHolder> {
    private JSONArray jsonArray;
    private Context context;
    CustomItemClickListener listener;

    public LessonRecyclerView(Context applicationContext, JSONArray jsonArray, CustomItemClickListener listener) {
        this.jsonArray = jsonArray;
        this.context = applicationContext;
        this.listener = listener;
    }

    public class MenuViewHolder extends RecyclerView.ViewHolder {
        TextView lessonTV, stepsTV, levelTV;
        ImageView lessonIV, levelIV;
        public MenuViewHolder(View itemView) {
            super(itemView);
            lessonTV = itemView.findViewById(R.id.lessonTV);
            stepsTV = itemView.findViewById(R.id.stepsTV);
            levelTV = itemView.findViewById(R.id.levelTV);
            lessonIV = itemView.findViewById(R.id.lessonIV);
            levelIV = itemView.findViewById(R.id.levelIV);
        }
    }
    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lesson_item, parent, false);
        final MenuViewHolder menuViewHolder = new MenuViewHolder(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, not when the holder is created, so
                // a recycled row reports the row it currently shows.
                listener.onItemClick(v, menuViewHolder.getPosition());
            }
        });
        return menuViewHolder;
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        try {
            JSONObject jsonObject = jsonArray.getJSONObject(position);
            holder.lessonTV.setText(jsonObject.getString("name"));
            // For example, "steps": 12 is shown as "12 Steps".
            holder.stepsTV.setText(String.valueOf(jsonObject.getInt("steps"))+" Steps");
            String level = jsonObject.getString("level");
            String icon = jsonObject.getString("icon");
            holder.levelTV.setText(level);
            // The stream is closed by try-with-resources whether or not the drawable decodes.
            try (InputStream stream = context.getAssets().open(icon)) {
                Drawable d = Drawable.createFromStream(stream, null);
                holder.lessonIV.setImageDrawable(d);
            }catch (IOException e) {
                // If the icon asset cannot be opened, binding stops here and the level badge keeps
                // whatever the recycled row last showed.
                return;
            }
            // Level strings other than these three leave the badge image unchanged.
            switch (level){
                case "hard" :
                    holder.levelIV.setImageResource(R.drawable.hard_level);
                    break;
                case "medium" :
                    holder.levelIV.setImageResource(R.drawable.medium_level);
                    break;
                case "easy" :
                    holder.levelIV.setImageResource(R.drawable.easy_level);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return jsonArray.length();
    }


}
