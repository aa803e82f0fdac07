/*
 * Runs a questionnaire with one question per page and submits all answers at once. onCreate reads
 * the questionnaire id, titles and type from the intent, then starts loadQuestions. It also builds
 * a ViewPager of questions and a nine-column grid of question numbers, and both follow
 * currentPosition. The fetched list is stored in questions and passed to both adapters. button1
 * moves forward one page at a time; on the last page it checks required answers with
 * checkAllAnswered, encodes them with buildAnswerJson and posts them, finishing with result code 1
 * once the success dialog is confirmed. Leaving early through the back icon or the back key asks
 * for confirmation first.
 */
package com.calvenix.minsheng.ui.activity.minsheng;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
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
import com.calvenix.minsheng.ui.adapter.minsheng.QuestionPagerAdapter;
import com.calvenix.minsheng.view.ContentDialog;

import org.json.JSONObject;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.CompositeSubscription;

public class QuestionnaireActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.ima_back)
    ImageView imaBack;
    @BindView(R.id.here_title)
    TextView here_title;
    @BindView(R.id.button1)
    Button button1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.kaohe)
    TextView kaohe;
    @BindView(R.id.kaihebiaoti)
    TextView kaihebiaoti;
    private String questionnaireId;
    private String token;
    private ProgressDialog progressDialog;
    private QuestionPagerAdapter pagerAdapter;
    /**
     * Public field; its selectedPosition is set from this activity on every page change and then
     * redrawn with notifyDataSetChanged.
     */
    public QuestNumberAdapter questionNumberAdapter;
    /**
     * Null until a non-empty list arrives. onPageSelected, button1, checkAllAnswered and
     * buildAnswerJson all read it, and the two helpers read the selections and text stored on
     * these same beans.
     */
    private List<QuestInfoBean> questions;
    private String title;
    private String courseTitle;
    private Typeface typeface;
    /**
     * Zero-based index of the page on screen; the counter shows it plus one, so index 2 of 5
     * questions reads "3/5".
     */
    private int currentPosition = 0;
    private String type;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.course_question_naire);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setLightMode(this);
        // This must follow ButterKnife.bind, because setting the click listener there marks the
        // button clickable. It stays disabled until onNext has questions to show.
        button1.setClickable(false);
        typeface = Typeface.createFromAsset(getAssets(), "fonts/selftext.TTF");

        Intent intent = getIntent();
        questionnaireId = intent.getStringExtra("qid");
        title = intent.getStringExtra("title");
        courseTitle = intent.getStringExtra("courseTitle");
        type = intent.getStringExtra("type");
        kaohe.setText(title);
        kaihebiaoti.setText(courseTitle);
        recyclerview.setVisibility(View.VISIBLE);

        token = SpUtils.getString(this, Constants.TOKEN, "");
        // The adapters are created after this call; that works because results are delivered on
        // the main thread only after onCreate returns.
        loadQuestions();
        here_title.setTypeface(typeface);
        button1.setTypeface(typeface);
        // Places nine question-number cells in each row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 9));
        questionNumberAdapter = new QuestNumberAdapter(viewpager);

        recyclerview.setAdapter(questionNumberAdapter);
        pagerAdapter = new QuestionPagerAdapter(
                getSupportFragmentManager(),
                questionNumberAdapter);
        viewpager.setAdapter(pagerAdapter);
        // currentPosition is still 0 here, so the pager opens on the first question.
        viewpager.setCurrentItem(currentPosition);
        viewpager.addOnPageChangeListener(pageChangeListener);
    }

    private void loadQuestions() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在加载，请稍后...");
        progressDialog.show();
        // type goes to the fetch only; submitAnswer below sends token, questionnaireId and the
        // answers.
        subscriptions.add(ApiClient.getInstance().getService().getQuestionInfo(token, questionnaireId, type)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new Func1<TopResponse<List<QuestInfoBean>>, Observable<List<QuestInfoBean>>>() {
                    @Override
                    public Observable<List<QuestInfoBean>> call(TopResponse<List<QuestInfoBean>> response) {
                        // Any status other than "200" becomes an error carrying the server's info
                        // text and is handled in onError.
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
                        // When a network is available the error message is shown; otherwise a
                        // fixed network-unavailable message is shown.
                        if (NetworkUtils.isNetworkAvailable(RmyhApplication.getAppContext()))
                            ToastUtils.show(e.getMessage());
                        else
                            ToastUtils.show("网络不可用，请检查网络！");

                    }

                    @Override
                    public void onNext(List<QuestInfoBean> quess) {
                        if (progressDialog != null)
                            progressDialog.cancel();
                        // Enabled only with questions to show; an empty result leaves it disabled.
                        if (quess != null && quess.size() > 0) {
                            button1.setClickable(true);
                            // With a single question, page 0 is also the last page, so the button
                            // shows the submit label at once.
                            if (quess.size() == 1) {
                                button1.setText("提交");
                            } else
                                button1.setText("下一题");
                            questions = quess;
                            // The counter starts at "1/N" for N fetched questions.
                            here_title.setText("1/" + quess.size());
                            pagerAdapter.setQuestions(quess);
                            questionNumberAdapter.setQuestions(quess);
                        }
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        subscriptions.unsubscribe();
        if (progressDialog != null) {
            progressDialog.cancel();
            progressDialog = null;
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int i) {
            // Swipes and button presses both pass through here, which keeps currentPosition, the
            // counter, the number grid and the button label in step.
            currentPosition = i;
            here_title.setText((currentPosition + 1) + "/" + questions.size());
            questionNumberAdapter.selectedPosition = currentPosition;
            questionNumberAdapter.notifyDataSetChanged();
            if (currentPosition == questions.size() - 1) {
                button1.setText("提交");
            } else {
                button1.setText("下一题");
            }
        }
    };

    @OnClick({R.id.ima_back, R.id.button1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ima_back:
                // The confirm button finishes the activity without submitting and the cancel
                // button only closes the dialog. Because the dialog cannot be cancelled, the user
                // must choose one of the two.
                final ContentDialog dialog = new ContentDialog(this);

                View viewDia = LayoutInflater.from(this).inflate(
                        R.layout.dialog_play, null, false);
                TextView title = (TextView) viewDia.findViewById(R.id.dialog_play_title);
                Button confirm = (Button) viewDia.findViewById(R.id.dialog_play_confirm);
                Button canle = (Button) viewDia.findViewById(R.id.dialog_play_canle);
                title.setText("您确定要退出答题吗?");
                confirm.setText("确定");
                canle.setText("取消");
                dialog.setContent(viewDia);
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                canle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog.setCancelable(false);
                dialog.show();
                break;
            case R.id.button1:
                // Sets the label for the current position before deciding whether to submit or
                // move forward.
                if(currentPosition == questions.size()-1) {
                    button1.setText("提交");
                }else {
                    button1.setText("下一题");
                }
                // On the last page the button submits instead of moving forward.
                if (currentPosition == questions.size() - 1) {
                    List<QuestInfoBean> ques = questions;
                    if (checkAllAnswered(ques)) {
                        // Disabled while the request runs so the answers are not posted twice;
                        // onError and onNext enable it again.
                        button1.setClickable(false);
                        final String answers;
                        answers = buildAnswerJson(ques);
                        // Kept in the field, so onDestroy also closes it.
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setCancelable(false);
                        progressDialog.setMessage("正在提交，请稍后...");
                        progressDialog.show();

                        // Only token, questionnaireId and the answer JSON are sent; type is not
                        // part of the submission.
                        subscriptions.add(ApiClient.getInstance().getService().submitAnswer(token, questionnaireId, answers)
                                .subscribeOn(rx.schedulers.Schedulers.io())
                                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .flatMap(new Func1<TopResponse<Object>, Observable<Object>>() {
                                    @Override
                                    public Observable<Object> call(TopResponse<Object> response) {
                                        // A non-"200" status becomes an error holding the server's
                                        // info text.
                                        if ("200".equals(response.getStatus())) {
                                            return Observable.just(response.getData());
                                        } else {
                                            return Observable.error(new Throwable(response.getInfo()));
                                        }
                                    }
                                })
                                .subscribe(new Subscriber<Object>() {
                                    @Override
                                    public void onCompleted() {
                                        progressDialog.cancel();
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        progressDialog.cancel();
                                        // Enabling the button again after a failure lets the user
                                        // retry the submission.
                                        button1.setClickable(true);
                                        if (NetworkUtils.isNetworkAvailable(QuestionnaireActivity.this))
                                            ToastUtils.show(e.getMessage());
                                        else
                                            ToastUtils.show("网络不可用，请检查网络！");
                                    }

                                    @Override
                                    public void onNext(Object answerResponse) {
                                        progressDialog.cancel();
                                        button1.setClickable(true);
                                        final MessageDialog dialog = new MessageDialog();
                                        dialog.show(QuestionnaireActivity.this, "温馨提示", "恭喜您提交答案成功", "确定", false);
                                        dialog.setOnConfirmListener(new MessageDialog.DialogConfirmListener() {
                                            @Override
                                            public void onConfirm(DialogInterface dialog2) {
                                                dialog2.dismiss();
                                                Intent intent = new Intent();
                                                // Result code 1 with an empty intent tells the
                                                // caller that the answers were accepted before the
                                                // activity closes.
                                                setResult(1, intent);
                                                finish();
                                            }
                                        });
                                    }
                                }));
                    }
                    // If the check fails, the toasts are the only feedback and the page stays
                    // where it is; the pager never moves past the last question.
                    return;
                }
                // Moves forward by exactly one question.
                currentPosition++;
                // Changing the page fires pageChangeListener, which also switches the label
                // between next and submit for the new position.
                viewpager.setCurrentItem(currentPosition);
                here_title.setText((currentPosition + 1) + "/" + questions.size());
                questionNumberAdapter.selectedPosition = currentPosition;
                questionNumberAdapter.notifyDataSetChanged();
                break;
        }
    }

    // Types "1" and "2" are choice questions; every other type is answered with text.
    private boolean checkAllAnswered(List<QuestInfoBean> ques) {
        // Scanning continues after a miss, so each unanswered required question gets its own
        // toast; the message uses i + 1, so index 3 is reported as question 4.
        boolean allAnswered = true;
        for (int i = 0; i < ques.size(); i++) {
            // Only questions whose isRequired is "1" are checked; the others may be left blank.
            if (ques.get(i).getIsRequired().equals("1")) {
                if (ques.get(i).getType().equals("1") || ques.get(i).getType().equals("2")) {
                    boolean hasAnswer = false;
                    // A miss is recorded at the last option when none before it was selected; a
                    // required choice question with no options never enters this loop and passes.
                    for (int k = 0; k < ques.get(i).getOptions().size(); k++) {
                        if (ques.get(i).getOptions().get(k).isSelect()) {
                            hasAnswer = true;
                            break;
                        }
                        if (k == ques.get(i).getOptions().size() - 1 && !hasAnswer) {
                            allAnswered = false;
                            ToastUtils.show("您第" + (i + 1) + "个必选题还没做，请前往答题！");
                        }
                    }
                } else {
                    // A text answer counts as missing when getFileString is null or empty.
                    if (TextUtils.isEmpty(ques.get(i).getFileString())) {
                        allAnswered = false;
                        ToastUtils.show("您第" + (i + 1) + "个必选题还没做，请前往答题！");
                    }
                }
            }
        }
        return allAnswered;
    }

    // Builds {"qcId":opId, "qcId":[opId,...], "qcId":"text"} from the answers.
    private String buildAnswerJson(List<QuestInfoBean> ques) {
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        for (int i = 0; i < ques.size(); i++) {
            if (ques.get(i).getType().equals("1") || ques.get(i).getType().equals("2")) {
                // Type "1" writes the opId of the first selected option as a bare value; when
                // nothing is selected, no entry is written for that question.
                if (ques.get(i).getType().equals("1")) {
                    for (int k = 0; k < ques.get(i).getOptions().size(); k++) {
                        if (ques.get(i).getOptions().get(k).isSelect()) {
                            sb.append("\"" + ques.get(i).getQcId() + "\":" + ques.get(i).getOptions().get(k).getOpId() + ",");
                            break;
                        }
                    }
                } else {
                    // Type "2" writes an array of every selected opId, so qcId 6 with options 20
                    // and 21 chosen gives "6":[20,21]; with nothing chosen it gives "6":[].
                    sb.append("\"" + ques.get(i).getQcId() + "\":[");
                    for (int k = 0; k < ques.get(i).getOptions().size(); k++) {
                        if (ques.get(i).getOptions().get(k).isSelect()) {
                            sb.append(ques.get(i).getOptions().get(k).getOpId() + ",");
                        }
                    }
                    // Drops the trailing comma when at least one option was appended
                    for (int k = 0; k < ques.get(i).getOptions().size(); k++) {
                        if (ques.get(i).getOptions().get(k).isSelect()) {
                            sb = sb.delete(sb.length() - 1, sb.length());
                            break;
                        }
                    }
                    sb.append("],");
                }
            } else {
                // Other types write the text through JSONObject.quote, which escapes quotes and
                // control characters; String.valueOf turns null text into the string "null".
                sb.append("\"" + ques.get(i).getQcId() + "\":" + JSONObject.quote(String.valueOf(ques.get(i).getFileString())) + ",");
            }
        }
        // Removes the comma after the last entry; with no entry, "{" is left as it is.
        if (sb.charAt(sb.length() - 1) == ',') {
            sb = sb.delete(sb.length() - 1, sb.length());
        }
        sb.append("}");
        return sb.toString();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back action with the same confirmation as the back icon, so the
        // activity closes only through the confirm button.
        final ContentDialog dialog = new ContentDialog(this);
        View viewDia = LayoutInflater.from(this).inflate(
                R.layout.dialog_play, null, false);
        TextView title = (TextView) viewDia.findViewById(R.id.dialog_play_title);
        Button confirm = (Button) viewDia.findViewById(R.id.dialog_play_confirm);
        Button canle = (Button) viewDia.findViewById(R.id.dialog_play_canle);
        title.setText("您确定要退出答题吗?");
        confirm.setText("确定");
        canle.setText("取消");
        dialog.setContent(viewDia);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        canle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();

    }
}
