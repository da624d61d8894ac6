/*
 * Drives video generation in Robolectric against the fake backend. openHome makes a ready
 * character and waits for home to list it; openVideoScreen then picks the second avatar picture
 * and opens VideoGenerateActivity. From there, each test drives a picked history clip, a preset
 * voice or a cloned voice to the result screen. Screens opened for a result are started by hand
 * with nextForResult, and handBack returns their results. Both share the lastAsked intent, so each
 * pair must run back to back. The media player and microphone are faked before each test, and the
 * microphone source is cleared after it.
 */
package com.belriria.animix.ui.video;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.VideoModule;
import com.belriria.animix.model.bean.req.AudioDriverVideoTaskRequest;
import com.belriria.animix.model.bean.req.VideoTaskRequest;
import com.belriria.animix.model.event.SpareModelTaskEvent;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.adapter.VideoImageSelectAdapter;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.setting.ReportActivity;
import com.belriria.animix.ui.video.fragment.AudioDriverFragment;
import com.belriria.animix.util.PermissionHelper;
import com.blankj.utilcode.util.EncryptUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.network.ApiRepository;
import app.presenter.VideoGenerationResultPresenter;

/** A video of my character, driven by a video or by a voice, and a cloned voice. */
public class VideoJobTest extends JobTestCase {

    /**
     * Id of the ready character made in openHome; home is waited on until its first spare model
     * has this id.
     */
    private String modelId;
    /**
     * Image id read from the picker's adapter item 1; each video task is expected to send it as
     * its source image.
     */
    private String pickedImageId;
    /**
     * Intent of the last screen taken by nextForResult; handBack passes it to receiveResult so
     * that the result is matched to that request.
     */
    private Intent lastAsked;

