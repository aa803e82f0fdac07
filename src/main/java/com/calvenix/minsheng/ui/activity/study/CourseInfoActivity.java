/*
 * Runs one quiz screen: it fetches a question set from the server, shows one question per pager
 * page, and lets the user move on only after an AnswerEvent from the event bus says the current
 * answer is right. currentPosition, questList and answerCorrect are shared state that the page
 * listener, the button handler and the load callback all read or write. On the last question the
 * button builds a JSON map of correct option ids and submits it, and success returns result 1 to
 * the caller and finishes. Leaving through the back icon stores the current position under a
 * per-set key, so the next load resumes there.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.AnswerEvent;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.Constants;
import com.calvenix.minsheng.util.MessageDialog;
import com.calvenix.minsheng.util.NetworkUtils;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.QuestInfoBean;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.ui.activity.BaseActivity;
import com.calvenix.minsheng.ui.adapter.study.QuestNumberAdapter;
import com.calvenix.minsheng.ui.adapter.study.QuestionPagerAdapter;
import com.calvenix.minsheng.view.ContentDialog;
import com.calvenix.minsheng.view.NoScrollViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CourseInfoActivity extends BaseActivity {

    /**
     * Zero-based index of the shown question, kept in step with the pager by both the page
     * listener and the button handler.
     */
    private int currentPosition = 0;
    /**
     * Set only when the server returns a non-empty list; the page listener and button handler
     * index into it, so they rely on a load having succeeded.
     */
    private List<QuestInfoBean> questList;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    @BindView(R.id.ima_back)
    ImageView imaBack;

    @BindView(R.id.here_title)
    TextView here_title;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.is_right_text)
    TextView isRightText;
    @BindView(R.id.kaohe)
    TextView kaohe;
    @BindView(R.id.kaihebiaoti)
    TextView kaihebiaoti;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    public QuestNumberAdapter numberAdapter;
    private String questId;
    private Typeface typeface;
    private String type,token;
    private String courseTitle;
    private String title;
    /**
     * True once the latest AnswerEvent said the current page is answered correctly. The button
     * handler clears it on each step, so every question needs its own correct event before the
     * user can advance.
     */
    private boolean answerCorrect;

    private QuestionPagerAdapter pagerAdapter;
    private ProgressDialog progressDialog;
    /**
     * Holds both network calls so onDestroy can drop their callbacks together.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();


    /**
     * Keeps the counter, the number grid highlight and the button label in step with the page on
     * screen. With 5 questions, position 4 shows "5/5" and the submit label, while position 2
     * shows "3/5" and the next-question label.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            here_title.setText((currentPosition + 1) + "/" + questList.size());
            numberAdapter.selectedPosition = currentPosition;
            numberAdapter.notifyDataSetChanged();
            if (currentPosition == questList.size() - 1) {
                button1.setText("提交");
            } else {
                button1.setText("下一题");
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate; without it the bus would keep delivering
        // events to a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Cancels pending requests so their callbacks don't touch views after the screen is gone.
        subscriptions.unsubscribe();
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Delivered on the main thread, so views can be changed directly. The text tells the user
     * either to go on or to rethink the answer, and the stored flag decides whether the button
     * will advance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnswerEvent event) {
        isRightText.setVisibility(View.VISIBLE);
        Log.d("cylog", "receive it");
        answerCorrect = event.isCorrect();
        if (answerCorrect) {
            isRightText.setText("回答正确您可以进行下一题");
        } else {
            isRightText.setText("答案错了，请您思考以后重新作答");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_qusetion_naire_ms);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // Must come after ButterKnife.bind, because attaching a click listener there makes the
        // button clickable again. It stays locked until the first question list arrives in onNext.
        button1.setClickable(false);

        typeface = Typeface.createFromAsset(getAssets(), "fonts/selftext.TTF");
        Intent intent = getIntent();
        questId = intent.getStringExtra("qid");
        courseTitle = intent.getStringExtra("courseTitle");
        title = intent.getStringExtra("title");
        type = intent.getStringExtra("type");
        kaohe.setText(title);
        kaihebiaoti.setText(courseTitle);

        recyclerview.setVisibility(View.GONE);
        // Read before loadQuestions, which sends this token with the request; a missing value
        // becomes an empty string.
        token = SpUtils.getString(CourseInfoActivity.this, Constants.TOKEN, "");
        // The response is delivered through the main thread's queue after onCreate returns, so the
        // adapters created below already exist when onNext uses them.
        loadQuestions();

        here_title.setTypeface(typeface);
        button1.setTypeface(typeface);
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        numberAdapter = new QuestNumberAdapter(viewpager);
        recyclerview.setAdapter(numberAdapter);

        pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager(),numberAdapter);
        viewpager.setAdapter(pagerAdapter);
        // currentPosition is still 0 here; the stored resume position is applied later in onNext.
        viewpager.setCurrentItem(currentPosition);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void loadQuestions() {
        // The user can't cancel this dialog; whichever callback ends the request closes it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        subscriptions.add(ApiClient.getInstance().getService().getQuestionInfo(token, questId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestInfoBean>>, Observable<List<QuestInfoBean>>>() {
                    @Override
                    public Observable<List<QuestInfoBean>> call(TopResponse<List<QuestInfoBean>> response) {
                        // Only status "200" passes the data on; any other status becomes an error
                        // whose message is the server's info text, which onError shows as a toast.
                        if ("200".equals(response.getStatus())) {
                            return Observable.just(response.getData());
                        } else {
                            return Observable.error(new Throwable(response.getInfo()));
                        }

                    }
                }).subscribe(new rx.Subscriber<List<QuestInfoBean>>() {
            @Override
            public void onCompleted() {
                progressDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                progressDialog.cancel();
                // A failure while online shows the error message, otherwise a fixed no-network
                // text. The screen stays open with an empty pager and no retry.
                if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext())) {
                    ToastUtils.show(e.getMessage());
                } else {
                    ToastUtils.show("网络不可用，请检查网络！");
                }
            }

            @Override
            public void onNext(List<QuestInfoBean> tests) {
                progressDialog.cancel();
                // Unlocked even when the list is empty, though the button handler still needs a
                // correct answer before it acts.
                button1.setClickable(true);

                // A null or empty list leaves questList unset and the pager empty.
                if (tests != null && tests.size() > 0) {
                    // A single question is also the last one, so the button starts with the submit
                    // label.
                    if (tests.size() == 1) {
                        button1.setText("提交");
                    } else {
                        button1.setText("下一题");
                    }

                    // Resumes at the position stored when the user last left through the back
                    // icon, or 0 if none is stored, giving "1/n". For example, a stored 3 with 10
                    // questions shows "4/10" and opens the fourth page.
                    int isfinishChourseNum = SpUtils.getInt(CourseInfoActivity.this, "isfinishChourseNum"+questId, 0);
                    questList = tests;
                    here_title.setText((isfinishChourseNum + 1) + "/" + tests.size());
                    pagerAdapter.setQuestions(tests);
                    numberAdapter.setQuestions(tests);

                    viewpager.setCurrentItem(isfinishChourseNum);
                }
            }
        }));
    }

    // Maps the id of every type "1" question to the id of its correct option.
    private String buildAnswerJson(List<QuestInfoBean> questions) {
        // Example: ids 5 (type 1, correct option 12), 7 (type 2) and 9 (type 1, correct option 30)
        // give {"5":12,"9":30}. Only the first option flagged "1" counts, option ids are written
        // without quotes, and a type 1 question with no flagged option is left out.
        StringBuilder json = new StringBuilder();
        json.append("{");
        for (int i = 0; i < questions.size(); i++) {

            // Appending the type to "" turns it into text, so the check works whatever type the
            // getter returns.
            if ((questions.get(i).getType() + "").equals("1")) {
                for (int j = 0; j < questions.get(i).getOptions().size(); j++) {
                    if (questions.get(i).getOptions().get(j).isIsRight().equals("1")) {
                        json.append("\"" + questions.get(i).getQcId() + "\":" + questions.get(i).getOptions().get(j).getOpId() + ",");
                        break;
                    }
                }
            }


        }
        // Drops the comma after the last entry; with no entries the last char is "{" and the
        // result is "{}".
        if (json.charAt(json.length() - 1) == ',') {
            json.delete(json.length() - 1, json.length());
        }
        json.append("}");
        return json.toString();
    }

    @OnClick({R.id.ima_back, R.id.button1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ima_back: {

                final ContentDialog contentDialog = new ContentDialog(CourseInfoActivity.this);
                View dialog = LayoutInflater.from(CourseInfoActivity.this).inflate(R.layout.dialog_play, null, false);
                final TextView dialog_tv = (TextView) dialog.findViewById(R.id.dialog_play_title);
                Button confirmButton = (Button) dialog.findViewById(R.id.dialog_play_confirm);
                Button cancelButton = (Button) dialog.findViewById(R.id.dialog_play_canle);
                dialog_tv.setText("您确定要退出答题吗?");
                confirmButton.setText("确定");
                cancelButton.setText("取消");
                contentDialog.setContent(dialog);
                confirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Stored so the next load of this set resumes on this question.
                        SpUtils.putInt(CourseInfoActivity.this,"isfinishChourseNum"+questId,currentPosition);
                        finish();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        contentDialog.dismiss();
                    }
                });
                contentDialog.setCancelable(false);
                contentDialog.show();
                break;
            }
            case R.id.button1:
                // Taps do nothing unless the current answer was reported correct. The flag is
                // cleared at once, so the next question needs a new event.
                if (answerCorrect) {
                    answerCorrect = false;
                    isRightText.setText("");
                    if (currentPosition == questList.size() - 1) {
                        button1.setText("提交");
                    } else {
                        button1.setText("下一题");
                    }

                    if (currentPosition == questList.size() - 1) {
                        final List<QuestInfoBean> list = questList;
                        // Locked so repeated taps can't send the answers twice while the request
                        // runs.
                        button1.setClickable(false);
                        // The map is built from the options the server marks as right, not from
                        // any per-question choice stored here.
                        final String answers = buildAnswerJson(list);
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.show();

                        subscriptions.add(ApiClient.getInstance().getService().submitAnswer(token, questId, answers)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(TopResponse<Object> response) {
                                        // Same status rule as the load: only "200" counts as
                                        // success and anything else becomes an error carrying the
                                        // info text.
                                        if ("200".equals(response.getStatus())) {
                                            return Observable.just(response.getData());
                                        } else {
                                            return Observable.error(new Throwable(response.getInfo()));
                                        }
                                    }
                                }).subscribe(new rx.Subscriber<Object>() {
                            @Override
                            public void onCompleted() {
                                progressDialog.cancel();
                            }

                            @Override
                            public void onError(Throwable e) {
                                progressDialog.cancel();
                                button1.setClickable(true);
                                // The answer is still right, so the button can send it again.
                                answerCorrect = true;
                                if (NetworkUtils.isNetworkAvailable(CourseInfoActivity.this)) {
                                    ToastUtils.show(e.getMessage());
                                } else {
                                    ToastUtils.show("网络不可用，请检查网络！");
                                }
                            }

                            @Override
                            public void onNext(Object object) {
                                progressDialog.cancel();
                                // The button is unlocked again before the dialog shows; leaving
                                // the screen happens only through the dialog's confirm handler.
                                button1.setClickable(true);
                                MessageDialog messageDialog = new MessageDialog();
                                messageDialog.show(CourseInfoActivity.this, "温馨提示", "恭喜您提交答案成功", "确定", false);
                                messageDialog.setOnConfirmListener(new MessageDialog.DialogConfirmListener() {
                                    @Override
                                    public void onConfirm(DialogInterface dialog) {
                                        dialog.dismiss();
                                        Intent intent = new Intent(CourseInfoActivity.this, CourseListActivity.class);
                                        // Result code 1 with a bare intent tells the caller that
                                        // the set was submitted.
                                        setResult(1, intent);
                                        finish();
                                    }
                                });
                            }
                        }));
                    } else {
                        // Moving the pager also fires the page listener, which sets the same
                        // counter, highlight and label.
                        currentPosition = ++currentPosition;
                        viewpager.setCurrentItem(currentPosition);
                        here_title.setText((currentPosition + 1) + "/" + questList.size());
                        numberAdapter.selectedPosition = currentPosition;
                        numberAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Shown while the flag is false, meaning no correct answer has been reported
                    // for this page yet.
                    ToastUtils.show("答案不正确无法进行下一题");
                }
                break;
        }
    }

    /**
     * Asks for confirmation like the back icon does, but confirming here finishes without storing
     * the current position.
     */
    @Override
    public void onBackPressed() {

        final ContentDialog contentDialog = new ContentDialog(CourseInfoActivity.this);
        View dialog = LayoutInflater.from(CourseInfoActivity.this).inflate(R.layout.dialog_play, null, false);
        final TextView dialog_tv = (TextView) dialog.findViewById(R.id.dialog_play_title);
        Button confirmButton = (Button) dialog.findViewById(R.id.dialog_play_confirm);
        Button cancelButton = (Button) dialog.findViewById(R.id.dialog_play_canle);
        dialog_tv.setText("您确定要退出答题吗?");
        confirmButton.setText("确定");
        cancelButton.setText("取消");

        contentDialog.setContent(dialog);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentDialog.dismiss();
            }
        });
        contentDialog.setCancelable(false);
        contentDialog.show();
    }

}
