/*
 * Checks the screen shown after saving an edited image. It reads the bitmap and file that
 * AddStickerActivity leaves in static fields, so each test sets those before building the
 * activity. The tests then tap its share buttons and inspect the started intents and toasts.
 */
package com.solrodor.independencephotoeditor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.solrodor.independencephotoeditor.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {
    private SaveActivity activity;

    @Before
    public void launch() {
        // These statics must be set before build, since the activity reads them while it is being
        // created. The file is never created; only its path goes into the share URI.
        AddStickerActivity.savedBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        AddStickerActivity.savedFile = new File(Environment.getExternalStorageDirectory(), "Photo Editor/Image-1.jpg");
        activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
    }

    @Test
    public void showsPreviewAndSharesThroughChooser() {
        ImageView preview = activity.findViewById(R.id.save_previewImageView);
        // The preview holds the very bitmap instance left in the static field.
        assertSame(AddStickerActivity.savedBitmap, ((BitmapDrawable) preview.getDrawable()).getBitmap());
        activity.findViewById(R.id.save_shareImageButton).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(AddStickerActivity.savedFile), share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void eachShareButtonSendsToItsAppOrSaysItIsMissing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        int[] buttons = {R.id.save_facebookImageButton, R.id.save_whatsappImageButton, R.id.save_instagramImageButton};
        String[] packages = {"com.facebook.katana", "com.whatsapp", "com.instagram.android"};
        String[] names = {"Facebook", "WhatsApp", "Instagram"};
        for (int i = 0; i < 3; i++) {
            activity.findViewById(buttons[i]).performClick();
            assertEquals(names[i] + " doesn't installed", ShadowToast.getTextOfLatestToast());

            ComponentName target = new ComponentName(packages[i], packages[i] + ".Share");
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("image/*");
            shadowOf(activity.getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(activity.getPackageManager()).addIntentFilterForActivity(target, filter);
            activity.findViewById(buttons[i]).performClick();
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(packages[i], sent.getPackage());
            assertEquals(Uri.fromFile(AddStickerActivity.savedFile), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
