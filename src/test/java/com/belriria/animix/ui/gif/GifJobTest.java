/*
 * Robolectric job tests that drive the app from launch, through the home screen, to the GIF screen
 * against the test backend from backend(). The first test then follows a generated GIF into the
 * result screen. The second checks that a used-up monthly quota opens the VIP page instead.
 * openGif sets up the state the tests share and records the character id the backend creates in
 * modelId. The first test later compares that id with the stored model id and with the generated
 * item. Both tests call later() before tapping generate, so the tap falls outside the fast-tap
 * window.
 */
package com.belriria.animix.ui.gif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belriria.animix.JobTestCase;
import com.belriria.animix.cn.R;
import com.belriria.animix.model.bean.SourceItemImages;
import com.belriria.animix.model.bean.res.template.GifGenerationResultResponse;
import com.belriria.animix.model.prefs.PreferenceHelperImpl;
import com.belriria.animix.ui.custom.GenerationResultActivity;
import com.belriria.animix.ui.main.MainActivity;
import com.belriria.animix.ui.vip.OpenVipCNActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.presenter.GenerationResultPresenter;

/** A GIF of my character from a GIF template. */
public class GifJobTest extends JobTestCase {

    /**
     * Set by openGif from the backend's readyCharacter and read by the first test, so it only
     * holds a value after openGif has run in the same test.
     */
    private String modelId;

    /** Home with a ready character and videosUsed of the month's free videos used, then the GIF screen. */
    private GifGenerateActivity openGif(int videosUsed) {
        PreferenceHelperImpl.getPreferenceHelperImpl().setShowPrivacy(true);
        launchApp();
        MainActivity main = next(MainActivity.class);
        // The character and the usage are set on the backend after MainActivity opens but before
        // the GIF screen opens, so the GIF screen's own loading sees them.
        modelId = backend().readyCharacter(null, "Me");
        // In these tests the month allows five free videos: 0 used shows 5 of 5 left, and 5 used
        // shows 0 of 5.
        backend().setMonthlyUsage(null, 0, videosUsed);
        main.findViewById(R.id.ll_genarate_gif_layout).performClick();
        GifGenerateActivity gif = next(GifGenerateActivity.class);
        RecyclerView templates = gif.findViewById(R.id.rl_video_recycler_view);
        RecyclerView characters = gif.findViewById(R.id.select_model_recycler);
        // Both lists load asynchronously and the test later clicks template position 1 and the
        // first character row, so it waits for both; 3 is the template count the backend gives
        // here.
        waitUntil("the templates and characters show",
                () -> templates.getAdapter().getItemCount() == 3 && characters.getChildCount() > 0);
        return gif;
    }

    /** Lets the fast-tap window pass. */
    private void later() {
        // Idling the main looper for 1100 ms moves Robolectric's clock just past a one-second
        // window without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void aTemplateAndMyCharacterMakeAGif() {
        GifGenerateActivity gif = openGif(0);
        TextView schedule = gif.findViewById(R.id.schedule_text);
        waitUntil("the quota shows", () -> schedule.getText().toString().equals(gif.getString(R.string.use_count_text, 5, 5)));

        RecyclerView templates = gif.findViewById(R.id.rl_video_recycler_view);
        // Scrolling to position 1 and idling lays that row out, so
        // findViewHolderForAdapterPosition has a holder to return.
        templates.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        templates.findViewHolderForAdapterPosition(1).itemView.performClick();
        RecyclerView characters = gif.findViewById(R.id.select_model_recycler);
        characters.getChildAt(0).findViewById(R.id.model_relative).performClick();
        // Choosing the character stores its id in preferences at once, before any request is sent.
        assertEquals(modelId, PreferenceHelperImpl.getPreferenceHelperImpl().getUsedModelId());

        later();
        click(gif, R.id.generate_linear);
        GenerationResultActivity result = next(GenerationResultActivity.class);
        // The presenter is a private field of the activity, so it is read by reflection to inspect
        // both the request and the response.
        GenerationResultPresenter presenter = ReflectionHelpers.getField(result, "presenter");
        // Template position 1 in the backend's list carries the id "GIF02".
        assertEquals("GIF02", presenter.getGifTaskRequest().getF2vTemplateId());
        // A response can arrive before the video is ready, so the wait keys on the first item's
        // status being ENABLED and not merely on a non-null response.
        waitUntil("the GIF is made", () -> {
            GifGenerationResultResponse response = presenter.getGifGenerationResultResponse();
            return response != null && "ENABLED".equals(response.getGeneratedVideos().get(0).getStatus());
        });
        SourceItemImages made = presenter.getGifGenerationResultResponse().getGeneratedVideos().get(0);
        assertEquals(modelId, made.getModelid());
        assertTrue(made.getVideoDto().getUrl().endsWith(".gif"));
        RecyclerView grid = result.findViewById(R.id.recycler_view);
        waitUntil("the grid shows the GIF", () -> grid.getChildCount() == 1);
    }

    /** With the month's free videos used up the VIP page opens and no task is sent (no refusal, no result). */
    @Test
    public void aUsedUpMonthOpensTheVipPageAndSendsNothing() {
        GifGenerateActivity gif = openGif(5);
        TextView schedule = gif.findViewById(R.id.schedule_text);
        waitUntil("the quota shows", () -> schedule.getText().toString().equals(gif.getString(R.string.use_count_text, 0, 5)));

        later();
        click(gif, R.id.generate_linear);
        assertEquals(OpenVipCNActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // This waits on wall-clock time, not looper time, so any request the tap had sent would
        // have been answered by the end of it.
        long aSecondLater = System.currentTimeMillis() + 1000;
        waitUntil("a request would have been answered", () -> System.currentTimeMillis() > aSecondLater);
        // No toast means the backend sent no refusal that the screen showed.
        assertNull(ShadowToast.getTextOfLatestToast());
        Intent started;
        // Drains every remaining started activity to check that none of them is the result screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertNotEquals(GenerationResultActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
