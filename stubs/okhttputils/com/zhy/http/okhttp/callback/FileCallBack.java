// Stand-in for okhttputils (com.zhy.http.okhttp), written from this app's calls:
// FileCallBack(destFileDir, destFileName) writes the body to that file, reports inProgress on
// the main thread as a fraction that ends at exactly 1.0 once the file is closed, then the
// File goes to onResponse.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        Handler main = new Handler(Looper.getMainLooper());
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        final long length = response.body().contentLength();
        long written = 0;
        int lastPercent = -1;
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                // Progress is posted only when the whole percent rises, and never for the final
                // chunk, which the 1.0 after closing covers. okhttputils' FileCallBack posts
                // progress after every buffer it reads.
                if (length > 0 && written < length && (int) (written * 100 / length) > lastPercent) {
                    lastPercent = (int) (written * 100 / length);
                    postProgress(main, (float) written / length, length, id);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        postProgress(main, 1.0f, length > 0 ? length : written, id);
        return file;
    }

    private void postProgress(Handler main, final float progress, final long total, final int id) {
        main.post(new Runnable() {
            @Override
            public void run() {
                inProgress(progress, total, id);
            }
        });
    }
}
