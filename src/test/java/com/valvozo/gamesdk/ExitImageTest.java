/*
 * Checks the exit image end to end and a failing download, using a local SDK server that ServerRun
 * starts. The first test waits for the SDK to cache the server's exit image under the name that
 * StringUtils.getFileName gives its URL, then opens the exit dialog twice. The first time, an
 * image click answers 12 and opens the server's exit page. The second time, a cancel answers 11.
 * The second test downloads a path that the server answers with an error and expects only onError.
 * ServerRun.end runs after each test.
 */
package com.valvozo.gamesdk;

import static com.valvozo.gamesdk.ServerRun.click;
import static com.valvozo.gamesdk.ServerRun.dialog;
import static com.valvozo.gamesdk.ServerRun.until;
import static com.valvozo.gamesdk.ServerRun.view;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.valvozo.gamesdk.http.HttpHelper;
import com.valvozo.gamesdk.http.callback.HttpClient;
import com.valvozo.gamesdk.text.PathConfig;
import com.valvozo.gamesdk.tools.StringUtils;
import com.valvozo.gamesdk.view.dialog.AlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExitImageTest {

    @After
    public void end() throws Exception {
        ServerRun.end();
    }

    @Test
    public void theExitDialogShowsTheCachedExitImage() throws Exception {
        ServerRun run = ServerRun.started();
        // The cached file's name is derived from the full image URL, so it must be built the same
        // way here.
        File cached = new File(PathConfig.cacheDir, StringUtils.getFileName(run.srv.url() + "img/exit.png", true));
        // Requiring more than 1024 bytes tells a written image apart from an empty or partly
        // written file.
        until("the exit image", () -> cached.length() > 1024);

        List<Integer> codes = new ArrayList<>();
        BFGameSdk.getInstance().sdkExit(run.activity, (code, msg) -> codes.add(code));
        AlertDialog exit = dialog(AlertDialog.class);
        ImageView image = (ImageView) view(exit, "image_content");
        // The drawable's width shows that the dialog loaded the downloaded image.
        assertEquals(120, image.getDrawable().getIntrinsicWidth());

        click(exit, "image_content");
        Intent browser = shadowOf(run.activity).getNextStartedActivity();
        assertEquals(run.srv.url() + "page/exit", browser.getDataString());

        BFGameSdk.getInstance().sdkExit(run.activity, (code, msg) -> codes.add(code));
        click(dialog(AlertDialog.class), "btn_cancel");
        // The codes come in call order: 12 from the image click, then 11 from the cancel.
        assertEquals(Arrays.asList(12, 11), codes);
    }

    @Test
    public void aDownloadTheServerAnswersWithAnErrorFails() throws Exception {
        String url = ServerRun.serve().url() + "gone.png";
        List<String> ends = new ArrayList<>();
        HttpHelper.download(url, PathConfig.cacheDir, "gone.png", new HttpClient.DownloadCallback() {
            @Override
            public void onError(String u, Exception e) {
                ends.add("error");
            }

            @Override
            public void onComplete(String u, File file) {
                ends.add("complete");
            }

            @Override
            public void onProgress(String u, int percent) {
            }
        });
        // Both callbacks append to ends, so the wait ends on whichever comes first. The check then
        // fails if onComplete ran instead of onError, or as well as it.
        until("the download's end", () -> !ends.isEmpty());
        assertEquals(Arrays.asList("error"), ends);
    }
}
