// Stand-in for EpMedia's EpEditor (package VideoHandle), which no registry here serves. The real
// one re-encodes with a bundled native ffmpeg; there is none here, so exec writes the input video
// to the output path unchanged (rotation, flip and bit rate are not applied), reporting progress
// as it copies and then success, or failure when the input cannot be read or the output written.
package VideoHandle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class EpEditor {

    /**
     * Runs on the caller's thread until the job is done, like the real call.
     */
    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        File input = new File(epVideo.getVideoPath());
        File output = new File(outputOption.outPath);
        long total = input.length();
        try (InputStream in = new FileInputStream(input);
             OutputStream out = new FileOutputStream(output)) {
            byte[] buffer = new byte[64 * 1024];
            long done = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (total > 0) {
                    onEditorListener.onProgress(Math.min(1F, (float) done / total));
                }
            }
        } catch (IOException e) {
            output.delete();
            onEditorListener.onFailure();
            return;
        }
        onEditorListener.onSuccess();
    }

    public static class OutputOption {
        String outPath;
        public int bitRate = 0;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
