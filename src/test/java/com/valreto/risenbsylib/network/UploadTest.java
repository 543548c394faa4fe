/*
 * Sends text parts through RisCommonApi's single and multiple upload calls, each part as a form
 * field named file. toBlocking().first() waits for the RxJava reply. The reply must list one URL
 * per part.
 */
package com.valreto.risenbsylib.network;

import com.valreto.itaian.AppTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class UploadTest extends AppTest {

    private static MultipartBody.Part part(String name, String text) {
        return MultipartBody.Part.createFormData("file", name, RequestBody.create(MediaType.parse("text/plain"), text));
    }

    private static String stored(String url) throws Exception {
        // The file named by the URL's last path segment, under target/stub-uploads, must hold the
        // text that was sent, read as UTF-8.
        return new String(Files.readAllBytes(new File("target/stub-uploads", url.substring(url.lastIndexOf('/') + 1)).toPath()), "UTF-8");
    }

    @Test
    public void uploadsReachTheServerWhichStoresThemAndSaysWhere() throws Exception {
        RisCommonApi api = RisHttp.createApi(RisCommonApi.class);
        List<String> one = api.formUpload(part("a.txt", "一")).toBlocking().first().getData().getUrls();
        assertEquals(1, one.size());
        assertEquals("一", stored(one.get(0)));
        List<String> two = api.formUploads(Arrays.asList(part("b.txt", "二"), part("c.txt", "三"))).toBlocking().first().getData().getUrls();
        assertEquals(Arrays.asList("二", "三"), Arrays.asList(stored(two.get(0)), stored(two.get(1))));
    }
}
