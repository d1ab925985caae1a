/*
 * Runs an image editor. onCreate loads the optional "img_path" picture and wires buttons that
 * either start a picker activity for a result or put a tool fragment into editor_tools.
 * onActivityResult sends each picker's RESULT_STRING, by request code, to the background, border,
 * a new sticker or the text colour, while tool fragments call back through onItemSelected,
 * onButtonClicked and onSeekChanged. lastText, stickers and toolType are the state these paths
 * share. Save renders the canvas to a PNG and passes its path on for sharing.
 */
package com.solbevo.hindistatussangrah;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.solbevo.hindistatussangrah.Fragments.ItemListFragment;
import com.solbevo.hindistatussangrah.Fragments.ObjectActionFragment;
import com.solbevo.hindistatussangrah.model.LabeledIcon;
import com.solbevo.hindistatussangrah.old.SampleActivity2;
import com.solbevo.hindistatussangrah.util.OverlayTextView;
import com.solbevo.hindistatussangrah.util.StickerView;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Image editor: a canvas with the "img_path" picture, on which the editor parts put a background,
 * a border, stickers and text; saving shares the canvas as a card.
 */
public class Design_Editor_Activity extends AppCompatActivity
        implements ItemListFragment.OnItemSelectedListener, ObjectActionFragment.ObjectActionListener {
    /**
     * Each picker kind has its own request code, so onActivityResult can tell which one answered.
     */
    static final int PICK_GRAPHIC = 1, PICK_IMAGE = 2, PICK_COLOUR = 3;

    RelativeLayout canvas;
    ImageView border;
    /**
     * The most recently added text; colour, font and size changes apply only to it, and it stays
     * null until a text is confirmed.
     */
    OverlayTextView lastText;
    /**
     * Stickers in the order they were added, used as a stack so that a "no" answer removes the
     * newest one.
     */
    ArrayList<View> stickers = new ArrayList<>();
    /**
     * Key of the tool last opened by showTool; hideTool leaves it set.
     */
    String toolType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_design_editor);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Reads the title from the "EDITOR" preference, which gives an empty title when it is
        // unset.
        toolbar.setTitle(LocalPrefs.getString("EDITOR", this));
        setSupportActionBar(toolbar);

        canvas = findViewById(R.id.editor_canvas);
        border = findViewById(R.id.editor_border);
        String imagePath = getIntent().getStringExtra("img_path");
        if (imagePath != null) {
            ((ImageView) findViewById(R.id.editor_image)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }

        // All three buttons share PICK_GRAPHIC; the result is told apart by the returned
        // KEY_PARENT extra, not by the request code.
        setGraphicButton(R.id.editor_background, "background");
        setGraphicButton(R.id.editor_frame, "border");
        setGraphicButton(R.id.editor_sticker, "sticker");
        findViewById(R.id.editor_picture).setOnClickListener(v ->
                startActivityForResult(new Intent(this, EditorGridImages.class), PICK_IMAGE));
        findViewById(R.id.editor_text).setOnClickListener(v -> askText());
        findViewById(R.id.editor_colour).setOnClickListener(v ->
                startActivityForResult(new Intent(this, SampleActivity2.class), PICK_COLOUR));
        // The font list gets one item per file in assets/fonts, with the prefix "font_".
        findViewById(R.id.editor_font).setOnClickListener(v -> showTool(new ItemListFragment("font_", fontCount()), "font_"));
        findViewById(R.id.editor_size).setOnClickListener(v -> showAction("text_size"));
        findViewById(R.id.editor_save).setOnClickListener(v -> {
            Intent intent = new Intent(this, DisplayShareResultCard.class);
            // Renders the whole canvas, border and overlays included, into the app's external
            // files directory and passes the file path as URL_SHARE_IMAGE.
            intent.putExtra("URL_SHARE_IMAGE", ImageStorage.saveViewAsPng(canvas, getExternalFilesDir(null).getAbsolutePath()));
            startActivity(intent);
        });
    }

    void setGraphicButton(int buttonId, final String keyMain) {
        findViewById(buttonId).setOnClickListener(v ->
                startActivityForResult(new Intent(this, LatestEditorGrid.class).putExtra("keyMain", keyMain), PICK_GRAPHIC));
    }

    /**
     * Returns 0 when the asset listing fails, so the font list is then empty.
     */
    int fontCount() {
        try {
            return getAssets().list("fonts").length;
        } catch (IOException e) {
            return 0;
        }
    }

    /**
     * getIdentifier returns 0 when no drawable has this name.
     */
    int drawableId(String name) {
        return getResources().getIdentifier(name, "drawable", getPackageName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are dropped before any extra is read from data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String result = data.getStringExtra("RESULT_STRING");
        switch (requestCode) {
            case PICK_GRAPHIC:
                // Graphics are named by their lowercased display name, as LatestEditorGrid shows them.
                int graphic = drawableId(result.toLowerCase());
                // "background" goes to the canvas, "border" to the border image, and any other
                // value, null included, becomes a sticker.
                String parentKey = data.getStringExtra("KEY_PARENT");
                if ("background".equals(parentKey)) {
                    canvas.setBackgroundResource(graphic);
                } else if ("border".equals(parentKey)) {
                    border.setImageResource(graphic);
                } else {
                    addSticker(graphic);
                }
                break;
            case PICK_IMAGE:
                // Unlike graphics, the picture name is used as given, without lowercasing.
                addSticker(drawableId(result));
                break;
            case PICK_COLOUR:
                if (lastText != null) {
                    // The result holds hex digits without "#"; for example "FF0000" becomes
                    // "#FF0000", which is red.
                    lastText.setTextColor(Color.parseColor("#" + result));
                }
                break;
        }
    }

    /**
     * Stickers and text go below the border, which stays on top.
     */
    void addToCanvas(View view) {
        // Inserting at the border's index shifts the border one place later: children [image,
        // border] become [image, sticker, border].
        canvas.addView(view, canvas.indexOfChild(border));
    }

    void addSticker(int drawable) {
        StickerView sticker = new StickerView(this);
        sticker.setImageResource(drawable);
        addToCanvas(sticker);
        stickers.add(sticker);
        // Opening the "candy_" action marks that the next yes/no answer refers to this new
        // sticker.
        showAction("candy_");
    }

    void askText() {
        View prompt = LayoutInflater.from(this).inflate(R.layout.promt, null);
        final EditText input = prompt.findViewById(R.id.editTextDialogUserInput);
        new AlertDialog.Builder(this)
                .setView(prompt)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Each confirmed text is a new view; earlier texts stay on the canvas but are
                    // no longer restyled.
                    lastText = new OverlayTextView(this);
                    lastText.setText(input.getText().toString());
                    lastText.setTextSize(24);
                    lastText.setLayoutGravity(Gravity.CENTER);
                    addToCanvas(lastText);
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    void showAction(String type) {
        ObjectActionFragment action = new ObjectActionFragment();
        action.setType(type);
        showTool(action, type);
    }

    void showTool(Fragment tool, String type) {
        toolType = type;
        // replace keeps at most one tool fragment in editor_tools at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.editor_tools, tool).commit();
    }

    void hideTool() {
        Fragment tool = getSupportFragmentManager().findFragmentById(R.id.editor_tools);
        if (tool != null) {
            getSupportFragmentManager().beginTransaction().remove(tool).commit();
        }
    }

    @Override
    public void onItemSelected(LabeledIcon item) {
        if (lastText != null) {
            // The font file is looked up as "fonts/<item.name>.ttf".
            lastText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + item.name + ".ttf"));
        }
        hideTool();
    }

    /**
     * 1 is yes, 2 is no; for a new sticker, no takes it off again.
     */
    @Override
    public void onButtonClicked(int buttonId) {
        // Only a "no" to the sticker action removes anything, taking the newest sticker off both
        // the list and the canvas; other answers just close the tool.
        if ("candy_".equals(toolType) && buttonId == 2 && !stickers.isEmpty()) {
            canvas.removeView(stickers.remove(stickers.size() - 1));
        }
        hideTool();
    }

    @Override
    public void onSeekChanged(int w) {
        if (lastText != null) {
            // Maps the slider to a size of 14 + 2w; for example w = 5 gives 24, the same size a
            // new text starts with.
            lastText.setTextSize(14 + 2 * w);
        }
    }
}
