/*
 * Runs the editing screen. A square canvas frame, a zoomable background PhotoView and two sticker
 * layers are all sized to the screen width. On creation it binds the views, wires the listeners
 * and squares the layers. When the static cropState is 1, it also pulls the cropped bitmap that
 * ImageCropActivity leaves in a static field. The erase button hands the current image to
 * EraserActivity through the static eraseBitmap, and onActivityResult reads the result back from a
 * file path. Saving snapshots the canvas frame, inserts it into the media store on a worker
 * thread, then opens AddStickerActivity with the new URI; an OK result from there closes this
 * screen too.
 */
package com.solrodor.independencephotoeditor.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;

import java.io.ByteArrayOutputStream;

import app.adapters.MainStickerThumbAdapter;
import callbacks.SelectionListener;

/**
 * Serves as its own SelectionListener for the thumbnail adapter and as the click listener for the
 * erase, toggle, save and back buttons; of the selection callbacks, only onBackgroundSelected does
 * any work.
 */
public class MainActivity extends AppCompatActivity implements SelectionListener, View.OnClickListener {

    PhotoView photoView;
    ImageView previewImage;
    StickerView overlayStickerView;
    StickerView stickerView;
    ImageButton eraseButton, toggleButton, saveButton, backButton;
    LinearLayout toolPanel, panelLayout;
    ProgressBar progressBar;
    RecyclerView toolRecycler;
    RadioGroup modeGroup;
    RadioButton defaultRadio, alternateRadio;
    FrameLayout canvasFrame;
    private Drawable stickerDrawable;
    /**
     * snapshotBitmap is written on the UI thread in SaveImageTask.onPreExecute and read in
     * doInBackground; erasedBitmap, once set, takes priority over croppedBitmap as the next input
     * to the eraser.
     */
    private Bitmap snapshotBitmap, croppedBitmap, erasedBitmap;
    private MainStickerThumbAdapter toolAdapter;
    boolean firstRun = true;
    /**
     * Set in onCreate to the newest instance; being static, it keeps that reference after the
     * activity finishes unless another onCreate replaces it.
     */
    public static MainActivity instance = null;
    /**
     * Read by onBackgroundSelected as an index into thumbnailIds, so it must be between 0 and 9
     * when that callback runs.
     */
    public static int selectedIndex;
    /**
     * Image resource ids shown as thumbnails in the tool list and used as background images; entry
     * 0 is the starting background set in bindViews.
     */
    public static int[] thumbnailIds = new int[]{
            2131230838, 2131230840,
            2131230841, 2131230842,
            2131230843, 2131230844,
            2131230845, 2131230846,
            2131230847, 2131230839
    };
    private Uri savedUri;
    /**
     * Only the value 1 makes onCreate load the cropped image; the default -1 and every other value
     * skip it.
     */
    public static int cropState = -1;
    /**
     * Handoff to EraserActivity, set just before each start with request code 500: the erased
     * bitmap if one exists, otherwise the cropped one.
     */
    public static Bitmap eraseBitmap = null;


    /**
     * Makes the canvas and its layers square, as wide as the screen.
     */
    private void resizeViews() {

        // Screen width in pixels; on a 1080-pixel-wide screen, the frame, the PhotoView and both
        // sticker views all become 1080 by 1080.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels;

        // The layout params are changed in place; this runs from onCreate before the first layout
        // pass, so the new sizes are used when the views are first laid out.
        canvasFrame.getLayoutParams().width = width;
        canvasFrame.getLayoutParams().height = width;

        photoView.getLayoutParams().width = width;
        photoView.getLayoutParams().height = width;
        stickerView.getLayoutParams().width = width;
        stickerView.getLayoutParams().height = width;

        overlayStickerView.getLayoutParams().width = width;
        overlayStickerView.getLayoutParams().height = width;

        stickerView.setConstrained(true);
        overlayStickerView.setConstrained(true);
    }

    /**
     * Load the incoming cropped image and show it in the sticker view as a sticker.
     */
    private void loadCroppedImage() {

        // Reads the static handoff field of ImageCropActivity and keeps the reference, so the
        // erase button can later pass it to EraserActivity.
        croppedBitmap = ImageCropActivity.croppedBitmap;

        if(croppedBitmap == null){
            Toast.makeText(MainActivity.this,"Didn't got the Cropped Image",Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(MainActivity.this,"Got the Croppd Image",Toast.LENGTH_SHORT);
            stickerDrawable = new BitmapDrawable(getResources(),croppedBitmap);
            // The cropped image goes onto stickerView as a sticker, not onto the background, so it
            // sits above the PhotoView image as a separate item.
            stickerView.addSticker(new DrawableSticker(stickerDrawable));
        }
    }

    /**
     * Horizontal list of thumbnails.
     */

    private void setupToolList() {

        toolRecycler.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getApplicationContext(), LinearLayoutManager.HORIZONTAL,false );

        toolRecycler.setLayoutManager(layoutManager);
        // A new adapter is built on each call, with this activity passed as the listener for its
        // selection callbacks.
        toolAdapter = new MainStickerThumbAdapter( getApplicationContext(), this, thumbnailIds );
        toolRecycler.setAdapter( toolAdapter );

    }

