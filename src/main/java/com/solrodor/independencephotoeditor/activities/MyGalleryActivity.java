/*
 * Shows saved images whose file names arrive in the launching intent's "FileNames" extra. Each one
 * is decoded from a folder under external storage named by MainActivity2.savedFolderName. The
 * names and the decoded bitmaps are kept as two parallel lists and handed to GalleryAdapter, which
 * also gets this activity as its listener. onShareSelected reads GalleryAdapter.selectedPosition
 * to find the file. Closing by back or by the close button clears both lists before finishing.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.adapters.GalleryAdapter;
import callbacks.GalleryActionListener;

public class MyGalleryActivity extends AppCompatActivity implements GalleryActionListener, View.OnClickListener {

    RecyclerView imageList;
    ImageButton closeButton;
    private LinearLayoutManager layoutManager;
    private GalleryAdapter imageAdapter;
    List<String> fileNames;
    /**
     * Parallel to fileNames: entry i is the decoded form of fileNames[i].
     */
    List<Bitmap> loadedBitmaps = new ArrayList<>();
    public static boolean deleteConfirmed;
    public static boolean fileFound;
    private String shareText, packageName;
    TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(2131492898);

        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);

        imageList = findViewById(R.id.image_list);
        emptyText = findViewById(R.id.no_images_text);

        packageName = getApplicationContext().getPackageName();
        shareText = getString(2131623977)+" Create By : https://play.google.com/store/apps/details?id="+packageName;

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Bundle params = getIntent().getExtras();
        // The unchecked cast assumes the caller stored a serializable List of names under
        // "FileNames".
        fileNames = (List<String>) params.getSerializable("FileNames");

        if (fileNames != null) {

            File savedDir = new File(Environment.getExternalStorageDirectory(), MainActivity2.savedFolderName);
            for (int i = 0; i < fileNames.size(); i++) {

                // Each name is resolved inside the saved folder: the name a.png becomes that
                // folder's path plus "/a.png". decodeFile returns null on failure, and the null is
                // still added, so the indexes stay aligned.
                Bitmap bmp = BitmapFactory.decodeFile(savedDir.getPath() + "/" + fileNames.get(i));
                loadedBitmaps.add(bmp);

            }

        }

        if (hasLoadedImages()) {

            emptyText.setVisibility(View.GONE);

            imageList.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
            imageList.setLayoutManager(layoutManager);
            imageAdapter = new GalleryAdapter(this, loadedBitmaps, fileNames, this);
            imageList.setAdapter(imageAdapter);

        } else {
            Toast.makeText(this, "No Images to Show", Toast.LENGTH_SHORT).show();
            imageList.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts entries including null decodes; two names that both fail to decode still count as
     * images and get the list shown.
     */
    boolean hasLoadedImages() {
        return loadedBitmaps.size() >= 1;
    }

    @Override
    public void onAllFilesRemoved() {

        Toast.makeText(this, "All Files are Removed", Toast.LENGTH_SHORT).show();
        imageList.setVisibility(View.GONE);
        emptyText.setVisibility(View.VISIBLE);

    }

    @Override
    public void onShareSelected() {

        String savepath = Environment.getExternalStorageDirectory().toString();
        File dirs = new File(savepath + "/" + MainActivity2.savedFolderName);

        // Nothing is shared when the saved folder does not exist.
        if (dirs.exists()) {

            Log.e("MGAlleryAdap", "In Share | Directory : " + dirs.toString());

            // selectedPosition is a static field on the adapter, so it must already hold the
            // chosen row and be a valid index into fileNames.
            File fileShare = new File(dirs, fileNames.get(GalleryAdapter.selectedPosition));

            if (fileShare.exists()) {
                Log.e("MGAlleryAdap", "In Share | File : " + fileShare.toString());
            }

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileShare));
            startActivity(Intent.createChooser(shareIntent, "Share Image"));

        }

    }

    @Override
    public void onBackPressed() {

        // Back and the close button both clear the name and bitmap lists before finishing.
        fileNames.clear();
        loadedBitmaps.clear();
        finish();

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.close_btn: {

                fileNames.clear();
                loadedBitmaps.clear();
                finish();

                break;
            }

        }

    }

}