    @Before
    public void setUpTheDevice() {
        // The players get a three-second clip for whatever they open; the microphone hears a tone
        // at about the pace a real one delivers it.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                try {
                    // Sleeps size/32 ms for each read, so that reads take real time; for example,
                    // 3200 bytes take 100 ms.
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Fills a ramp of 0, 8, 16 up to 120 that repeats every 16 bytes, so the recorded
                // data is not all zero.
                for (int i = 0; i < size; i++) data[offset + i] = (byte) (i % 16 * 8);
                // Always reports the full requested size as read.
                return size;
            }
        });
    }

    @After
    public void clearTheMicrophone() {
        // The source is static, so without this step it would carry over into later tests.
        ShadowAudioRecord.clearSource();
    }

    /** Lets the fast-tap window pass. */
    private void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** Home with a ready character, for a new user with nothing made this month. */
    private MainActivity openHome() {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        modelId = backend().readyCharacter(null, "Me");
        // what the app hears when a character has finished training
        EventBus.getDefault().post(new SpareModelTaskEvent("model_task_ready"));
        // The wait ends only when home's first spare model has the new id, which happens after the
        // posted event makes home reload.
        waitUntil("home knows the character", () -> PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels() != null
                && PreferenceHelperImpl.getPreferenceHelperImpl().getSpareModels().get(0).getModel().getModelid().equals(modelId));
        return main;
    }

    /** From the home's video entry: the character's avatar pictures are made, the second one is picked. */
    private VideoGenerateActivity openVideoScreen(MainActivity main) {
        main.findViewById(R.id.ll_genarate_video_layout).performClick();
        VideoImageActivity images = next(VideoImageActivity.class);
        // tv_next_txt turns enabled once the avatar pictures exist; the null check covers the view
        // not being there yet.
        waitUntil("the avatar pictures are made", () -> {
            View nextText = images.findViewById(R.id.tv_next_txt);
            return nextText != null && nextText.isEnabled();
        });
        RecyclerView pictures = images.findViewById(R.id.rl_recycler_view);
        // The id comes from adapter item 1 while child view 1 is clicked; the two match as long as
        // the list has not scrolled.
        pickedImageId = ((VideoImageSelectAdapter) pictures.getAdapter()).getItem(1).getImageid();
        pictures.getChildAt(1).performClick();
        later();
        click(images, R.id.tv_next_txt);
        return next(VideoGenerateActivity.class);
    }

    private static byte[] videoBytes(String name) {
        // ISO_8859_1 maps each char to exactly one byte, and each name gives different bytes, so a
        // saved file can be matched to its upload.
        return ("\0\0\0\u0018ftypmp42 " + name).getBytes(StandardCharsets.ISO_8859_1);
    }

    /** Uploads a video as the app's camera page does, answering its id. */
    private String uploadVideo(String name) {
        // Uploaded the way the camera page does it, as one multipart part named files.
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), videoBytes(name));
        List<VideoModule> uploaded = ApiRepository.getInstance()
                .uploadVideos(Collections.singletonList(MultipartBody.Part.createFormData("files", name, body)))
                .blockingFirst().getResult();
        return uploaded.get(0).getVideoid();
    }

    /** Starts the activity that the screen asked for with startActivityForResult. */
    private <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        // Takes this activity's next startActivityForResult request off the queue and checks that
        // it names the expected class.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertNotNull("no activity asked for", asked);
        assertEquals(type.getName(), asked.intent.getComponent().getClassName());
        lastAsked = asked.intent;
        // The screen is built from the asked intent so that it sees the same extras.
        T activity = Robolectric.buildActivity(type, asked.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Hands the result of the finished activity (the last one asked for) back to the screen that asked for it. */
    private void handBack(Activity from, Activity finished) {
        // The finished screen must have called finish; its result code and intent then go to the
        // asking screen's onActivityResult.
        assertTrue(finished.isFinishing());
        shadowOf(from).receiveResult(lastAsked, shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host's part that Robolectric leaves out: the player's texture view gets its surface. */
    private void showSurface(View player) {
        TextureView texture = findTexture(player);
        assertNotNull("the player has no texture view", texture);
        // Hands the listener a 320 by 320 texture; a texture view with no listener set throws
        // here.
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 320);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TextureView findTexture(View view) {
        // Searches depth-first and returns the first TextureView it meets, or null.
        if (view instanceof TextureView) return (TextureView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextureView found = findTexture(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The result screen once its video is made and plays. */
    private VideoGenerationResultActivity resultShown() {
        VideoGenerationResultActivity result = next(VideoGenerationResultActivity.class);
        VideoGenerationResultPresenter presenter = ReflectionHelpers.getField(result, "presenter");
        // The surface is offered only once the result exists; playing is then awaited through the
        // video logo becoming visible.
        waitUntil("the video is made", () -> presenter.getSourceItemImages() != null);
        showSurface(result.findViewById(R.id.gif_common_video_player));
        waitUntil("the video plays", () -> result.findViewById(R.id.iv_video_logo).getVisibility() == View.VISIBLE);
        return result;
    }

    @Test
    public void aHistoryVideoDrivesMyCharacterAndTheResultIsSavedSharedAndReported() throws IOException {
        MainActivity main = openHome();
        // Two clips are uploaded, the older one first; because grid position 1 yields the older
        // id, the test expects the newer clip to be listed first.
        String older = uploadVideo("older.mp4");
        uploadVideo("newer.mp4");
        VideoGenerateActivity video = openVideoScreen(main);

        RecyclerView clip = video.findViewById(R.id.recyclerview_video);
        // The clip list holds one child, and its history button is visible.
        waitUntil("my latest video shows", () -> clip.getChildCount() == 1
                && clip.getChildAt(0).findViewById(R.id.tv_history_video) != null
                && clip.getChildAt(0).findViewById(R.id.tv_history_video).getVisibility() == View.VISIBLE);
        clip.getChildAt(0).findViewById(R.id.tv_history_video).performClick();
        HistoryVideoActivity history = nextForResult(video, HistoryVideoActivity.class);
        RecyclerView grid = history.findViewById(R.id.rl_recycler_view);
        waitUntil("my videos show", () -> grid.getChildCount() == 2);
        grid.getChildAt(1).performClick();
        // Confirming finishes the history screen, which handBack checks before passing the pick
        // back.
        click(history, R.id.tv_confirm_txt);
        handBack(video, history);

        later();
        click(video, R.id.generate_next_linear);
        VideoGenerationResultActivity result = resultShown();
        VideoGenerationResultPresenter presenter = ReflectionHelpers.getField(result, "presenter");
        VideoTaskRequest request = presenter.getVideoTaskRequest();
        // The task's source video is the older upload picked in the grid.
        assertEquals(older, request.getSourceVideoId());
        assertEquals(pickedImageId, request.getSourceImageId());
        SourceItemImages made = presenter.getSourceItemImages();
        assertEquals("GENERAL_VIDEOS", made.getVideoDto().getVideobiztype());

        // Permissions are granted before the download tap, so the save can run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.getVideoPermissions());
        later();
        click(result, R.id.download_linear);
        String url = made.getVideoDto().getUrl();
        // Expected path: the movies folder under the external files dir, with a name made of VID_,
        // the lower-case MD5 hex of the video url, and .mp4.
        File saved = new File(new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), Environment.DIRECTORY_MOVIES),
                "VID_" + EncryptUtils.encryptMD5ToString(url).toLowerCase(Locale.US) + ".mp4");
        waitUntil("the video is saved", () -> getString(R.string.download_success).equals(ShadowToast.getTextOfLatestToast()));
        // The saved file must hold exactly the bytes uploaded as older.mp4.
        assertArrayEquals(videoBytes("older.mp4"), Files.readAllBytes(saved.toPath()));
        later();
        click(result, R.id.share_linear);
        waitUntil("the share sheet opens", () -> {
            // The chooser is peeked rather than taken, so it stays on the queue while the wait
            // polls.
            Intent started = shadowOf(result).peekNextStartedActivity();
            return started != null && Intent.ACTION_CHOOSER.equals(started.getAction());
        });
        // Takes the chooser off the queue so that next() finds the report screen.
        shadowOf(result).getNextStartedActivity();
        click(result, R.id.common_toolbar_title_right);
        // The toolbar's right button opens the report screen with type complain.
        assertEquals("complain", next(ReportActivity.class).getIntent().getStringExtra("type"));
    }

    /** The voice page of the video screen. */
    private View voicePage(VideoGenerateActivity video) {
        // Switches the video screen to its voice tab; the page returned is the view of its
        // AudioDriverFragment.
        video.findViewById(R.id.rb_audio_driver).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : video.getSupportFragmentManager().getFragments()) {
            if (f instanceof AudioDriverFragment) return f.getView();
        }
        throw new AssertionError("no voice page");
    }

    @Test
    public void aPresetVoiceSpeaksMyTextInMyCharactersVideo() {
        VideoGenerateActivity video = openVideoScreen(openHome());
        View page = voicePage(video);
        TextView voice = page.findViewById(R.id.tv_audio_tag);
        // The first preset voice is chosen without any tap when the page loads.
        waitUntil("the first voice is chosen", () -> "Warm".equals(voice.getText().toString()));

        page.findViewById(R.id.desc_edit_text).performClick();
        AudioEditTipsDialogActivity edit = nextForResult(video, AudioEditTipsDialogActivity.class);
        String words = "Hello, this is my character speaking.";
        ((EditText) edit.findViewById(R.id.subtitle_edittext)).setText(words);
        click(edit, R.id.tv_complete_txt);
        handBack(video, edit);

        page.findViewById(R.id.ll_audio_tag_layout).performClick();
        SelectAudioDialogActivity voices = nextForResult(video, SelectAudioDialogActivity.class);
        RecyclerView list = voices.findViewById(R.id.recycler_view);
        waitUntil("the voices show", () -> list.getChildCount() == 3);
        // Of the three voices, the second is picked; its tag replaces Warm, and its id goes out as
        // TONE02.
        list.getChildAt(1).performClick();
        click(voices, R.id.ll_select_audio_layout);
        handBack(video, voices);
        assertEquals("Bright", voice.getText().toString());
        // Generate shows as selected once both a voice and a text are set.
        assertTrue(page.findViewById(R.id.generate_next_linear).isSelected());

        later();
        page.findViewById(R.id.generate_next_linear).performClick();
        VideoGenerationResultActivity result = resultShown();
        VideoGenerationResultPresenter presenter = ReflectionHelpers.getField(result, "presenter");
        AudioDriverVideoTaskRequest request = presenter.getAudioDriverTaskRequest();
        assertEquals("TONE02", request.getAudioId());
        assertEquals(words, request.getAudioText());
        assertEquals(pickedImageId, request.getSourceImageId());
    }

    @Test
    public void myRecordedVoiceIsClonedNamedAndKeptInMyVoices() {
        VideoGenerateActivity video = openVideoScreen(openHome());
        View page = voicePage(video);
        // Switches to the clone tab; with no cloned voice yet, its tag reads as the go-to-clone
        // prompt.
        page.findViewById(R.id.rb_audio_clone).performClick();
        TextView mine = page.findViewById(R.id.tv_audio_clone_tag);
        assertEquals(video.getString(R.string.go_to_clone), mine.getText().toString());

        page.findViewById(R.id.ll_to_clone_main_layout).performClick();
        AudioRecordDialogActivity record = nextForResult(video, AudioRecordDialogActivity.class);
        // The record screen learns through the fromPage extra that it was opened from
        // AudioDriverFragment.
        assertEquals("AudioDriverFragment", lastAsked.getStringExtra("fromPage"));
        TextView readText = record.findViewById(R.id.tv_read_txt);
        waitUntil("the text to read shows", () -> readText.getText().length() > 0);
        click(record, R.id.tv_tip_dialog_record_now);
        // RECORD_AUDIO is granted after the record tip is dismissed and before recording starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        later();
        click(record, R.id.ll_start_read_layout);
        assertEquals(View.VISIBLE, record.findViewById(R.id.ll_recording_layout).getVisibility());
        // Four seconds of main-looper time pass while the fake microphone delivers its tone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Tapping the timer circle ends the recording.
        click(record, R.id.rl_timer_circle_layout);
        waitUntil("the recording is ready", () -> record.findViewById(R.id.ll_record_complete_layout).getVisibility() == View.VISIBLE);

        ((EditText) record.findViewById(R.id.edittext_audio_name)).setText("My voice");
        later();
        // Confirming with a name sends the clone; the screen finishes once that succeeds.
        click(record, R.id.tv_complete_confirm);
        waitUntil("the voice is cloned", record::isFinishing);
        handBack(video, record);
        // The clone tab now shows the new voice's name.
        assertEquals("My voice", mine.getText().toString());

        later();
        page.findViewById(R.id.ll_to_clone_main_layout).performClick();
        // With a clone stored, the same entry now opens the list of my voices, which holds exactly
        // that one.
        MyAudioListDialogActivity list = nextForResult(video, MyAudioListDialogActivity.class);
        RecyclerView voices = list.findViewById(R.id.recycler_view);
        waitUntil("my voices show", () -> voices.getChildCount() == 1);
        assertTrue(hasText(voices.getChildAt(0), "My voice"));
    }

    private static boolean hasText(View view, String text) {
        // Walks the view tree for a TextView whose text equals the given text exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    private static String getString(int id) {
        // Reads strings from the application's resources, so no activity is needed.
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
