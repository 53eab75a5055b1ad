/*
 * Opens SkinSetActivity the way the app does. The main screen seeds the WallPaper table from the
 * categoryBg assets, CompileActivity gets a headline, and its rl_skin starts the skin screen for a
 * result, which is then built from that intent. Lists fill on worker threads, so waits repeat
 * idle() and short sleeps until a condition holds. Tests pick a wallpaper, a bundled or camera
 * image, or a text colour, press head_save and check the result code and extras. Pickers started
 * for a result are answered back through answer().
 */
package com.example.a14409.countdownday.skin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.a14409.countdownday.R;
import com.example.a14409.countdownday.TestBase;
import com.example.a14409.countdownday.entity.ui.CompileData;
import com.example.a14409.countdownday.entity.ui.WallPaper;
import com.example.a14409.countdownday.ui.MyApplication;
import com.example.a14409.countdownday.ui.activity.CategorySelectedActivity;
import com.example.a14409.countdownday.ui.activity.CompileActivity;
import com.example.a14409.countdownday.ui.activity.SelectedActivity;
import com.example.a14409.countdownday.ui.activity.SkinSetActivity;
import com.example.a14409.countdownday.ui.view.ImageDialog;
import com.example.a14409.countdownday.utils.ConstantCode;
import com.example.a14409.countdownday.utils.SQLCreate;
import com.example.a14409.countdownday.utils.SqlGain;
import com.snmi.lib.utils.VideoHelpAdUtils;
import com.snmi.login.ui.MemberVipActivity;
import com.snmi.login.ui.utils.SharedPUtils;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * SkinSetActivity (issue 6), opened from CompileActivity's rl_skin after the main screen seeded the
 * WallPaper table from assets/categoryBg.
 */
public class SkinSetActivityTest extends TestBase {

    /**
     * grantCamera grants both permissions, and onRequestPermissionsResult receives them in this
     * order, so grant results {-1, 0} deny the camera and allow storage.
     */
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * open() keeps both so compileActivityShowsAndSavesTheAnswer can hand the skin screen's answer
     * back to its caller.
     */
    private CompileActivity compile;
    private Intent skinIntent;

    @Before
    public void setUp() throws Exception {
        // The field is static and shared, so a callback left by an earlier test would otherwise
        // pass the assertNotNull check.
        VideoHelpAdUtils.lastCallBack = null;
    }

    // ---- helpers ----

    private static SQLCreate db() {
        // A new SQLCreate on table Compile for each call; the WallPaper queries go through it too.
        return new SQLCreate(MyApplication.getAppContext(), "Compile");
    }

    /** Polls: runs the main looper until the worker threads of the screens have handed on. */
    private static void waitUntil(String what, Check check) throws Exception {
        // Three hundred rounds of idle() and a 20 ms sleep allow about six seconds before the wait
        // fails.
        for (int i = 0; i < 300; i++) {
            idle();
            if (check.ok()) {
                return;
            }
            // The sleep lets worker threads make progress, since idle() runs only the main
            // looper's tasks.
            Thread.sleep(20);
        }
        throw new AssertionError("timed out: " + what);
    }

    private interface Check {
        boolean ok() throws Exception;
    }

