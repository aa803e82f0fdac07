/*
 * Loads the questions of one assessment and shows them in a list for checking. onCreate reads the
 * question id and type from the launching intent and the saved token, starts the request, then
 * sets up the RecyclerView and CheckAdapter. The request runs on the io scheduler and its result
 * is delivered on the main thread. A status of "200" feeds the data to the adapter; any other
 * status becomes an error toast carrying the server's info text. The subscription is held in a
 * CompositeSubscription, which onDestroy unsubscribes.
 */
package com.calvenix.minsheng.ui.activity.study;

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
import com.calvenix.minsheng.ui.adapter.study.CheckAdapter;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class AssessQuestionCheckActivity extends BaseActivity{

    @BindView(R.id.ima_back)
    ImageView imaBack;

    @BindView(R.id.check_recycler)
    RecyclerView checkRecycler;
    private String questionId;
    private String questionType;
    private String token;
    private CheckAdapter checkAdapter;
    private List<QuestInfoBean> questions;
    private ProgressDialog progressDialog;
    /**
     * Holds the request so that onDestroy can stop its callbacks after the activity is gone.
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
        // Extras are passed to the request as read; a missing extra arrives as null.
        questionId = intent.getStringExtra("questionid");
        questionType = intent.getStringExtra("type");
        token = SpUtils.getString(this, Constants.KEY_TOKEN,"");
        // The request starts before checkAdapter exists. Results come back through the main-thread
        // scheduler, which posts them after onCreate returns, and by then the adapter is set.
        loadQuestions();
        checkRecycler.setLayoutManager(new LinearLayoutManager(this));
        checkAdapter = new CheckAdapter();
        checkRecycler.setAdapter(checkAdapter);


    }

    private void loadQuestions() {
        // The dialog cannot be dismissed by the user. Every ending path (success, completion,
        // error) cancels it, and so does onDestroy.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();


        subscriptions.add(ApiClient.getInstance().getService().getQuestionInfo(token, questionId, questionType)
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse, Observable<List<QuestInfoBean>>>() {
                    @Override
                    public Observable<List<QuestInfoBean>> call(final TopResponse response) {
                        return parseResponse(response);
                    }

                    public Observable<List<QuestInfoBean>> parseResponse(TopResponse<List<QuestInfoBean>> response) {
                        // The server status arrives as a string, and only the exact value "200"
                        // counts as success. Anything else ends the stream through onError, with
                        // the server's info text as the message.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }
                    }
                }).subscribe(new Subscriber<List<QuestInfoBean>>() {
            @Override
            public void onCompleted() {
                progressDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
                // When the network is down, the server message is replaced by a generic
                // network-unavailable toast.
                if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
            }

            @Override
            public void onNext(List<QuestInfoBean> questInfoBeen) {
                progressDialog.cancel();
                // A null or empty list leaves both the adapter and the questions field unchanged,
                // so the list stays as it was.
                if (questInfoBeen != null && questInfoBeen.size() > 0) {
                    questions = questInfoBeen;
                    checkAdapter.setQuestions(questInfoBeen);

                }
            }
        }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late response from reaching the adapter or dialog of a destroyed
        // activity.
        subscriptions.unsubscribe();
        progressDialog.cancel();
    }

    @OnClick(R.id.ima_back)
    public void onViewClicked() {
        finish();
    }
}
