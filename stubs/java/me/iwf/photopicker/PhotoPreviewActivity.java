// Stand-in for PhotoPicker's preview screen (me.iwf.photopicker, not served by any registry): shows
// the given photos one at a time (tap for the next), lets the shown one be deleted, and on leaving
// returns the photos left under PhotoPreview.KEY_SELECTED_PHOTOS.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPreviewActivity extends Activity {
    private ArrayList<String> photos;
    private int current;
    private ImageView image;
    private TextView index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(PhotoPreview.KEY_SELECTED_PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        current = getIntent().getIntExtra(PhotoPreview.EXTRA_CURRENT_ITEM, 0);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        index = new TextView(this);
        bar.addView(index, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shown photo is deleted at once, with no confirmation or undo, unlike
                // PhotoPicker's preview.
                photos.remove(current);
                if (photos.isEmpty()) {
                    onBackPressed();
                } else {
                    show(Math.min(current, photos.size() - 1));
                }
            }
        });
        bar.addView(delete);
        root.addView(bar);
        image = new ImageView(this);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap steps to the next photo and wraps to the first; PhotoPicker's preview
                // moves between photos by swiping.
                show((current + 1) % photos.size());
            }
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (photos.isEmpty()) {
            onBackPressed();
        } else {
            show(current);
        }
    }

    private void show(int position) {
        current = position;
        index.setText((position + 1) + "/" + photos.size());
        Glide.with(this).load(photos.get(position)).fitCenter().into(image);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPreview.KEY_SELECTED_PHOTOS, photos));
        finish();
    }
}
