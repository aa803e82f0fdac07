/*
 * Declares the server's HTTP API for Retrofit: each method is a form-encoded POST to a relative
 * path, each @Field argument becomes a form key, and the reply is parsed into a TopResponse
 * wrapping that endpoint's data type, delivered through an RxJava Observable that sends the
 * request only once it is subscribed. Most calls carry the session token as a field, while several
 * account, update and credit calls send username, userId or no user field instead. Every argument,
 * paging numbers included, is passed as a String, and Retrofit leaves a null field value out of
 * the form.
 */
package com.calvenix.minsheng.model.api;

import com.calvenix.minsheng.model.bean.CheckUpdateInfo;
import com.calvenix.minsheng.model.bean.ContactInfo;
import com.calvenix.minsheng.model.bean.CourseInfoBean;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.model.bean.LoginInfo;
import com.calvenix.minsheng.model.bean.Message;
import com.calvenix.minsheng.model.bean.MessageInfo1;
import com.calvenix.minsheng.model.bean.MessageInfoBean;
import com.calvenix.minsheng.model.bean.MessageListBean;
import com.calvenix.minsheng.model.bean.MyCourseFenLeiBean;
import com.calvenix.minsheng.model.bean.MyCourseListParentBean;
import com.calvenix.minsheng.model.bean.MyScore;
import com.calvenix.minsheng.model.bean.MyScoreInfo;
import com.calvenix.minsheng.model.bean.MyScoreList;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.model.bean.QuestListBean;
import com.calvenix.minsheng.model.bean.RankListBean;
import com.calvenix.minsheng.model.bean.RecordBean;
import com.calvenix.minsheng.model.bean.SearchListBean;
import com.calvenix.minsheng.model.bean.TopResponse;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface ApiService {
    @FormUrlEncoded
    @POST("exam/queslist")
    Observable<TopResponse<List<QuestListBean>>> getQuestionList(@Field("token") String token, @Field("type") String type);

    /**
     * Paging values travel as strings, so the caller converts them, e.g. String.valueOf(2) for
     * page and String.valueOf(10) for limit.
     */
    @FormUrlEncoded
    @POST("message/list")
    Observable<TopResponse<List<MessageListBean>>> getMessageList(@Field("token") String token, @Field("type") String type, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<TopResponse<Object>> logout(@Field("token") String token);

    /**
     * Sends username and password with no token field, so it can run before any session value
     * exists; the reply data is a LoginInfo.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<TopResponse<LoginInfo>> login(@Field("username") String username, @Field("password") String password);

    @FormUrlEncoded
    @POST("course/mymore")
    Observable<TopResponse<List<CourseInfoBean>>> getMoreCourses(@Field("token") String token, @Field("cId") String cId, @Field("page") String page, @Field("limit") String limit);

    /**
     * Sends only the token; no message id field is part of this request.
     */
    @FormUrlEncoded
    @POST("message/read")
    Observable<TopResponse<String>> markMessageRead(@Field("token") String token);

    /**
     * Shares the user/code path with sendVerifyCode, which adds a mail field to the same request.
     */
    @FormUrlEncoded
    @POST("user/code")
    Observable<TopResponse<Object>> getVerificationCode(@Field("username") String username, @Field("type") String type);

    @FormUrlEncoded
    @POST("exam/taskcommit")
    Observable<TopResponse<Object>> commitTask(@Field("token") String token, @Field("title") String title, @Field("content") String content, @Field("tType") String tType);

    /**
     * The form key is spelled "platfrom" as written, and the server receives exactly this string;
     * the Java parameter name has no effect on the key.
     */
    @FormUrlEncoded
    @POST("user/checkupdate")
    Observable<TopResponse<CheckUpdateInfo>> checkUpdate(@Field("platfrom") String platfrom);

    @FormUrlEncoded
    @POST("course/choose")
    Observable<TopResponse<Object>> chooseCourse(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("message/index")
    Observable<TopResponse<List<MessageInfo1>>> getMessageIndex(@Field("token") String token, @Field("type") String type, @Field("page") String page, @Field("limit") String limit);

    /**
     * Same exam/quesfinish path as submitAnswer, but without an answer field.
     */
    @FormUrlEncoded
    @POST("exam/quesfinish")
    Observable<TopResponse<Object>> finishQuestion(@Field("token") String token, @Field("id") String id);

    /**
     * Same message/info path as getMessageInfo; this variant also sends type and from and parses
     * the data as Message rather than MessageInfoBean.
     */
    @FormUrlEncoded
    @POST("message/info")
    Observable<TopResponse<Message>> getMessageDetail(@Field("token") String token, @Field("id") String id, @Field("type") String type, @Field("from") String from);

    @FormUrlEncoded
    @POST("videoCheck/check")
    Observable<TopResponse<Object>> checkVideo(@Field("token") String token, @Field("tcId") String tcId);

    @FormUrlEncoded
    @POST("my/archive")
    Observable<TopResponse<RecordBean>> getArchive(@Field("token") String token);

    /**
     * Takes the same token and tcId fields as checkVideo and differs only in its path.
     */
    @FormUrlEncoded
    @POST("videoCheck/set")
    Observable<TopResponse<Object>> setVideoCheck(@Field("token") String token, @Field("tcId") String tcId);

    @FormUrlEncoded
    @POST("exam/quesinfo")
    Observable<TopResponse<List<QuestInfoBean>>> getQuestionInfo(@Field("token") String token, @Field("id") String id, @Field("type") String type);

    @FormUrlEncoded
    @POST("course/tinycourse")
    Observable<TopResponse<List<SearchListBean>>> getTinyCourseList(@Field("token") String token, @Field("cId") String cId, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("course/charts")
    Observable<TopResponse<List<RankListBean>>> getCourseCharts(@Field("token") String token);

    @FormUrlEncoded
    @POST("course/randtines")
    Observable<TopResponse<List<CourseInfoBean>>> getRandomCourses(@Field("token") String token, @Field("limit") String limit);

    /**
     * One of two modifyPassword overloads: this one sends a code and two password fields to
     * user/modifyPwd with no token, while the four-argument one sends the token and old, new and
     * confirm passwords to user/modifyPassword; Java chooses between them by argument count.
     */
    @FormUrlEncoded
    @POST("user/modifyPwd")
    Observable<TopResponse<Object>> modifyPassword(@Field("code") String code, @Field("password") String password, @Field("password1") String password1);

    @FormUrlEncoded
    @POST("course/tinyall")
    Observable<TopResponse<List<SearchListBean>>> getAllTinyCourses(@Field("token") String token, @Field("cId") String cId, @Field("page") String page, @Field("limit") String limit);

    @FormUrlEncoded
    @POST("course/all")
    Observable<TopResponse<List<MyCourseFenLeiBean>>> getAllCourses(@Field("token") String token);

    @FormUrlEncoded
    @POST("message/info")
    Observable<TopResponse<MessageInfoBean>> getMessageInfo(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("exam/quesfinish")
    Observable<TopResponse<Object>> submitAnswer(@Field("token") String token, @Field("id") String id, @Field("answer") String answer);

    @FormUrlEncoded
    @POST("video/view")
    Observable<TopResponse<Object>> reportVideoView(@Field("token") String token, @Field("status") String status, @Field("length") String length, @Field("tcId") String tcId);

    @FormUrlEncoded
    @POST("exam/tasklist")
    Observable<TopResponse<HomeWorkList>> getTaskList(@Field("token") String token);

    @FormUrlEncoded
    @POST("course/mytinies")
    Observable<TopResponse<MyCourseListParentBean>> getMyTinyCourses(@Field("token") String token, @Field("limit") String limit);

    /**
     * Unlike the other paged lists, this one sends an offset field where they send limit.
     */
    @FormUrlEncoded
    @POST("course/search")
    Observable<TopResponse<List<SearchListBean>>> searchCourses(@Field("token") String token, @Field("title") String title, @Field("page") String page, @Field("offset") String offset);

    @FormUrlEncoded
    @POST("user/contact")
    Observable<TopResponse<ContactInfo>> getContact(@Field("username") String username);

    @FormUrlEncoded
    @POST("user/feedback")
    Observable<TopResponse<Object>> submitFeedback(@Field("token") String token, @Field("title") String title, @Field("idea") String idea, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/modifyPassword")
    Observable<TopResponse<Object>> modifyPassword(@Field("token") String token, @Field("oldPwd") String oldPwd, @Field("newPwd") String newPwd, @Field("confirmPwd") String confirmPwd);

    @FormUrlEncoded
    @POST("user/code")
    Observable<TopResponse<Object>> sendVerifyCode(@Field("username") String username, @Field("type") String type, @Field("mail") String mail);

    @FormUrlEncoded
    @POST("user/bindEmail")
    Observable<TopResponse<Object>> bindEmail(@Field("username") String username, @Field("password") String password, @Field("type") String type, @Field("mail") String mail, @Field("code") String code);

    /**
     * The phone calls identify the user by userId rather than token; sendPhoneCode sends the
     * number under the key phone, while changePhone sends it as mobile.
     */
    @FormUrlEncoded
    @POST("user/sendPhoneCode")
    Observable<TopResponse<Object>> sendPhoneCode(@Field("userId") String userId, @Field("type") String type, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/changePhone")
    Observable<TopResponse<Object>> changePhone(@Field("userId") String userId, @Field("password") String password, @Field("type") String type, @Field("mobile") String mobile, @Field("code") String code);

    @FormUrlEncoded
    @POST("credit/index")
    Observable<TopResponse<MyScore>> getMyScore(@Field("token") String token);

    /**
     * The credit list and detail calls identify the user by userId, while getMyScore sends the
     * token.
     */
    @FormUrlEncoded
    @POST("credit/list")
    Observable<TopResponse<List<MyScoreList>>> getScoreList(@Field("userId") String userId, @Field("creditType") String creditType, @Field("cSecondType") String cSecondType);

    @FormUrlEncoded
    @POST("credit/detail")
    Observable<TopResponse<MyScoreInfo>> getScoreDetail(@Field("userId") String userId, @Field("recordId") String recordId);
}
