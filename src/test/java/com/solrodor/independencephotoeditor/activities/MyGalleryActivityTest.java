/*
 * Drives the second home screen's buttons, its storage permission request, its image picker and
 * exit confirmation, then the gallery screen it opens. A fresh home activity is built before every
 * test. Files are saved as empty files into the same "Photo Editor" folder the gallery lists.
 * Dialogs are answered through confirm(), which taps the latest dialog's positive button and
 * advances the main looper. Results are read back through started intents, toasts, file existence
 * and view visibility.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

/** MainActivity2, the second home screen, and the gallery it opens. */
@RunWith(RobolectricTestRunner.class)
public class MyGalleryActivityTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");
    private MainActivity2 home;

    @Before
    public void launch() {
        // Building the activity is what issues the permission request read in the first test.
        home = Robolectric.buildActivity(MainActivity2.class).setup().get();
    }

    private static void idle() {
        // Advances the looper clock by 100 ms, so delayed posts run as well as those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private void save(String... names) throws IOException {
        folder.mkdirs();
        // Files are zero bytes long; unlike the creation list, the gallery still lists them.
        for (String name : names) new FileOutputStream(new File(folder, name)).close();
    }

    @Test
    public void asksForStorageAndClosesWhenDenied() {
        // Request code 200 asks only for WRITE_EXTERNAL_STORAGE, and a denied answer finishes the
        // home screen.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(200, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        home.onRequestPermissionsResult(200, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(home.isFinishing());
    }

    @Test
    public void pickedImageOpensCropWithItsFile() {
        home.findViewById(R.id.main_startButton).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(101, picker.requestCode);
        Uri picked = Uri.parse("content://gallery.app/images/7");
        shadowOf(home.getContentResolver()).setCursor(picked, new BaseCursor() {
            @Override public boolean moveToFirst() { return true; }
            @Override public int getColumnIndex(String column) { return 0; }
            @Override public String getString(int column) { return "/pics/beach.jpg"; }
            @Override public void close() { }
        });
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(picked));
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageCropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("file:///pics/beach.jpg", crop.getStringExtra("ImgURL"));
    }

    @Test
    public void opensSavedImagesNewestFirstOrSaysThereAreNone() throws IOException {
        // The first tap finds no folder and only toasts. After two saves the gallery gets bare
        // file names, Image-2 before Image-1.
        home.findViewById(R.id.main_myGalleryButton).performClick();
        assertEquals("No Saved Images on Device !", ShadowToast.getTextOfLatestToast());
        save("Image-1.jpg", "Image-2.jpg");
        home.findViewById(R.id.main_myGalleryButton).performClick();
        Intent gallery = shadowOf(home).getNextStartedActivity();
        assertEquals(MyGalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals(Arrays.asList("Image-2.jpg", "Image-1.jpg"), gallery.getSerializableExtra("FileNames"));
    }

    @Test
    public void savedFolderThatCannotBeListedSaysThereAreNone() throws IOException {
        // The folder path is made a plain file, so it cannot be listed, and the button must still
        // fall back to the toast.
        new FileOutputStream(folder).close();
        home.findViewById(R.id.main_myGalleryButton).performClick();
        assertEquals("No Saved Images on Device !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitButtonAsksTwiceBeforeClosing() {
        // The first confirmation alone leaves the activity running; a second dialog must be
        // confirmed before it finishes.
        home.findViewById(R.id.main_exitButton).performClick();
        confirm();
        assertFalse(home.isFinishing());
        confirm();
        assertTrue(home.isFinishing());
    }

    @Test
    public void galleryPreviewsSharesDeletesUntilEmptyAndCloses() throws IOException {
        save("Image-1.jpg", "Image-2.jpg");
        home.findViewById(R.id.main_myGalleryButton).performClick();
        // The gallery is built from the intent the home screen started, so it gets the FileNames
        // extra. The idle lets the list lay out before row 0, Image-2, is read.
        MyGalleryActivity gallery = Robolectric.buildActivity(MyGalleryActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = gallery.findViewById(R.id.image_list);
        idle();
        View row = list.findViewHolderForAdapterPosition(0).itemView;

        row.findViewById(R.id.gallery_holder).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.preview));

        row.findViewById(R.id.share_btn).performClick();
        Intent share = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(new File(folder, "Image-2.jpg")), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row.findViewById(R.id.delete_btn).performClick();
        assertTrue(new File(folder, "Image-2.jpg").exists());
        confirm();
        assertFalse(new File(folder, "Image-2.jpg").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // The holder is fetched again because deleting changed what sits at position 0. Removing
        // the last file toasts, shows the no-images text and leaves the close button to finish.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.delete_btn).performClick();
        confirm();
        assertFalse(new File(folder, "Image-1.jpg").exists());
        assertEquals("All Files are Removed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, gallery.findViewById(R.id.no_images_text).getVisibility());

        gallery.findViewById(R.id.close_btn).performClick();
        assertTrue(gallery.isFinishing());
    }
}
