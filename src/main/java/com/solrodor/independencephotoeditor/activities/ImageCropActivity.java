/*
 * Loads the image named by the ImgURL extra, stretches it into a square as wide as the screen and
 * shows it in a CropView, where the user outlines a region. Cropping fills the outline, keeps only
 * the image pixels inside it and cuts the result down to the outline's bounding box. The result
 * goes into the static croppedBitmap field, and MainActivity is then opened with cropState set to
 * 1. When that activity returns RESULT_OK for request 111, this one passes RESULT_OK back and
 * finishes.
 */
package com.solrodor.independencephotoeditor.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;

import com.solrodor.independencephotoeditor.R;
import com.solrodor.independencephotoeditor.adsplashexit.activity.AdPermissionActivity;

public class ImageCropActivity extends AdPermissionActivity implements View.OnClickListener {

    private CropView cropView;
    private Bitmap sourceBitmap;
    private Bitmap scaledBitmap;
    public static Bitmap croppedBitmap;
    Uri imageUri;
    ImageButton clearButton;
    ImageButton rotateButton;
    ImageButton cropButton;
    ImageButton backButton;
    LinearLayout cropContainer;
    /**
     * Degrees passed to CropView.setRotation; each tap of the rotate button adds 90.
     */
    float rotation = 0;

    /**
     * Gives the view a square layout, screen width by screen width. It is called after the view is
     * added to the container, because only then do getLayoutParams return the params set there.
     */
    private void fitCropViewToScreen() {
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        cropView.getLayoutParams().width = screenWidth;
        cropView.getLayoutParams().height = screenWidth;
    }

    /**
     * Scales each axis separately, so the aspect ratio is not kept. The input bitmap is recycled,
     * unless it is returned as it is, and must not be used after this call.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix m = new Matrix();
        // For example, a 4000 x 3000 image with a 1080 x 1080 target is scaled by 0.27 across and
        // 0.36 down.
        m.postScale((float) wantedWidth / width, (float) wantedHeight / height);
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, m, false);
        // createBitmap may return the same object as its source, and that one must not be
        // recycled.
        if (resizedBitmap != bitmap)
            bitmap.recycle();
        return resizedBitmap;
    }

    /**
     * Joins the crop view's points in order into a path. If the path encloses no area, the user is
     * asked to draw an area.
     */
    public void cropImage()
    {
        // The canvas takes the crop view's size and the scaled bitmap is drawn at its origin, so
        // the points are used as canvas coordinates without change.
        Bitmap bg = Bitmap.createBitmap(cropView.getWidth()
                , cropView.getHeight(), scaledBitmap.getConfig());
        Canvas canvas = new Canvas(bg);
        Path path = new Path();

        List<Point> pointsList = cropView.getPoints();

        for (int i = 0; i < pointsList.size(); i++) {
            // The first point opens the path with moveTo, and the lineTo to that same point adds
            // no visible segment. Filling treats the open path as closed.
            if (i == 0) path.moveTo(pointsList.get(i).x, pointsList.get(i).y);
            path.lineTo(pointsList.get(i).x, pointsList.get(i).y);
        }


        if (!path.isEmpty()) {
            // Fill the drawn outline, then keep only the image pixels inside it
            Paint paint = new Paint();
            canvas.drawPath(path, paint);

            // SRC_IN keeps the bitmap only where the filled path has already drawn pixels, so
            // everything outside the outline stays transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

            canvas.drawBitmap(scaledBitmap, 0, 0, paint);

            Region region = new Region();

            Region clip = new Region(0, 0, bg.getWidth(), bg.getHeight());
            // setPath returns false when the clipped region is empty, for example when all the
            // points lie on one line or outside the canvas.
            if (!region.setPath(path, clip)) {
                Toast.makeText(this, "No area selected. Draw area to Crop !", Toast.LENGTH_SHORT).show();
                return;
            }

            Rect bounds = region.getBounds();
            // Corners that are inside the bounding box but outside the outline stay transparent.
            croppedBitmap = Bitmap.createBitmap(bg, bounds.left, bounds.top,
                    bounds.width(), bounds.height());

            Intent intentToMainActivity = new Intent(ImageCropActivity.this, MainActivity.class);
            MainActivity.cropState = 1;
            startActivityForResult(intentToMainActivity, 111);

            cropView.reset();
        } else {
            Toast.makeText(this, "No area selected. Draw area to Crop !", Toast.LENGTH_SHORT).show();
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 111 finishing with RESULT_OK closes this screen too; any other result
        // leaves it open for another crop.
        if (requestCode == 111 && resultCode == RESULT_OK)
        {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onBackPressed() {

        finish();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crop_crop:
                cropImage();
                break;
            case R.id.crop_back:
                onBackPressed();
                break;
            case R.id.crop_clear:
                cropView.reset();
                break;
            case R.id.mRotate:
                // A value outside 0 to 360 goes back to 0 before 90 is added, so repeated taps
                // give 90, 180, 270, 360, 450, then 90 again.
                if (!(rotation >= 0 && rotation <= 360)) {
                    rotation = 0;
                }
                rotation = rotation + 90;
                cropView.setRotation(rotation);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_crop);
        loadInterstitialAd();
        showInterstitialAd();

        Intent intent = getIntent();
        this.imageUri = Uri.parse(intent.getStringExtra("ImgURL"));


        this.clearButton = findViewById(R.id.crop_clear);
        this.rotateButton = findViewById(R.id.mRotate);
        this.cropButton = findViewById(R.id.crop_crop);
        this.backButton = findViewById(R.id.crop_back);
        this.cropContainer = findViewById(R.id.crop_container);


        cropButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        backButton.setOnClickListener(this);


        try {
            // A load failure is only printed; the null check below then shows a message and closes
            // the screen.
            this.sourceBitmap = MediaStore.Images.Media.getBitmap(getApplicationContext().getContentResolver(), this.imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (sourceBitmap == null) {
            Toast.makeText(this, "Couldn't Load Image !", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        int screenWidthPixel = Resources.getSystem().getDisplayMetrics().widthPixels;


        // Both sides become the screen width, so the image is stretched into a square. scaleBitmap
        // recycles sourceBitmap unless it returns that same object.
        scaledBitmap = scaleBitmap(sourceBitmap, screenWidthPixel, screenWidthPixel);


        cropView = new CropView(this, scaledBitmap);


        LinearLayout.LayoutParams linearlayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        this.cropContainer.addView(cropView, linearlayoutParam);

        fitCropViewToScreen();
    }
}
