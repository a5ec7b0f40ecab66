/*
 * Checks the screen that lists saved images from the "Photo Editor" folder, and the size
 * formatting of its list adapter. Each test writes sized files into that folder and launches the
 * activity with launch(), which drains the main looper. It then reads the first list row through
 * row(), or the empty-state views, and asserts what the screen shows and what it starts or
 * deletes. The activity's static creationPaths list is read directly as the source of the listing.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrodor.independencephotoeditor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;

import app.adapters.FileListAdapter;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Photo Editor");

    /**
     * Creates the folder if needed and sizes the file with setLength, so its length is exact while
     * its content stays unwritten. An existing file of that name is resized rather than replaced.
     * Size is the only property the listing and formatSize look at here.
     */
    private File write(File dir, String name, long size) throws IOException {
        dir.mkdirs();
        File file = new File(dir, name);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /**
     * setup() runs the create, start and resume steps. The idle afterwards runs work posted to the
     * main looper, so the list is filled before any assertion reads it.
     */
    private static MyCreationActivity launch() {
        MyCreationActivity activity = Robolectric.buildActivity(MyCreationActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Needs a laid-out list with at least one item; with an empty list
     * findViewHolderForAdapterPosition returns null and the call throws.
     */
    private static View row(MyCreationActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.creationList);
        return list.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void listsImagesOver1KbNewestNameFirst() throws IOException {
        File first = write(folder, "Image-1.jpg", 2000);
        write(folder, "Image-2.jpg", 1024);
        File third = write(folder, "Image-3.png", 2000);
        write(folder, "notes.txt", 4000);
        MyCreationActivity activity = launch();
        assertEquals(Arrays.asList(third.toString(), first.toString()), MyCreationActivity.creationPaths);
        assertEquals("Name  :  Image-3.png", ((TextView) row(activity, R.id.file_name_text)).getText().toString());
        assertEquals("Size  :  1.95 KiB", ((TextView) row(activity, R.id.file_size_text)).getText().toString());
    }

    @Test
    public void emptyStateLeadsBackToMain() {
        // No files were written, so the empty layout shows instead of the list, and tapping its
        // text returns to MainActivity and finishes this screen.
        MyCreationActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.creationList).getVisibility());
        activity.findViewById(R.id.empty_text).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void previewShareAndDeleteWithConfirmation() throws IOException {
        File image = write(folder, "Image-1.jpg", 2000);
        MyCreationActivity activity = launch();
        // Tapping the thumbnail opens a dialog holding the image view.
        row(activity, R.id.file_thumb).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(preview.findViewById(R.id.img));

        row(activity, R.id.share_im).performClick();
        // Share goes through a chooser, so the real send intent is the chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));

        row(activity, R.id.del_im).performClick();
        // The file survives the delete tap alone; only the dialog's positive button removes it,
        // and the idle lets the posted work run. Removing the only image empties creationPaths and
        // finishes the activity.
        assertTrue(image.exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(image.exists());
        assertTrue(MyCreationActivity.creationPaths.isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formatsSizesInBytesKibAndMib() throws IOException {
        // The worked cases are: 1024 stays "1024 B" (limit strictly above 1024), 1536 / 1024 = 1.5
        // KiB, 1048576 stays "1024 KiB", and 1572864 / 1048576 = 1.5 MiB. A directory argument
        // must throw IllegalArgumentException.
        FileListAdapter adapter = new FileListAdapter(RuntimeEnvironment.getApplication(), null, new ArrayList<>());
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        assertEquals("1024 B", adapter.formatSize(write(dir, "a", 1024)));
        assertEquals("1.5 KiB", adapter.formatSize(write(dir, "b", 1536)));
        assertEquals("1024 KiB", adapter.formatSize(write(dir, "c", 1048576)));
        assertEquals("1.5 MiB", adapter.formatSize(write(dir, "d", 1572864)));
        try {
            adapter.formatSize(dir);
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }
}