    private void setupListeners(){
        eraseButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        modeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // group is modeGroup, found by R.id.eraser_mode, so this branch runs on every
                // change of the radios.
                if( group.getId() == R.id.eraser_mode){
                    // Any checked id other than defaultRadio's maps to mode 2 and shows the
                    // overlay, including alternateRadio and -1 when nothing is checked.
                    final int mode = group.getCheckedRadioButtonId() == defaultRadio.getId() ? 1 : 2;

                    if(mode == 1){
                        overlayStickerView.setVisibility(View.GONE);
                    }else {
                        overlayStickerView.setVisibility(View.VISIBLE);
                    }

                    Toast.makeText(MainActivity.this,"Check ID: "+checkedId,Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The tool panel follows the toggle button's focus: it is shown while the button is
        // focused and hidden when focus leaves.
        toggleButton.setOnFocusChangeListener( new View.OnFocusChangeListener(){
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus)
                    toolPanel.setVisibility(View.VISIBLE);
                else
                    toolPanel.setVisibility(View.GONE);
            }
        } );
        // Tapping the panel layout only closes an open tool panel; it never opens it.
        panelLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if( toolPanel.getVisibility()==View.VISIBLE)
                    toolPanel.setVisibility(View.GONE);
            }
        });
        toggleButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

    }

    private void bindViews() {
        photoView = findViewById(R.id.photoview);
        photoView.setImageResource(MainActivity.thumbnailIds[0]);
        previewImage = findViewById(R.id.previewImage);

        overlayStickerView = findViewById(R.id.overlay_sticker_view);
        stickerView = findViewById(R.id.sticker_view);
        eraseButton = findViewById(R.id.eraseBtn);
        toggleButton = findViewById(R.id.toggleBtn);
        saveButton = findViewById(R.id.saveBtn);
        backButton = findViewById(R.id.backBtn);
        toolPanel = findViewById(R.id.toolPanel);
        panelLayout = findViewById(R.id.panelLayout);
        toolRecycler = findViewById(R.id.toolList);

        canvasFrame = findViewById(R.id.canvas_frame);

        modeGroup = findViewById(R.id.eraser_mode);
        defaultRadio = findViewById(R.id.default_mode);
        alternateRadio = findViewById(R.id.alternate_mode);

        progressBar = findViewById(R.id.progressBar);
    }

    void hideToolPanel(){
        toolPanel.setVisibility( View.GONE );
    }

    /**
     * Renders the view at its current laid-out size into a new ARGB_8888 bitmap. The view must
     * already be measured, because Bitmap.createBitmap throws for a width or height of 0. A 1080
     * by 1080 frame allocates 1080 * 1080 * 4 = 4,665,600 bytes.
     */
    public Bitmap captureView(View view) {
        Bitmap b = Bitmap.createBitmap( view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas(b);
        view.draw(canvas);
        return b;
    }


    @Override
    public void onStickerSelected() {

    }

    @Override
    public void onFrameSelected() {

    }

    @Override
    public void onFilterSelected() {

    }

    @Override
    public void onBackgroundSelected() {

        // Swaps the background to the chosen thumbnail and returns to default mode; if another
        // radio was checked, the radio listener then hides the overlay sticker view.
        photoView.setImageResource( MainActivity.thumbnailIds[MainActivity.selectedIndex] );
        modeGroup.check( defaultRadio.getId() );

    }

    @Override
    public void onColorSelected() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // 111: returned from AddStickerActivity, 500: returned from EraserActivity
        if( requestCode == 111 && resultCode == Activity.RESULT_OK ){
            // An OK result from AddStickerActivity is passed on as OK to this activity's caller,
            // and this screen closes as well.
            setResult( Activity.RESULT_OK );
            finish();

        }else if(resultCode == Activity.RESULT_OK && requestCode == 500 ){

            // EraserActivity.resultPath is a static field. The Uri parse and toString round trip
            // gives back the same string, which decodeFile treats as a file path; it returns null
            // when nothing can be decoded.
            erasedBitmap = BitmapFactory.decodeFile(
                    String.valueOf(
                            Uri.parse(
                                    EraserActivity.resultPath)));

            if(erasedBitmap != null) {
                Toast.makeText( MainActivity.this,"Got Erased Image",Toast.LENGTH_SHORT );
                Log.e("MainAct", "Got Erased Image");
                stickerDrawable = new BitmapDrawable(getResources(), erasedBitmap);
                // Earlier stickers are cleared first so only the erased image remains; the second
                // argument picks the sticker library's placement for the new sticker.
                stickerView.removeAllStickers();
                stickerView.addSticker( new DrawableSticker(stickerDrawable), 2 );

            }else{
                Log.e( "MainAct", "Didn't Got Erased Image" );
                Toast.makeText( MainActivity.this,"Didn't Erased Image",Toast.LENGTH_SHORT ).show();
            }

        }

    }

    @Override
    public void onBackPressed() {

        // Back always asks first: only YES calls the base handler, which finishes the activity,
        // and NO just dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Cut Paste Photo Editor");
        builder.setMessage("Do you want to Discard changes ?");

        builder.setPositiveButton("YES", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

                // MainActivity.super reaches AppCompatActivity's handler from inside the anonymous
                // listener, so it does not loop back into this override.
                MainActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });

        builder.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131492896);

        // bindViews must run before setupListeners, the radio check and resizeViews, because all
        // three use the bound views. If the default radio was not already checked in the layout,
        // setChecked after setupListeners fires the mode listener.
        instance = MainActivity.this;
        bindViews();
        setupListeners();
        defaultRadio.setChecked(true);
        resizeViews();

        if( cropState == 1) {
            loadCroppedImage();
        }

        setupToolList();

    }



    @Override
    public void onClick(View view) {
        switch( view.getId()){

            case R.id.saveBtn:{
                // The mode radios are hidden for the length of the save and shown again in
                // onPostExecute, on success and on failure alike.
                modeGroup.setVisibility(View.GONE);
                new SaveImageTask().execute();
                break;
            }
            case R.id.eraseBtn: {

                Log.e("On Erase Click", "bmpFaceReased = "+erasedBitmap);
                // The eraser is fed the latest result: an earlier erased image if there is one,
                // otherwise the cropped image. With neither, only a toast is shown and nothing
                // starts.
                if(erasedBitmap == null){
                    Log.e("On Erase Click", "bmpFaceCropped = "+croppedBitmap);
                    if(croppedBitmap == null){

                        Toast.makeText(MainActivity.this,
                                "BmpFaceCropped is Null",Toast.LENGTH_SHORT).show();


                    }
                    else {
                        eraseBitmap = croppedBitmap;
                        Intent eraser = new Intent(MainActivity.this, EraserActivity.class);
                        startActivityForResult(eraser, 500);
                    }
                }else {

                    eraseBitmap = erasedBitmap;
                    Intent eraser = new Intent(MainActivity.this, EraserActivity.class);
                    startActivityForResult(eraser, 500);

                }
                break;
            }
            case R.id.toggleBtn: {

                if( toolPanel.getVisibility() == View.VISIBLE) {
                    toolPanel.setVisibility(View.GONE);
                }else {
                    try {
                        // Hides the panel, rebuilds the thumbnail list, then shows the panel. If
                        // setupToolList throws, the trace is printed and the panel stays hidden.
                        hideToolPanel();
                        setupToolList();

                        toolPanel.setVisibility(View.VISIBLE);
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }

                break;
            }
            case R.id.backBtn: {
                // The on-screen back button goes through the same confirmation dialog as the
                // system back key.
                onBackPressed();
            }
        }
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread and doInBackground on a worker. The task
     * shares snapshotBitmap and savedUri with the activity, written in that order.
     */
    private class SaveImageTask extends AsyncTask<Void, Void, Void> {

        /**
         * Created when the task is constructed, which happens on the UI thread inside onClick.
         */
        ProgressDialog progressDialog = new ProgressDialog(MainActivity.this);

        @Override
        protected Void doInBackground(Void... voids) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            snapshotBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // insertImage compresses the bitmap on its own, so the PNG bytes written above are not
            // used. It returns null when the insert fails, and then savedUri is null too.
            String path = MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), snapshotBitmap, "Title", null);
            savedUri = path == null ? null : Uri.parse(path);

            return null;
        }

        @Override
        protected void onPreExecute() {
            // The views are captured here, on the UI thread.
            snapshotBitmap = captureView(canvasFrame);
            progressDialog.setMessage("Saving...");
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            modeGroup.setVisibility(View.VISIBLE);
            progressDialog.dismiss();
            // Null means insertImage failed; the user stays on this screen, with the radios
            // visible again.
            if (savedUri == null) {
                Toast.makeText(MainActivity.this, "Couldn't Save Image !", Toast.LENGTH_SHORT).show();
                return;
            }
            Intent intent = new Intent(getApplicationContext(), AddStickerActivity.class);
            // The media-store URI travels as the "flimage" string extra. Request code 111 makes
            // onActivityResult close this screen when AddStickerActivity returns OK.
            intent.putExtra("flimage",savedUri.toString() );
            startActivityForResult(intent, 111);
        }


    }

}
