/*
 * An Android activity that composes a framed photo on a canvas layout: a photo view, a plus
 * button, a frame overlay and a border image are stacked there. The user fills the photo from the
 * camera or the gallery, then drags, pinches and rotates it by touch. A strip of menu images opens
 * a ColorGridFragment for one category, and its clicks return through onColorClicked. Depending on
 * currentCategory, a click swaps the border, opens a text dialog or another activity, or drops a
 * StickerView onto the canvas. Camera (100), gallery (200) and SampleActivity2 (300) results all
 * arrive in onActivityResult. imageUri links launchCamera to loadCapturedImage and is kept across
 * recreation through the saved state.
 */
package com.solbevo.hindistatussangrah.old;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.Fragments.ColorGridFragment;
import com.solbevo.hindistatussangrah.jokes.ImageStripAdapter;
import com.solbevo.hindistatussangrah.util.AppHelper;
import com.solbevo.hindistatussangrah.util.OverlayTextView;
import com.solbevo.hindistatussangrah.util.StickerView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.SortedSet;
import java.util.TreeSet;

/**
 * Implements the grid fragment's selection callback and a touch listener, so the activity both
 * receives grid clicks and handles gestures on the image views it registers itself on.
 */
public class FrameMaker extends AppCompatActivity  implements ColorGridFragment.OnColorSelectedListener,View.OnTouchListener {
     /**
      * Two slots, allocated in onCreate before setupLayout creates and fills them; the gallery and
      * camera results draw into index 1.
      */
     ImageView[] photoViews;
     ImageView frameImage;
     RelativeLayout sideLayoutList;
     RelativeLayout canvasLayout,canvasSideLayout;
     ImageView firstPlusButton,secondPlusButton;
     /**
      * Layout params for the plus buttons: the two "Left" ones give fixed 100dp squares at set
      * margins, and the other two are wrap-content.
      */
     RelativeLayout.LayoutParams plusIconParams, secondPlusParams,firstPlusLeftParams,secondPlusLeftParams;
     /**
      * Whether the side panel was last slid open; selectMenuItem toggles it.
      */
     boolean sideOpen = false;
     RelativeLayout childSideLayout;
    /**
     * One drawable per menu strip cell; the seven entries give the grid positions 0 to 6 that
     * setupGrid's switch handles.
     */
    int[] img={
             R.drawable.bg_paper,
             R.drawable.bg_paper,
             R.drawable.bg_paper,
             R.drawable.bg_paper,
             R.drawable.bg_paper,
             R.drawable.bg_paper,
             R.drawable.bg_paper
    };

    OverlayTextView overlayText;
    int overlayTextSize;

    /**
     * Set to 0 or 1 by the matching plus button's click handler.
     */
    int selectedPhotoIndex;
    ImageView borderImage;
    ImageView frameOverlay;
    RelativeLayout.LayoutParams frameOverlayParams,borderParams;
    /**
     * Category string passed to the most recent createFragment call, such as a category name
     * followed by '_'. onColorClicked switches on it and builds drawable names from it.
     */
    String currentCategory;
    StickerView stickerView;

    /**
     * Transform applied to whichever view is being touched; savedMatrix below holds its value at
     * the start of the current gesture.
     */
    private Matrix imageMatrix = new Matrix();
    private Matrix savedMatrix = new Matrix();
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a two-finger pinch.
     */
    private int touchMode = 0;
    private PointF startPoint = new PointF();
    private PointF midPoint = new PointF();
    /**
     * Finger spacing when the second pointer went down; pinch scale is measured against it.
     */
    private float oldDistance = 1f;
    private float oldAngle = 0f;
    private float newAngle = 0f;
    private ColorGridFragment gridFragment;
    /**
     * X and Y of both pointers, captured on a second-finger down and cleared on any up; rotation
     * runs only while it is non-null.
     */
    private float[] pointerCoords = null;
    String[] menuNames = { "spawn_Action", "text_Size", "text_Color", "text_Bg", "text_font", "Addnew" };
    /**
     * Loaded from a string array resource in onCreate; the grid click handler reads indices 0 to 6
     * at click time.
     */
    String[] categoryNames;
    // keeps track of currently selected menu item (for loading proper color
    // grid)
        int selectedMenuIndex = 0;

