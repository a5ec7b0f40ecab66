/*
 * Start screen: it requests storage write permission, then offers buttons to pick an image, browse
 * saved images or exit. A picked image returns through onActivityResult with request code 101,
 * becomes a file URI when the media store gives a path, and goes to the crop screen as a string
 * extra. The gallery button lists the app-named folder in external storage for the gallery screen.
 * Exiting passes through two prompts built from the small listener classes.
 */
package com.solrodor.independencephotoeditor.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.solrodor.independencephotoeditor.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class MainActivity2 extends AppCompatActivity implements View.OnClickListener {

    Button pickButton, galleryButton;
    public Uri selectedUri;
    /**
     * Static and public; onCreate sets it from the app-name string, and openSavedImages resolves
     * it under external storage.
     */
    public static String savedFolderName;
    List<String> fileNameList;
    ImageButton exitButton;
    String fileNames[];

    /**
     * Returns true when write permission is held or the platform is below API 23; otherwise it
     * starts a request with code 200 and returns false, and the answer arrives in
     * onRequestPermissionsResult.
     */
    private boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission", "Permission is granted1");
                return true;
            } else {
                Log.e("Permission", "Permission is revoked1");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
                return false;
            }
        } else {
            Log.e("Permission", "Permission is granted1");
            return true;
        }
    }


    /**
     * Lists the saved folder newest-name-first by reverse sorting the names. dir.list() returns
     * null if the folder is missing or cannot be read, and then a toast says there is nothing.
     */
    private void openSavedImages() {
        File dir = new File(Environment.getExternalStorageDirectory(), savedFolderName);
        fileNames = dir.list();
        if (fileNames != null) {
            fileNameList = new ArrayList<>(Arrays.asList(fileNames));
            // Sorting ascending and then reversing gives descending name order; for example a.png,
            // c.png, b.png becomes c.png, b.png, a.png.
            Collections.sort(fileNameList);
            Collections.reverse(fileNameList);
            Intent intent = new Intent(this, MyGalleryActivity.class);
            // An ArrayList is Serializable and, unlike Arrays.asList's fixed-size list, lets the
            // gallery remove the names of deleted files.
            intent.putExtra("FileNames", (Serializable) fileNameList);
            startActivity(intent);
        } else
            Toast.makeText(this, "No Saved Images on Device !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Resolves a content URI to a file path through the DATA column. It returns null when there is
     * no cursor, no row or no such column.
     */
    public String getPathFromUri(Uri uri) {
        String path = null;
        String[] projection = {MediaStore.Files.FileColumns.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);

        // moveToFirst returns false for an empty result, leaving path null.
        if (cursor != null && cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            // getColumnIndex returns -1 when the provider does not expose the DATA column.
            if (columnIndex != -1)
                path = cursor.getString(columnIndex);
        }
        // The cursor is closed on both the found and the not-found paths.
        if (cursor != null)
            cursor.close();
        return path;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request code the pick button's chooser uses; a cancelled pick returns another
        // result code and is ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            try {
                // A null result intent throws at getData and lands in the catch, which shows the
                // load-error toast.
                selectedUri = data.getData();
                String realPath = getPathFromUri(selectedUri);
                // When the media store yields a file path, the content URI is replaced by a file
                // URI; otherwise the original URI is passed on unchanged.
                if (realPath != null) {
                    File f = new File(realPath);
                    selectedUri = Uri.fromFile(f);
                }

                String s = selectedUri.toString();
                Intent intent = new Intent(this, ImageCropActivity.class);
                // The crop screen receives the URI as a string under the ImgURL key.
                intent.putExtra("ImgURL", s);
                startActivity(intent);
            } catch (Exception e) {
                Log.e("MainActivity", "File select error", e);
                Toast.makeText(this, "Couldn't Load Image !", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key never closes this screen directly; its prompt's Yes finishes the activity
        // and its No cancels the prompt.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity2.this);
        alertDialog.setTitle(R.string.app_name);
        alertDialog.setMessage("Do you really want to exit ?");
        alertDialog.setPositiveButton("Yes", new FinishConfirmListener(this));
        alertDialog.setNegativeButton("No", new FinishCancelListener(this));
        alertDialog.show();
    }

    @Override
    public void onClick(View v) {
        Intent intentGallery;
        switch (v.getId()) {
            case R.id.main_startButton:
                intentGallery = new Intent();
                intentGallery.setType("image/*");
                intentGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intentGallery, "Select Picture"), 101);
                break;
            case R.id.main_myGalleryButton:
                openSavedImages();
                break;
            case R.id.main_exitButton:
                // This prompt's Yes calls onBackPressed, so the user confirms a second time in the
                // back-press prompt before the activity finishes.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity2.this);
                alertDialog.setTitle(R.string.app_name);
                alertDialog.setMessage("Do you really want to exit ?");
                alertDialog.setPositiveButton("Yes", new BackPressConfirmListener(this));
                alertDialog.setNegativeButton("No", new BackPressCancelListener(this));
                alertDialog.show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any click can reach openSavedImages, which builds the folder path from it.
        savedFolderName = getResources().getString(R.string.app_name);
        setContentView(R.layout.main);
        // The result is not used here; a denial is handled in onRequestPermissionsResult.
        checkStoragePermission();
        pickButton = findViewById(R.id.main_startButton);
        galleryButton = findViewById(R.id.main_myGalleryButton);
        exitButton = findViewById(R.id.main_exitButton);
        pickButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        if (requestCode == 200) {
            // An empty result array, as when the request is interrupted, leaves the activity
            // running; an explicit denial closes it.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
    }
}
