/*
 * Shows a read-only list of questions fetched for one question id and type. onCreate reads the id
 * and type from the launching intent and the saved token, starts loadQuestions, and then attaches
 * a CheckAdapter to the recycler. The request runs on an io thread and its results are delivered
 * on the main thread after onCreate has returned, so the adapter already exists when onNext uses
 * it. A blocking progress dialog covers the load, and onDestroy drops the subscription held in the
 * composite. The back icon just finishes the activity.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.minsheng.CheckAdapter;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class CourseQuestionCheckActivity extends BaseActivity {

    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.check_recycler)
    RecyclerView checkRecycler;
    /**
     * Read from SpUtils with "" as the default, so when no token is stored an empty string is sent
     * to the server.
     */
    private String token;
    private CheckAdapter checkAdapter;
    private String questionId;
    /**
     * Holds the last non-empty result; it stays null when the fetch fails or returns an empty
     * list.
     */
    private List<QuestInfoBean> questions;
    private ProgressDialog progressDialog;
    private String type;
    /**
     * Collects the load subscription so that onDestroy can stop all its callbacks with one
     * unsubscribe call.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questioncheck);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);

        Intent intent = getIntent();
        // questionid and type come from the launching intent and are sent to getQuestionInfo as they
        // are, even when absent.
        questionId = intent.getStringExtra("questionid");
        type = intent.getStringExtra("type");
        token = SpUtils.getString(this, Constants.TOKEN, "");
        loadQuestions();
        checkRecycler.setLayoutManager(new LinearLayoutManager(this));
        checkAdapter = new CheckAdapter();
        checkRecycler.setAdapter(checkAdapter);
    }

    private void loadQuestions() {
        // The dialog cannot be cancelled by the user, so only the subscriber callbacks or
        // onDestroy close it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        subscriptions.add(ApiClient.getInstance().getService().getQuestionInfo(token, questionId, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestInfoBean>>, Observable<List<QuestInfoBean>>>() {
                    @Override
                    public Observable<List<QuestInfoBean>> call(TopResponse<List<QuestInfoBean>> response) {
                        // Any status other than the string "200" becomes an error carrying the
                        // server's info text, which goes to onError instead of onNext.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                })
                .subscribe(new Subscriber<List<QuestInfoBean>>() {
                    @Override
                    public void onCompleted() {
                        if (progressDialog != null)
                            progressDialog.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        // When a network is available the server or transport message is shown;
                        // otherwise a fixed network-unavailable message replaces it.
                        if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext()))
                            ToastUtils.show(e.getMessage());
                        else
                            ToastUtils.show("网络不可用，请检查网络！");

                    }

                    @Override
                    public void onNext(List<QuestInfoBean> quess) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        // A null or empty list only closes the dialog; the adapter keeps whatever
                        // it showed before.
                        if (quess != null && quess.size() > 0) {
                            questions = quess;
                            checkAdapter.setQuestions(quess);
                        }
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing here stops pending callbacks from touching the views or the dialog after
        // the activity is gone.
        subscriptions.unsubscribe();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    @OnClick(R.id.ima_back)
    public void onViewClicked() {
        finish();
    }
}