    /** The main screen once (it seeds WallPaper), then CompileActivity's rl_skin, then SkinSetActivity from that intent. */
    private SkinSetActivity open() throws Exception {
        startMain();
        // Counted from the assets, so the seed check holds however many backgrounds are bundled.
        int assets = RuntimeEnvironment.getApplication().getAssets().list("categoryBg").length;
        // One WallPaper row per asset file means seeding is complete.
        waitUntil("WallPaper seeded", () -> db().queryAllWallPaper().size() == assets);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CompileActivity.class).putExtra("type", "0");
        compile = Robolectric.buildActivity(CompileActivity.class, intent).setup().get();
        ((EditText) compile.findViewById(R.id.compile_headline)).setText("考试");
        compile.findViewById(R.id.rl_skin).performClick();
        idle();
        // rl_skin starts the skin screen for a result, so its intent sits in the for-result queue.
        skinIntent = shadowOf(compile).getNextStartedActivityForResult().intent;
        assertEquals(SkinSetActivity.class.getName(), skinIntent.getComponent().getClassName());
        SkinSetActivity skin = Robolectric.buildActivity(SkinSetActivity.class, skinIntent).setup().get();
        // Both the wallpaper and the text-colour lists must have rows before any test taps one.
        waitUntil("lists filled", () -> list(skin, R.id.select_list).getAdapter().getItemCount() > 0
                && list(skin, R.id.rv_text_list).getAdapter().getItemCount() > 0);
        return skin;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /** The laid-out row at position (scrolled to first). */
    private static View row(RecyclerView list, int position) {
        // Scrolling binds rows that lie beyond the first screen, and the 1080×4000 layout creates
        // their views; without this, findViewHolderForAdapterPosition can return null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the wallpaper at position in SkinSetActivity's list; answers its URL. */
    private static String tapWallpaper(SkinSetActivity skin, int position) {
        RecyclerView list = list(skin, R.id.select_list);
        // Read from the adapter's data at that position before the tap.
        WallPaper paper = (WallPaper) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getItem(position);
        row(list, position).findViewById(R.id.iv_icon).performClick();
        idle();
        return paper.getBgUrl();
    }

    private static int unlockedCount() {
        // isLock is stored as the text "true" or "false"; the tests use this count as the position
        // of the first locked row.
        return db().queryWallPaperByIsLock("false").size();
    }

    private static void save(Activity activity) {
        activity.findViewById(R.id.head_save).performClick();
        idle();
    }

    private static void assertAnswer(Activity activity, String bg, String textColor) {
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // Success is marked by IMAGE_RESULE_CODE; a null extra means that part was not chosen, as
        // the colour-only and image-only tests expect.
        assertEquals(ConstantCode.IMAGE_RESULE_CODE, shadow.getResultCode());
        assertEquals(bg, shadow.getResultIntent().getStringExtra(ConstantCode.IMAGE_RESULE_STRING));
        assertEquals(textColor, shadow.getResultIntent().getStringExtra(ConstantCode.TEXT_COLOR_RESULE_STRING));
    }

    private static void assertNoAnswer(Activity activity) {
        // A refused save leaves the screen open with RESULT_CANCELED.
        assertFalse(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    /** Waits until Glide puts a drawable other than before into the view. */
    private static void waitForNewImage(ImageView view, Drawable before) throws Exception {
        // Compared by reference, so any new drawable counts, even one showing the same picture.
        waitUntil("preview loaded", () -> view.getDrawable() != null && view.getDrawable() != before);
    }

    /** Hands the answer of the activity started for result back to the screen that started it. */
    private static void answer(Activity caller, Activity picker, Intent pickerIntent) {
        ShadowActivity shadow = shadowOf(picker);
        // Delivers the picker's result code and data to the caller under its original request
        // intent; idle() then runs the resulting UI work.
        shadowOf(caller).receiveResult(pickerIntent, shadow.getResultCode(), shadow.getResultIntent());
        idle();
    }

    private void grantCamera() {
        // Granted on the application's shadow, so later permission checks see both as granted.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(CAMERA_PERMISSIONS);
    }

    // ---- paths of issue 6 ----

    @Test
    public void opensWithExtrasListsWallpapersAndColoursAndTapsUpdatePreview() throws Exception {
        SkinSetActivity skin = open();
        assertEquals("考试", ((TextView) skin.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("天", ((TextView) skin.findViewById(R.id.tv_distance2)).getText().toString());
        assertEquals("静态壁纸", ((TextView) skin.findViewById(R.id.tv_info)).getText().toString());
        int locked = db().queryWallPaperByIsLock("true").size();
        // The list holds every unlocked wallpaper and at most ten locked ones; 20 unlocked and 30
        // locked, for example, give 20 + 10 = 30 rows.
        assertEquals(unlockedCount() + Math.min(10, locked), list(skin, R.id.select_list).getAdapter().getItemCount());
        // The row at unlockedCount is the first locked one and shows the lock icon; row 0 is
        // unlocked and hides it.
        assertEquals(View.VISIBLE, row(list(skin, R.id.select_list), unlockedCount()).findViewById(R.id.iv_icon_loack).getVisibility());
        assertEquals(View.GONE, row(list(skin, R.id.select_list), 0).findViewById(R.id.iv_icon_loack).getVisibility());

        ImageView preview = skin.findViewById(R.id.iv_bg_pre);
        Drawable before = preview.getDrawable();
        tapWallpaper(skin, 0);
        waitForNewImage(preview, before);

        // rb_2 switches the panel from wallpapers to text colours.
        skin.findViewById(R.id.rb_2).performClick();
        idle();
        assertEquals("文字颜色", ((TextView) skin.findViewById(R.id.tv_info)).getText().toString());
        assertEquals(View.VISIBLE, skin.findViewById(R.id.ll_text_color).getVisibility());
        assertEquals(View.GONE, skin.findViewById(R.id.ll_bg).getVisibility());
        // Five preset text colours.
        assertEquals(5, list(skin, R.id.rv_text_list).getAdapter().getItemCount());
        row(list(skin, R.id.rv_text_list), 0).performClick();
        idle();
        // Tapping the first preset recolours tv_name at once.
        assertEquals(skin.getResources().getColor(2131099739), ((TextView) skin.findViewById(R.id.tv_name)).getCurrentTextColor());
    }

    @Test
    public void moreOpensCategoryListsOfLockedWallpapersAndItsAnswerShows() throws Exception {
        SkinSetActivity skin = open();
        // tv_more_skin starts CategorySelectedActivity for a result.
        skin.findViewById(R.id.tv_more_skin).performClick();
        ShadowActivity.IntentForResult started = shadowOf(skin).getNextStartedActivityForResult();
        assertEquals(CategorySelectedActivity.class.getName(), started.intent.getComponent().getClassName());
        CategorySelectedActivity category = Robolectric.buildActivity(CategorySelectedActivity.class, started.intent).setup().get();
        int[] ids = {R.id.select_list, R.id.select_list1, R.id.select_list2, R.id.select_list3, R.id.select_list4, R.id.select_list5};
        // Paired by index with ids: each list is matched to a substring of the wallpaper URL.
        String[] markers = {"listdm", "listfj", "listjy", "listjr", "listks", "listqt"};
        // Only the first list is awaited, and the others are read straight after.
        waitUntil("category lists", () -> list(category, R.id.select_list).getAdapter().getItemCount() > 0);
        for (int i = 0; i < ids.length; i++) {
            int expected = 0;
            // Each list must hold exactly the locked wallpapers whose URL contains its marker;
            // unlocked ones are not counted.
            for (WallPaper paper : db().queryWallPaperByIsLock("true")) {
                expected += paper.getBgUrl().contains(markers[i]) ? 1 : 0;
            }
            assertEquals(markers[i], expected, list(category, ids[i]).getAdapter().getItemCount());
        }

        // Tapping the first row of the second list, the listfj one, sets the category screen's
        // result at once.
        row(list(category, R.id.select_list1), 0).performClick();
        idle();
        String path = shadowOf(category).getResultIntent().getStringExtra(ConstantCode.IMAGE_RESULE_STRING);
        assertTrue(path, path.startsWith("file:///android_asset/categoryBg/listfj"));
        ImageView preview = skin.findViewById(R.id.iv_bg_pre);
        Drawable before = preview.getDrawable();
        answer(skin, category, started.intent);
        waitForNewImage(preview, before);

        // VIP status lets the locked category wallpaper be accepted at save.
        SharedPUtils.setIsVip(skin, true);
        save(skin);
        // No text colour was chosen, so that extra is null.
        assertAnswer(skin, path, null);
    }

    @Test
    public void photoOpensTheCategoryListsToo() throws Exception {
        SkinSetActivity skin = open();
        // rl_photo leads to the same category screen as tv_more_skin.
        skin.findViewById(R.id.rl_photo).performClick();
        assertEquals(CategorySelectedActivity.class.getName(),
                shadowOf(skin).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void albumOfTheImageDialogOpensTheSixtyBundledImages() throws Exception {
        // Granted before open(), so rl_camera shows ImageDialog straight away instead of asking.
        grantCamera();
        SkinSetActivity skin = open();
        skin.findViewById(R.id.rl_camera).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ImageDialog);
        dialog.findViewById(R.id.tv_image_album).performClick();
        idle();
        // Choosing the album closes the dialog and starts SelectedActivity for a result.
        assertFalse(dialog.isShowing());
        ShadowActivity.IntentForResult started = shadowOf(skin).getNextStartedActivityForResult();
        assertEquals(SelectedActivity.class.getName(), started.intent.getComponent().getClassName());

        SelectedActivity selected = Robolectric.buildActivity(SelectedActivity.class, started.intent).setup().get();
        // The album holds sixty bundled images.
        waitUntil("60 images", () -> list(selected, R.id.select_list).getAdapter().getItemCount() == 60);
        // Position 4 is the fifth image, answered as select/5.webp, since the file names count
        // from 1.
        row(list(selected, R.id.select_list), 4).performClick();
        idle();
        ImageView preview = skin.findViewById(R.id.iv_bg_pre);
        Drawable before = preview.getDrawable();
        answer(skin, selected, started.intent);
        waitForNewImage(preview, before);

        // Saved without VIP status, and still answered.
        save(skin);
        assertAnswer(skin, "file:///android_asset/select/5.webp", null);
    }

    @Test
    public void cameraAsksPermissionThenShootsIntoCountdownbg() throws Exception {
        SkinSetActivity skin = open();
        skin.findViewById(R.id.rl_camera).performClick();
        idle();
        // Without the grant, rl_camera asks for permissions under request code 100 and shows no
        // ImageDialog.
        assertEquals(100, shadowOf(skin).getLastRequestedPermission().requestCode);
        assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);
        // Camera denied and storage granted: the dialog still does not appear.
        skin.onRequestPermissionsResult(100, CAMERA_PERMISSIONS, new int[]{-1, 0});
        assertFalse(ShadowDialog.getLatestDialog() instanceof ImageDialog);

        grantCamera();
        // Once granted and reported as both allowed, the latest dialog is the image dialog whose
        // camera entry is tapped next.
        skin.onRequestPermissionsResult(100, CAMERA_PERMISSIONS, new int[]{0, 0});
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_image_camera).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(skin).getNextStartedActivityForResult();
        // The camera is started under request code 1, with EXTRA_OUTPUT pointing at the single new
        // file in countdownbg on external storage.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.intent.getAction());
        assertEquals(1, started.requestCode);
        Uri output = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File[] shots = new File(Environment.getExternalStorageDirectory(), "countdownbg").listFiles();
        assertEquals(1, shots.length);
        assertTrue(output.toString(), output.toString().endsWith("/countdownbg/" + shots[0].getName()));

        // The camera app writes the photo into the file behind the URI.
        try (FileOutputStream out = new FileOutputStream(shots[0])) {
            // A small valid JPEG so the preview can decode it.
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ImageView preview = skin.findViewById(R.id.iv_bg_pre);
        Drawable before = preview.getDrawable();
        // RESULT_OK with null data: the screen must load the file it created, not anything from
        // the result intent.
        shadowOf(skin).receiveResult(started.intent, Activity.RESULT_OK, null);
        waitForNewImage(preview, before);
        save(skin);
        // Answered with the file's absolute path, not the output URI.
        assertAnswer(skin, shots[0].getAbsolutePath(), null);
    }

    @Test
    public void colourPickerColoursThePreviewTextsAndIsAnswered() throws Exception {
        SkinSetActivity skin = open();
        skin.findViewById(R.id.rb_2).performClick();
        // rl_text_add_color opens an AlertDialog whose colour swatches carry their colour as the
        // view tag.
        skin.findViewById(R.id.rl_text_add_color).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        picker.getWindow().getDecorView().findViewWithTag(Color.BLACK).performClick();
        // The colour takes effect only after the positive button.
        picker.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        // All four preview texts take the chosen colour.
        for (int id : new int[]{R.id.tv_name, R.id.tv_distance, R.id.tv_distance2, R.id.tv_endtime}) {
            assertEquals(Color.BLACK, ((TextView) skin.findViewById(id)).getCurrentTextColor());
        }
        save(skin);
        // The colour travels as its decimal int string; Color.BLACK gives "-16777216".
        assertAnswer(skin, null, String.valueOf(Color.BLACK));
    }

    @Test
    public void unlockedWallpaperIsAnswered() throws Exception {
        SkinSetActivity skin = open();
        String url = tapWallpaper(skin, 0);
        // Position 0 is unlocked, so saving answers it without VIP status.
        assertEquals("false", db().queryWallPaperByUrl(url).getIsLock());
        save(skin);
        assertAnswer(skin, url, null);
    }

    @Test
    public void lockedWallpaperIsNotAnsweredWithoutUnlockOrVip() throws Exception {
        SkinSetActivity skin = open();
        // Position unlockedCount is the first locked wallpaper.
        String url = tapWallpaper(skin, unlockedCount());
        assertEquals("true", db().queryWallPaperByUrl(url).getIsLock());
        save(skin);
        // A locked choice keeps the screen open and shows the unlock dialog instead.
        assertNoAnswer(skin);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock.isShowing());

        // 看视频: the stand-in plays no video and answers onAdClose, so nothing unlocks.
        unlock.findViewById(R.id.ll_video).performClick();
        idle();
        // A callback was registered, yet the wallpaper stays locked.
        assertNotNull(VideoHelpAdUtils.lastCallBack);
        assertEquals("true", db().queryWallPaperByUrl(url).getIsLock());
        save(skin);
        assertNoAnswer(skin);

        // 开通会员: the VIP stand-in opens, the user stays unpaid.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_vip).performClick();
        idle();
        // tv_vip opens MemberVipActivity; VIP status is unchanged, so saving is still refused.
        assertEquals(MemberVipActivity.class.getName(), shadowOf(skin).getNextStartedActivity().getComponent().getClassName());
        save(skin);
        assertNoAnswer(skin);
    }

    @Test
    public void vipGetsALockedWallpaper() throws Exception {
        SkinSetActivity skin = open();
        // VIP status set before the tap lets the locked wallpaper through without unlocking it.
        SharedPUtils.setIsVip(skin, true);
        String url = tapWallpaper(skin, unlockedCount());
        save(skin);
        assertAnswer(skin, url, null);
    }

    @Test
    public void completedVideoUnlocksTheRowAndReloadsTheList() throws Exception {
        SkinSetActivity skin = open();
        int unlocked = unlockedCount();
        String url = tapWallpaper(skin, unlocked);
        save(skin);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_video).performClick();
        idle();

        // Ending the video through the recorded callback must set isLock to "false" before the
        // call returns.
        VideoHelpAdUtils.lastCallBack.onVideoComplete();
        assertEquals("false", db().queryWallPaperByUrl(url).getIsLock());
        RecyclerView list = list(skin, R.id.select_list);
        // After the reload, the wallpaper must sit among the first unlocked + 1 rows, which is the
        // unlocked block grown by one.
        waitUntil("list reloaded", () -> {
            List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            for (int i = 0; i <= unlocked && i < data.size(); i++) {
                if (url.equals(((WallPaper) data.get(i)).getBgUrl())) {
                    return true;
                }
            }
            return false;
        });
        save(skin);
        assertAnswer(skin, url, null);
    }

    @Test
    public void textColourOnlyIsAnsweredWithoutImage() throws Exception {
        SkinSetActivity skin = open();
        skin.findViewById(R.id.rb_2).performClick();
        // Position 4 is the fifth preset colour; no wallpaper is tapped.
        row(list(skin, R.id.rv_text_list), 4).performClick();
        idle();
        save(skin);
        // The image extra is null, and the colour extra is the preset's colour as a decimal
        // string.
        assertAnswer(skin, null, String.valueOf(skin.getResources().getColor(2131099735)));
    }

    @Test
    public void nothingChosenAnswersNoResult() throws Exception {
        SkinSetActivity skin = open();
        // Saving with nothing chosen finishes the screen without setting a result, so no result
        // intent exists.
        save(skin);
        assertTrue(skin.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(skin).getResultCode());
        assertNull(shadowOf(skin).getResultIntent());
    }

    @Test
    public void compileActivityShowsAndSavesTheAnswer() throws Exception {
        SkinSetActivity skin = open();
        String url = tapWallpaper(skin, 0);
        skin.findViewById(R.id.rb_2).performClick();
        // The third preset colour.
        row(list(skin, R.id.rv_text_list), 2).performClick();
        idle();
        save(skin);
        // The skin screen's answer reaches CompileActivity under the original request.
        answer(compile, skin, skinIntent);
        int colour = skin.getResources().getColor(2131099741);
        assertEquals(colour, ((TextView) compile.findViewById(R.id.compile_headline)).getCurrentTextColor());
        // show_bg becomes visible once a background has been answered.
        assertEquals(View.VISIBLE, compile.findViewById(R.id.show_bg).getVisibility());

        compile.findViewById(R.id.head_save).performClick();
        idle();
        CompileData saved = null;
        // Keeps the last row headed 考试 that the query returns.
        for (CompileData data : SqlGain.getSqlGain().OvertimeSqlGain(db(), "", "")) {
            saved = "考试".equals(data.headline) ? data : saved;
        }
        assertEquals(url, saved.bgUrl);
        // The text colour is stored as the decimal string of its int.
        assertEquals(String.valueOf(colour), saved.textColor);
    }
}
