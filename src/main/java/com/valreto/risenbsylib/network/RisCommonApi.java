/*
 * Declares Retrofit POST endpoints, each returning an RxJava Observable of a RisHttpResult
 * wrapper.
 */
package com.valreto.risenbsylib.network;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

public interface RisCommonApi {

    /**
     * Sends several files as the parts of one multipart request, while formUpload sends a single
     * part.
     */
    @Multipart
    @POST("upload/formuploads")
    Observable<RisHttpResult<RisUploadBean>> formUploads(@Part List<MultipartBody.Part> files);

    @Multipart
    @POST("upload/formupload")
    Observable<RisHttpResult<RisUploadBean>> formUpload(@Part MultipartBody.Part file);

    /**
     * 检测是否有更新的api
     */
    @POST("upload/update")
    Observable<RisHttpResult<RisUpdateBean>> update();
}