    /**
     * File Uri the camera is told to write to.
     */
    private Uri imageUri;

    private void launchCamera()
    {
        // Create intent to open the camera app
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Start the Intent
        imageUri = getOutputUri(1);
        // With EXTRA_OUTPUT the camera writes to this file and returns no image data. The file Uri
        // is kept in a field (and in the saved state) so loadCapturedImage can read it when
        // request code 100 comes back; the camera app gets a content Uri it may write.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, AppHelper.getInstance().shareUri(this, imageUri.getPath()));
        // Lets the camera app write into the shared content Uri handed to it.
        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Request code 100 sends the result to the camera branch of onActivityResult.
        startActivityForResult(cameraIntent, 100);
    }
    /**
     * Multiplies by the system display density and truncates toward zero, e.g. 100dp at density
     * 2.75 gives 275px. Reading the system resources lets this work without an activity context.
     */
    public static int dpToPx(int dp) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        int px = (int) (dp * (displayMetrics.density));
        return px;
    }

    // creates the grid fragment (of images or colors) for the selected submenu
    private Fragment createFragment(ColorGridFragment gridFragment, String categoryName, int categorySize) {

        // A new fragment is built on every call, so each grid starts empty and is configured only
        // by the setters below.
        gridFragment = new ColorGridFragment();
        gridFragment.setCount(categorySize);
        gridFragment.setType(categoryName);
        // Recorded here because onColorClicked later decides what a cell click means from this
        // value.
        currentCategory = categoryName;
        // Only the "IMG" category gets a list of device image file paths to display.
        if (categoryName == "IMG") {
            ArrayList<String> imgPaths = getImagePaths();
            gridFragment.setPaths(imgPaths);
        }

        return gridFragment;
    }
    /** Create a File for saving an image (type 1) or video (type 2) */
    private static File getOutputMediaFile(int type) {
        // Lives in a named subfolder of the shared public Pictures directory.
        File mediaStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Hello Camera");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            // If the folder can't be created the caller gets null instead of a File.
            if (!mediaStorageDir.mkdirs()) {
                Log.d("Hello Camera", "Oops! Failed create "
                        + "Hello Camera" + " directory");
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        // Type 1 gives an IMG_ .jpg name and type 2 a VID_ .mp4 name; any other type returns null.
        if (type == 1){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else if(type == 2) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "VID_"+ timeStamp + ".mp4");
        } else {
            return null;
        }

        return mediaFile;
    }

    /**
     * Averages the first two pointers, e.g. (100,200) and (300,400) give (200,300).
     */
    private void computeMidPoint(PointF point, MotionEvent event) {
        float midx = event.getX(0) + event.getX(1);
        float midy = event.getY(0) + event.getY(1);
        point.set(midx / 2, midy / 2);
    }

    // Loads the image saved by the camera into the second photo view
    private void loadCapturedImage() {
        // The catch handles a null imageUri, so a failed lookup leaves the view unchanged instead
        // of crashing.
        try {
            // Retrieve the stored image Uri instead of the data
            Bitmap bitmap = null;
            BitmapFactory.Options options = new BitmapFactory.Options();

            // Decodes at full size with default options; an unreadable file yields null, which
            // clears the view.
            bitmap = BitmapFactory.decodeFile(imageUri.getPath(), options);
            photoViews[1].setImageBitmap(bitmap);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0, e.g. dx 10 and
     * dy 10 give 45. Only the change between two readings is used.
     */
    private float computeAngle(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double angle = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(angle);
    }

    private void openSampleActivity()
    {
        // Its reply comes back under request code 300.
        Intent i = new Intent(FrameMaker.this, SampleActivity2.class);
        startActivityForResult(i, 300);

    }

    /**
     * Options are matched by their label text. Take Photo leads to request 100, and Choose from
     * Gallery to a pick from the shared image store under request 200. Cancel shows the given plus
     * button again, since its click handler hid it.
     */
    private void showPhotoDialog(final ImageView photoView) {
        final CharSequence[] items = { "Take Photo", "Choose from Gallery",
                "Cancel" };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        builder.setItems(items,new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals("Take Photo")) {
                    launchCamera();
                } else if (items[item].equals("Choose from Gallery")) {
                    Intent intent = new Intent(
                            Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, 200);
                } else if (items[item].equals("Cancel")) {
                    photoView.setVisibility(View.VISIBLE);
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    /**
     * Straight-line distance between the first two pointers, e.g. dx 30 and dy 40 give 50.
     */
    private float computeDistance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }



    /**
     * Binds the menu strip. The click listener reads categoryNames only when a cell is tapped, so
     * this may run before onCreate assigns that array.
     */
    public void setupGrid(){
        GridView gridview = findViewById(R.id.gridview);
        gridview.setAdapter(new ImageStripAdapter(this,img));
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Fragment colorGrid;
                 // Toggles or closes the side panel first; the grid contents are then replaced
                 // below.
                 selectMenuItem(position);
                switch (position) {
                    case 0: {
                        // Appending '_' forms the category key that onColorClicked switches on and
                        // prefixes drawable names with; the number is how many cells the grid
                        // shows.
                        colorGrid = createFragment(gridFragment, categoryNames[0] + '_', 25);
                        showFragment(colorGrid);
                        break;
                    }
                    case 1: {
                        colorGrid = createFragment(gridFragment, categoryNames[1] + '_', 3);
                        showFragment(colorGrid);
                        break;
                    }
                    case 2: {
                        colorGrid = createFragment(gridFragment, categoryNames[2] + '_', 5);
                        showFragment(colorGrid);
                        break;
                    }
                    case 3: {
                        colorGrid = createFragment(gridFragment, categoryNames[3] + '_', 25);
                        showFragment(colorGrid);
                        break;
                    }
                    case 4: {
                        colorGrid = createFragment(gridFragment, categoryNames[4] + '_', 75);
                        showFragment(colorGrid);
                        break;
                    }
                    case 5: {
                        colorGrid = createFragment(gridFragment, categoryNames[5] + '_', 25);
                        showFragment(colorGrid);
                        break;
                    }
                    case 6: {
                        colorGrid = createFragment(gridFragment, categoryNames[6] + '_', 20);
                        showFragment(colorGrid);
                        break;
                    }
                    // Positions past 6 do nothing.
                    default:
                        break;
                }

            }
        });
    }

    /**
     * Builds the canvas children in code. Views added later draw on top, so the border covers the
     * frame overlay, which covers the photo and the plus button.
     */
    void setupLayout() {
        canvasLayout = findViewById(R.id.canvastest);

        // initialize layout parameters for each plus button
        firstPlusLeftParams = new RelativeLayout.LayoutParams(dpToPx(100),dpToPx(100));
        firstPlusLeftParams.leftMargin= dpToPx(100);
        firstPlusLeftParams.topMargin = dpToPx(50);
        secondPlusLeftParams=new RelativeLayout.LayoutParams(dpToPx(100),dpToPx(100));
        secondPlusLeftParams.leftMargin= dpToPx(300);
        secondPlusLeftParams.topMargin =dpToPx(150);

        photoViews[0] = new ImageView(getApplicationContext());
        // MATRIX scale type is needed for the setImageMatrix calls in onTouch to take effect.
        photoViews[0].setScaleType(ImageView.ScaleType.MATRIX);
        photoViews[0].setOnTouchListener(this);

        plusIconParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        plusIconParams.setMargins(dpToPx(20), dpToPx(30), dpToPx(10), 0);
        firstPlusButton = new ImageView(getApplicationContext());

        // The drawable is found by name at runtime; getDrawableId gives 0 when no drawable has
        // that name.
        firstPlusButton.setBackgroundResource(getDrawableId(getApplicationContext(), "plus_icon"));
        firstPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the chooser, records which photo slot was chosen and hides the button
                // until Cancel shows it again.
                showPhotoChooser(firstPlusButton);
                selectedPhotoIndex = 0;
                firstPlusButton.setVisibility(View.INVISIBLE);

            }
        });


        photoViews[1] = new ImageView(getApplicationContext());
        photoViews[1].setScaleType(ImageView.ScaleType.MATRIX);
        photoViews[1].setOnTouchListener(this);

        secondPlusParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondPlusButton = new ImageView(getApplicationContext());
        secondPlusButton.setBackgroundResource(getDrawableId(getApplicationContext(), "plus_icon"));

        secondPlusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoChooser(secondPlusButton);
                selectedPhotoIndex = 1;
                secondPlusButton.setVisibility(View.INVISIBLE);
            }
        });

        // Overlay filled by a frame drawable looked up by name and stretched to the canvas size.
        frameOverlay = new ImageView(getApplicationContext());
        frameOverlay.setImageResource(getDrawableId(getApplicationContext(), "valentine_frame_3"));

        frameOverlayParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        borderImage = new ImageView(getApplicationContext());
        borderImage.setBackgroundResource(getDrawableId(getApplicationContext(), currentCategory+"0"));

        borderParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);


        // The add order below sets the drawing order, from bottom to top.
        canvasLayout.addView(photoViews[1], secondPlusParams);
        canvasLayout.addView(secondPlusButton,secondPlusLeftParams);

        canvasLayout.addView(frameOverlay, frameOverlayParams);
        canvasLayout.addView(borderImage, borderParams);


    }
    /**
     * Inflates the prompt layout into a dialog that can't be dismissed by tapping outside. OK
     * passes the typed text, empty or not, to addOverlayText.
     */
    public void showTextDialog() {
        LayoutInflater li = LayoutInflater.from(getApplicationContext());
        View promptsView = li.inflate(R.layout.promt, null);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                FrameMaker.this);
        alertDialogBuilder.setView(promptsView);
        final EditText input = promptsView.findViewById(R.id.editTextDialogUserInput);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        addOverlayText(input.getText().toString());
                    }
                });
        alertDialogBuilder.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }
    /**
     * Asks for the camera permission on every onCreate under request code 1, which
     * onRequestPermissionsResult matches.
     */
    public void requestCameraPermission(){
        // When a rationale should be shown, a toast explains it before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(FrameMaker.this,
                Manifest.permission.CAMERA)) {

            Toast.makeText(FrameMaker.this, "CAMERA permission allows us to Access CAMERA app", Toast.LENGTH_LONG).show();

        }
        ActivityCompat.requestPermissions(FrameMaker.this,new String[]{Manifest.permission.CAMERA}, 1);
    }
    // Shows the add-photo dialog for the given plus button
    void showPhotoChooser(ImageView view){
        showPhotoDialog(view);
    }
    /**
     * Each call adds another text view to the canvas, so repeated OKs stack several texts. The
     * size is dpToPx(12), e.g. 24 at density 2.
     */
    public void addOverlayText(String userText){

        overlayText = new OverlayTextView(getApplicationContext());
        overlayTextSize = dpToPx(12);
        overlayText.setTextSize(overlayTextSize);
        overlayText.setLayoutGravity(Gravity.CENTER);
        overlayText.setText(userText);

        canvasLayout.addView(overlayText);

    }
    /**
     * Looks a drawable up by resource name in this app's package; returns 0 if none matches.
     */
    public int getDrawableId(Context context, String imageName){
        return context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
    }

    // Items on grid or color option selected
    @Override
    public void onColorClicked(int position) {
        // The meaning of the clicked cell depends on which category grid is open.
        switch (currentCategory) {
            case "valentine_frame": {
                break;
            }
            case "border_": {
                // The grid position is zero-based but the drawable suffix is one-based, so
                // position 2 loads "border_3".
                borderImage.setBackgroundResource(getDrawableId(getApplicationContext(), currentCategory + String.valueOf(position + 1)));

                break;
            }
            case "text_": {
                // Positions 0 and 5 both open the text dialog, 1 opens SampleActivity2, and 2 to 4
                // do nothing.
                switch (position) {
                    case 0:
                        showTextDialog();
                        break;
                    case 1:
                        openSampleActivity();
                        break;
                    case 2: {
                        break;
                    }
                    case 3: {
                        break;
                    }
                    case 4: {
                        break;
                    }
                    case 5: {
                        showTextDialog();
                        break;
                    }
                }
                break;

            }

            // Any other category adds a new sticker whose drawable is the category key plus
            // position + 1, e.g. position 0 gives the "_1" drawable; every click adds one more.
            default: {
                // Looks up the same canvas view that setupLayout stored in canvasLayout.
                canvasSideLayout = findViewById(R.id.canvastest);
                stickerView = new StickerView(getApplicationContext());
                stickerView.setImageResource(getDrawableId(getBaseContext(), currentCategory + String.valueOf(position + 1)));
                canvasSideLayout.addView(stickerView);


                break;
            }

        }

    }

    /**
     * Works in two passes. A MediaStore query gives the file path of every indexed image, and
     * their distinct parent folders go into a sorted set. Each folder is then listed on disk, and
     * files whose names contain an image extension are kept. The result can therefore include
     * files the media index does not list, but only from folders that already hold an indexed
     * image.
     */
    public ArrayList<String> getImagePaths()
    {

        // Set up the projection (we only need the file path)
        String[] projection = { MediaStore.Images.Media.DATA };

        // ArrayList object to store file path of all images
        ArrayList<String> filesList = new ArrayList<>();
        //Create a new set to store file directories
        SortedSet<String> dirSet = new TreeSet<>();

        // Get the directories of images and fill the Set
        Cursor cursor = MediaStore.Images.Media.EXTERNAL_CONTENT_URI != null ? managedQuery(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection, null, null, null) : null;
        // moveToFirst returns false for an empty result, so no folders are collected.
        if (cursor != null && cursor.moveToFirst())
        {
            do
            {
                String path = cursor.getString(0);
                // Keeps everything before the last slash, e.g. /sdcard/DCIM/a.jpg gives
                // /sdcard/DCIM.
                String directory = path.substring(0, path.lastIndexOf("/"));
                try
                {
                    dirSet.add(directory);
                }
                catch (Exception e)
                {

                }

            } while ( cursor.moveToNext() );
        }


        // paths stays null when no folder was found, but the loop below then runs zero times.
        String[] paths = null;
        // If we have a non-null dirSet
        if (dirSet != null && !dirSet.isEmpty())
        {
            paths = new String[dirSet.size()];
            dirSet.toArray(paths);
        }

        // Go over each directory
        for (int directoryCount = 0; directoryCount < dirSet.size(); directoryCount++)
        {
            // List all files and folders
            File fileDirectory = new File(paths[directoryCount]);
            File[] filePathArray = fileDirectory.listFiles();

            // If we have a non-null listing of paths (i.e., files/folders)
            if (filePathArray != null)
            {
                // Go over each path (i.e., file/folder)
                for (File currentObjectPath : filePathArray)
                {
                    try
                    {
                        // If the current path is a directory
                        if (currentObjectPath.isDirectory())
                        {
                            File f = new File(currentObjectPath.getAbsolutePath());
                            File[] listFile = f.listFiles();

                        }
                        // The match is by substring, not by suffix, so a name such as
                        // photo.png.bak is also kept.
                        if (currentObjectPath.getName().contains(".jpg") ||
                                currentObjectPath.getName().contains(".JPG") ||
                                currentObjectPath.getName().contains(".jpeg") ||
                                currentObjectPath.getName().contains(".JPEG")||
                                currentObjectPath.getName().contains(".png") ||
                                currentObjectPath.getName().contains(".PNG") ||
                                currentObjectPath.getName().contains(".gif") ||
                                currentObjectPath.getName().contains(".GIF") ||
                                currentObjectPath.getName().contains(".bmp") ||
                                currentObjectPath.getName().contains(".BMP"))
                        {
                            filesList.add(currentObjectPath.getAbsolutePath());
                        }


                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }

        return filesList;
    }
    public Uri getOutputUri(int type)
    {
        return Uri.fromFile(getOutputMediaFile(type));
    }
    /**
     * Tapping the same menu item again toggles the panel between open and closed; tapping a
     * different item always slides it back and marks it closed. With selectedMenuIndex starting at
     * 0, a first tap on item 0 opens it.
     */
    public void selectMenuItem(int selected) {
        if (selectedMenuIndex == selected) {
            if (!sideOpen) {
                slidefromLeftToRight(childSideLayout);
                sideOpen = true;

            } else {
                slidefromRightToLeft(childSideLayout);
                sideOpen = false;

            }

        } else {
            slidefromRightToLeft(childSideLayout);
            sideOpen = false;
        }

        selectedMenuIndex = selected;
    }

    /**
     * Replaces whatever fragment is in child_grid. Nothing is added to the back stack, so Back
     * does not return to the previous grid.
     */
    public void showFragment(Fragment fragment) {
        final FragmentTransaction ft = getSupportFragmentManager()
                .beginTransaction();
        ft.replace(R.id.child_grid, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After Camera screen is closed
        // check the result: if everything is ok (RESULT_OK)
        if(requestCode == 100) {
            // Check if the result code is OK
            if (resultCode == RESULT_OK) {
                // Load the captured image on an ImageView
                loadCapturedImage();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(getApplicationContext(), "User cancelled image capture", Toast.LENGTH_SHORT)
                        .show();
            } else {
                // Image capture failed, advise user
                Toast.makeText(getApplicationContext(), "Sorry! Failed to capture image", Toast.LENGTH_SHORT)
                        .show();
            }
        }
        else if (requestCode == 200) {
            // nothing was picked (e.g. the gallery was closed)
            if (data == null) {
                return;
            }
            // The picker returns a content Uri; querying its DATA column gives the file path for
            // decodeFile.
            Uri selectedImageUri = data.getData();
            String[] filePathColumn = { MediaStore.Images.Media.DATA };
            Cursor cursor = this.getContentResolver().query(selectedImageUri,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            String picturePath = cursor.getString(cursor
                    .getColumnIndex(filePathColumn[0]));
            cursor.close();
            Bitmap photo = null;
            photo = BitmapFactory.decodeFile(picturePath);
            Log.w("path of image", picturePath + "");
            // Gallery picks always go into the second photo view.
            photoViews[1].setImageBitmap(photo);
        }
        else if (requestCode == 300 && data != null) {

            // Request code 300 comes from SampleActivity2, whose RESULT_STRING extra is only
            // logged; Back there returns no data.
            Log.d("RESULT_OK", "" + data.getStringExtra("RESULT_STRING"));

        }

        }



    /**
     * Order matters here: photoViews must be allocated before setupLayout fills it. The side panel
     * starts hidden until the first menu tap slides it in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_maker);
        // The camera app may outlive this activity; its photo's Uri comes back with the state.
        if (savedInstanceState != null) {
            // Restores the pending camera output Uri so a camera result delivered after recreation
            // can still be loaded.
            imageUri = savedInstanceState.getParcelable("imageUri");
        }
        photoViews = new ImageView[2];
        requestCameraPermission();
        setupLayout();
        setupGrid();
        frameImage = findViewById(R.id.frameimage);
        categoryNames = getResources().getStringArray(R.array.framemakerstring);
        sideLayoutList = findViewById(R.id.child_side_layout_list);
        // Both fields refer to the same panel; its width is the slide distance used by both
        // animations.
        childSideLayout = findViewById(R.id.child_side_layout_list);
        childSideLayout.setVisibility(View.GONE);
        frameImage.setOnTouchListener(this);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so loadCapturedImage still finds the file if the activity is destroyed while the
        // camera app is open.
        outState.putParcelable("imageUri", imageUri);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Only request code 1, the camera request, is handled.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(FrameMaker.this, "Permission Granted, Now your application can access CAMERA.", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(FrameMaker.this, "Permission Canceled, Now your application cannot access CAMERA.", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * A small state machine over masked actions: down starts a drag, a second pointer starts a
     * pinch, moves update the matrix and any up ends the gesture. Every event ends by applying the
     * shared matrix to the touched view, and returning true keeps the rest of the gesture coming
     * here.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Log.d("Swap", "Workin");
        ImageView photo = (ImageView) view;
        int currentTouchMode = event.getAction() & MotionEvent.ACTION_MASK;
        switch (currentTouchMode) {
            case MotionEvent.ACTION_DOWN:
                // Each move rebuilds the matrix from this snapshot, so changes do not compound
                // from event to event.
                savedMatrix.set(imageMatrix);
                startPoint.set(event.getX(), event.getY());
                touchMode = 1;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                oldDistance = computeDistance(event);
                // The pinch starts only when the fingers are more than 10px apart; a tiny starting
                // distance would make the scale ratio jump.
                if (oldDistance > 10f) {
                    savedMatrix.set(imageMatrix);
                    computeMidPoint(midPoint, event);
                    touchMode = 2;
                }
                pointerCoords = new float[4];
                pointerCoords[0] = event.getX(0);
                pointerCoords[1] = event.getX(1);
                pointerCoords[2] = event.getY(0);
                pointerCoords[3] = event.getY(1);
                oldAngle = computeAngle(event);
                break;
            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the gesture; a finger still down does not resume dragging
            // until a new down event.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                pointerCoords = null;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    imageMatrix.set(savedMatrix);
                    // The offset is measured from the gesture start, e.g. start (50,50) and now
                    // (80,40) give a translation of (30,-10) applied to the saved matrix.
                    float dx = event.getX() - startPoint.x;
                    float dy = event.getY() - startPoint.y;
                    imageMatrix.postTranslate(dx, dy);
                } else if (touchMode == 2) {
                    float newDistance = computeDistance(event);
                    if (newDistance > 10f) {
                        imageMatrix.set(savedMatrix);
                        // Ratio of the current spacing to the starting spacing, e.g. 100px to
                        // 150px scales by 1.5 about the midpoint.
                        float scale = newDistance / oldDistance;
                        imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y);
                    }
                    // Rotation needs a third pointer down, though the angle still comes from the
                    // first two.
                    if (pointerCoords != null && event.getPointerCount() == 3) {
                        newAngle = computeAngle(event);
                        float[] values = new float[9];
                        imageMatrix.getValues(values);
                        // Values 2 and 5 are the translation and value 0 the x scale. The pivot is
                        // the scaled view centre offset by the translation, e.g. width 400, sx 1.5
                        // and tx 20 give a pivot x of 20 + 300 = 320. The y scale is taken from sx
                        // too.
                        float tx = values[2];
                        float ty = values[5];
                        float sx = values[0];
                        float xc = (photo.getWidth() / 2) * sx;
                        float yc = (photo.getHeight() / 2) * sx;
                        imageMatrix.postRotate(newAngle - oldAngle, tx + xc, ty + yc);
                    }
                }
                break;
        }
        photo.setImageMatrix(imageMatrix);
        return true;

    }

    /**
     * Shifts the view right by the panel's width over 500 ms. Fill-after keeps it at the end
     * position, since a TranslateAnimation does not move the view's real layout.
     */
    public void slidefromLeftToRight(View view) {

        TranslateAnimation animate;
        if (view.getHeight() == 0)
        {
            int i= sideLayoutList.getHeight();
            animate = new TranslateAnimation(
                    0, // fromXDelta
                    sideLayoutList.getWidth(),// toXDelta
                    0, // fromYDelta
                    0); // toYDelta
        }
        else
        {
            animate = new TranslateAnimation(
                    0, // fromXDelta
                    sideLayoutList.getWidth(),// toXDelta
                    0, // fromYDelta
                    0); // toYDelta
        }


        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // The view is made visible after the animation starts, so a panel that started GONE
        // appears.
        view.setVisibility(View.VISIBLE);
    }

    /**
     * slides the view from right to left and makes it visible
     *
     * @param view
     */
    public void slidefromRightToLeft(View view) {

        TranslateAnimation animate;
        if (view.getHeight() == 0) {
            int i= sideLayoutList.getHeight();
            animate = new TranslateAnimation(
                    sideLayoutList.getWidth(), // fromXDelta
                    0, // toXDelta
                    0, // fromYDelta
                    0); // toYDelta
        } else {
            animate = new TranslateAnimation(
                    sideLayoutList.getWidth(), // fromXDelta
                    0, // toXDelta
                    0, // fromYDelta
                    0); // toYDelta
        }
        animate.setDuration(500);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // Visibility is forced on here too, so sliding back leaves the panel shown at its resting
        // position.
        view.setVisibility(View.VISIBLE);
    }


}
