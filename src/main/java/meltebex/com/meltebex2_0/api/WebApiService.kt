package meltebex.com.meltebex2_0.api

import com.google.gson.JsonObject

import meltebex.com.meltebex2_0.helper.FileMetadata

import app.model.PostShareLocationRequest
import app.model.ResetPasswordRequest
import app.model.UploadResponse

import og.b0_2

import org.json.JSONObject

import rg.a_2
import rg.b_2
import rg.f_2
import rg.l_2
import rg.o_2
import rg.q_2
import rg.t_2
import rg.y_2

import vf.c0_2
import vf.e0_2

import yd.n_2

interface WebApiService {
    /**
     * Leading slash makes this resolve to /api/loads/shareLocation from the host root, not under
     * the base /api/.
     */
    @o_2("/api/loads/shareLocation")
    fun shareLocation(@a_2 request: PostShareLocationRequest): n_2<Any>

    @o_2("/api/users/resetPassword")
    fun resetPassword(@a_2 body: ResetPasswordRequest): n_2<b0_2<JSONObject>>

    /**
     * The full URL is given per call, so the base URL is ignored; the two query values are sent as
     * given.
     */
    @f_2
    fun getDocuments(
        @y_2 url: String,
        @t_2("lookup_ids") lookUpIds: String,
        @t_2("document_types") documentTypes: String
    ): n_2<List<FileMetadata>>?

    @f_2
    fun downloadFile(@y_2 fileUrl: String): n_2<e0_2>?

    @b_2
    fun deleteResource(@y_2 url: String): n_2<b0_2<Any?>>?

    @l_2
    @o_2
    fun uploadFile(
        @y_2 url: String,
        @q_2 file: vf.y_2.c_2,
        @q_2("data") data: c0_2
    ): n_2<UploadResponse>?

    @f_2
    fun fetchJson(@y_2 url: String): n_2<JsonObject>?
}
