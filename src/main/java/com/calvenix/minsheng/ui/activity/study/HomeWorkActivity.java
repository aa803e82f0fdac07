/*
 * Shows one homework item passed in the launching Intent. Depending on its status, it either lets
 * the user edit a draft and submit it, or shows the submitted text and the grading result
 * read-only. onCreate reads the extras, installs an input filter on both edit boxes and fills the
 * screen through showHomework. Drafts live in a local table keyed by tType: saveHomework writes
 * them, and loadTitle, loadContent and loadUsername read them back. Commit checks the fields,
 * posts them through ApiClient, and on status "200" saves the text locally and closes the screen.
 */
package com.calvenix.minsheng.ui.activity.study;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvenix.minsheng.R;
import com.calvenix.minsheng.util.ApiClient;
import com.calvenix.minsheng.util.SpUtils;
import com.calvenix.minsheng.util.StatusBarUtils;
import com.calvenix.minsheng.util.ToastUtils;
import com.calvenix.minsheng.config.RmyhApplication;
import com.calvenix.minsheng.model.bean.HomeWorkList;
import com.calvenix.minsheng.model.bean.TopResponse;
import com.calvenix.minsheng.model.dao.HomeworkDao;
import com.calvenix.minsheng.model.db.Note;
import com.calvenix.minsheng.ui.activity.BaseActivity;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Func1;
import rx.Observable;
import rx.Subscriber;

public class HomeWorkActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.commom_iv_back)
    ImageView mCommomIvBack;
    @BindView(R.id.commom_iv_title)
    TextView mCommomIvTitle;
    @BindView(R.id.home_work_require_content)
    TextView mHomeWorkRequireContent;
    @BindView(R.id.home_work_require_layout)
    LinearLayout mHomeWorkRequireLayout;
    @BindView(R.id.home_work_opinion_result)
    TextView mHomeWorkOpinionResult;
    @BindView(R.id.home_work_opinion_content)
    TextView mHomeWorkOpinionContent;
    @BindView(R.id.home_work_opinion_layout)
    LinearLayout mHomeWorkOpinionLayout;
    @BindView(R.id.home_work_title_text)
    TextView mHomeWorkTitleText;
    @BindView(R.id.home_work_content_text)
    TextView mHomeWorkContentText;
    @BindView(R.id.home_work_layout)
    LinearLayout mHomeWorkLayout;
    @BindView(R.id.home_work_title_edit)
    EditText mHomeWorkTitleEdit;
    @BindView(R.id.home_work_content_edit)
    EditText mHomeWorkContentEdit;
    @BindView(R.id.home_work_edit_layout)
    LinearLayout mHomeWorkEditLayout;
    @BindView(R.id.home_work_save_button)
    Button mHomeWorkSaveButton;
    @BindView(R.id.home_work_commit_button)
    Button mHomeWorkCommitButton;
    @BindView(R.id.home_work_bottom_button)
    LinearLayout mHomeWorkBottomButton;
    @BindView(R.id.home_work_content_edit_size)
    TextView mHomeWorkContentEditSize;
    /**
     * Shown as the toolbar title; replaced by the homeworkTitle extra when an Intent is present.
     */
    private String title = "";
    /**
     * The homework being shown; onCreate closes the screen if the extra is missing.
     */
    private HomeWorkList homeWork;
    /**
     * Key under which the local draft is saved and looked up, and the value sent with commitTask;
     * status 3 also compares it to the homework's own TType.
     */
    private String tType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_work);
        ButterKnife.bind(this);
        StatusBarUtils.setStatusBar(this);
        StatusBarUtils.setStatusBarDark(this, true);

        Intent intent = getIntent();
        if (intent!=null){
            homeWork = (HomeWorkList) intent.getSerializableExtra("homework");
            title = intent.getStringExtra("homeworkTitle");
            tType = intent.getStringExtra("tType");
        }
        InputFilter filter = new InputFilter() {
            // Negated character class: it matches any single character outside the listed ranges
            // and line breaks, so one match anywhere in the inserted text is enough to reject it.
            Pattern pattern = Pattern.compile(
                    "[^\\u0020-\\u007E\\u00A0-\\u00BE\\u2E80-\\uA4CF\\uF900-\\uFAFF" +
                    "\\uFE30-\\uFE4F\\uFF00-\\uFFEF\\u0080-\\u009F\\u2000-\\u201f\r\n]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = pattern.matcher(source); //字符过滤出特定范围
                // Returning an empty string discards the whole insertion, including any allowed
                // characters typed or pasted with it; returning null keeps the text as entered.
                // Example: pasting "ab" plus one character outside the ranges inserts nothing.
                if (matcher.find()){
                    ToastUtils.show("禁止输入表情");
                    return "";
                }
                return null;
            }
        };
        // setFilters replaces any filters already set on the box; the one filter instance can be
        // shared because it holds only the compiled pattern.
        mHomeWorkTitleEdit.setFilters(new InputFilter[]{filter});
        mHomeWorkContentEdit.setFilters(new InputFilter[]{filter});

        if (homeWork!=null){
            showHomework();
        }
        else{
            ToastUtils.show("出错了！！！");
            // finish() only schedules the close, so the lines below still run on a closing screen.
            finish();
        }
        mCommomIvTitle.setText(title);

        // This listener is added after the fields are filled in showHomework, so that
        // method sets the first count itself.
        mHomeWorkContentEdit.addTextChangedListener(this);
    }

    /**
     * Sets which sections are visible and what they show from homework.getStatus(): 1 and 3 open
     * the editor with text to edit, 2 and 4 show the submitted title and content read-only with a
     * grading message. Any other status changes no visibility and only updates the counter.
     */
    private void showHomework() {
        switch (homeWork.getStatus()){
            case 1:
                mHomeWorkRequireLayout.setVisibility(View.VISIBLE);
                mHomeWorkRequireContent.setText(homeWork.getDemand());

                mHomeWorkOpinionLayout.setVisibility(View.GONE);

                mHomeWorkLayout.setVisibility(View.GONE);

                mHomeWorkEditLayout.setVisibility(View.VISIBLE);
                mHomeWorkBottomButton.setVisibility(View.VISIBLE);

                // Status 1 fills the editor from the local draft for tType; with no draft stored
                // both loaders return an empty string.
                mHomeWorkTitleEdit.setText(loadTitle(tType));
                mHomeWorkContentEdit.setText(loadContent(tType));
                break;
            case 2:
                mHomeWorkRequireLayout.setVisibility(View.VISIBLE);
                mHomeWorkRequireContent.setText(homeWork.getDemand());

                mHomeWorkOpinionLayout.setVisibility(View.VISIBLE);
                mHomeWorkOpinionResult.setText("评定意见：");
                mHomeWorkOpinionContent.setText("您的作业正在等待评定中，请您耐心等待");

                // The read-only title and content come from the homework object, not from the
                // local draft.
                mHomeWorkLayout.setVisibility(View.VISIBLE);
                mHomeWorkTitleText.setText(homeWork.getTitle());
                mHomeWorkContentText.setText(homeWork.getContent());

                mHomeWorkEditLayout.setVisibility(View.GONE);
                mHomeWorkBottomButton.setVisibility(View.GONE);
                break;
            case 3:
                mHomeWorkRequireLayout.setVisibility(View.VISIBLE);
                mHomeWorkRequireContent.setText(homeWork.getDemand());

                mHomeWorkOpinionLayout.setVisibility(View.VISIBLE);
                mHomeWorkOpinionResult.setText("评定意见： 不合格");
                // An empty remark hides the opinion text instead of showing a blank line.
                if (TextUtils.isEmpty(homeWork.getRemark())){
                    mHomeWorkOpinionContent.setVisibility(View.GONE);
                }else {
                    mHomeWorkOpinionContent.setText(homeWork.getRemark());
                }
                mHomeWorkLayout.setVisibility(View.GONE);

                // When the homework's TType matches tType and a draft for tType was saved under
                // the current username, the draft wins; when TType matches but no such draft
                // exists, the rejected server text is loaded for editing; when TType differs, the
                // draft for tType is used. Example: tType "7", TType 7, draft saved by another
                // user: loadUsername finds no note titled with the current username, and the
                // server text is shown.
                if (tType.equals(String.valueOf(homeWork.getTType()))){
                    if (loadUsername(tType).equals(SpUtils.getString(this, "username",""))){
                        mHomeWorkTitleEdit.setText(loadTitle(tType));
                        mHomeWorkContentEdit.setText(loadContent(tType));
                    }else{
                        mHomeWorkTitleEdit.setText(homeWork.getTitle());
                        mHomeWorkContentEdit.setText(homeWork.getContent());
                    }
                }else{
                    mHomeWorkTitleEdit.setText(loadTitle(tType));
                    mHomeWorkContentEdit.setText(loadContent(tType));
                }

                mHomeWorkEditLayout.setVisibility(View.VISIBLE);
                mHomeWorkBottomButton.setVisibility(View.VISIBLE);
                break;
            case 4:
                // Status 4 hides the save and commit buttons first; the editor layout is hidden at
                // the end of the case.
                mHomeWorkBottomButton.setVisibility(View.GONE);

                mHomeWorkRequireLayout.setVisibility(View.VISIBLE);
                mHomeWorkRequireContent.setText(homeWork.getDemand());

                mHomeWorkOpinionLayout.setVisibility(View.VISIBLE);
                mHomeWorkOpinionResult.setText("评定意见： 合格");
                if (TextUtils.isEmpty(homeWork.getRemark())){
                    mHomeWorkOpinionContent.setVisibility(View.GONE);
                }else {
                    mHomeWorkOpinionContent.setText(homeWork.getRemark());
                }

                mHomeWorkLayout.setVisibility(View.VISIBLE);
                mHomeWorkTitleText.setText(homeWork.getTitle());
                mHomeWorkContentText.setText(homeWork.getContent());

                mHomeWorkEditLayout.setVisibility(View.GONE);
                break;
        }
        // For statuses 2 and 4 this counts whatever the hidden editor holds, since those cases
        // never set its text.
        mHomeWorkContentEditSize.setText(mHomeWorkContentEdit.getText().toString().length() + "/500");
    }

    @OnClick({R.id.commom_iv_back, R.id.home_work_save_button, R.id.home_work_commit_button})
    public void onViewClicked(View view) {
        // One handler serves all three clickable views; the binding routes each click here and the
        // view id selects the action.
        switch (view.getId()) {
            case R.id.home_work_save_button:
                //退出保存离线数据
                saveHomework(tType, mHomeWorkTitleEdit.getText().toString(), mHomeWorkContentEdit.getText().toString());
                ToastUtils.show("保存成功");
                // The draft is saved before finish(), so reopening the same tType loads it through
                // loadTitle and loadContent.
                finish();
                break;
            case R.id.home_work_commit_button:
                // Checks run in order and each failure shows its own message and stops: empty
                // title, empty content, then content shorter than 500 characters. Example: 499
                // characters stops at the third check; exactly 500 passes and the request is sent.
                if (TextUtils.isEmpty(mHomeWorkTitleEdit.getText().toString())){
                    ToastUtils.show("请填写作业标题");
                    break;
                }
                if (TextUtils.isEmpty(mHomeWorkContentEdit.getText().toString())){
                    ToastUtils.show("请填写作业内容");
                    break;
                }
                if (mHomeWorkContentEdit.getText().toString().length()<500){
                    ToastUtils.show("作业内容不能少于500字");
                    break;
                }
                final ProgressDialog dialog=new ProgressDialog(HomeWorkActivity.this);
                // Not cancelable, so the user cannot dismiss it while the request runs; the
                // subscriber callbacks cancel it.
                dialog.setCancelable(false);
                dialog.setMessage("正在提交，请稍后...");
                dialog.show();

                ApiClient.getInstance().getService().commitTask(SpUtils.getString(this, "token",""),
                        mHomeWorkTitleEdit.getText().toString(),
                        mHomeWorkContentEdit.getText().toString(),
                        tType)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .flatMap(new Func1() {

                            @Override
                            public Object call(Object result) {
                                return toObservable((TopResponse) result);
                            }


                            public Observable<Object> toObservable(final TopResponse<Object> response) {
                                return "200".equals(response.getStatus()) ? Observable.just(
                                        response.getData()) : Observable.error(new Throwable(response.getInfo()));
                            }
                        }).subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        dialog.cancel();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including a non-200 status, shows the same message; the
                        // editors keep their text and the screen stays open.
                        dialog.cancel();
                        ToastUtils.show("提交失败");
                    }

                    @Override
                    public void onNext(Object obj) {
                        dialog.cancel();
                        ToastUtils.show("提交成功");
                        // On success the text, read from the editors at this moment, is also
                        // written as the local draft for tType before the screen closes.
                        saveHomework(tType, mHomeWorkTitleEdit.getText().toString(), mHomeWorkContentEdit.getText().toString());
                        finish();
                    }
                });
                break;
            case R.id.commom_iv_back:
                // Back closes without saving the draft.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Counts the whole current text rather than the change passed in, so pastes and deletions
        // both give the right total; 120 characters shows "120/500".
        mHomeWorkContentEditSize.setText(mHomeWorkContentEdit.getText().toString().length() + "/500");
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    //存储离线作业
    private void saveHomework(String tType, String title, String content) {

        // Draft records reuse Note fields: author holds tType, title holds the username, date
        // holds the homework title and summary holds the content. With no record for tType a new
        // one is inserted; otherwise every record for tType is overwritten with the same values,
        // so repeated saves add no rows for that tType.
        List<Note> notes = RmyhApplication.getInstance().getDaoSession().getHomeworkDao().queryBuilder().where(HomeworkDao.Properties.Author.eq(tType)).list();

        if (notes == null || notes.isEmpty()){
            Note note = new Note();
            note.setTitle(SpUtils.getString(this, "username",""));
            note.setAuthor(tType);
            note.setDate(title);
            note.setSummary(content);

            RmyhApplication.getInstance().getDaoSession().insert(note);
        }else {
            for (int i=0;i<notes.size();i++){
                Note note = notes.get(i);
                note.setTitle(SpUtils.getString(this, "username",""));
                note.setDate(title);
                note.setAuthor(tType);
                note.setSummary(content);

                RmyhApplication.getInstance().getDaoSession().update(note);
            }
        }

    }

    //加载离线作业标题
    private String loadTitle(String tType){
        // The query already filters on author equal to tType, so the loop returns the date field,
        // which holds the saved title, of the first match; with no match the result is an empty
        // string.
        List<Note> notes = RmyhApplication.getInstance().getDaoSession().getHomeworkDao().queryBuilder().where(HomeworkDao.Properties.Author.eq(tType)).list();

        if (notes == null || notes.isEmpty()) {
            return "";
        }else{
            for (int i=0; i<notes.size();i++){
                Note note = notes.get(i);
                if (note.getAuthor().equals(tType)){
                    return note.getDate();
                }
            }
        }
        return "";
    }

    //加载离线作业用户名,确认是否存储在离线库中
    private String loadUsername(String tType){
        // Returns the current username if a draft for tType was saved under it, otherwise an empty
        // string; status 3 uses this to decide whether the draft belongs to the signed-in user.
        List<Note> notes = RmyhApplication.getInstance().getDaoSession().getHomeworkDao().queryBuilder().where(HomeworkDao.Properties.Author.eq(tType)).list();

        if (notes == null || notes.isEmpty()) {
            return "";
        }else{
            for (int i=0; i<notes.size();i++){
                Note note = notes.get(i);
                if (note.getTitle().equals(SpUtils.getString(this, "username",""))){
                    return note.getTitle();
                }
            }
        }
        return "";
    }

    //加载离线作业内容
    private String loadContent(String tType){
        // Same lookup as loadTitle but returns the summary field, which holds the saved content.
        List<Note> notes = RmyhApplication.getInstance().getDaoSession().getHomeworkDao().queryBuilder().where(HomeworkDao.Properties.Author.eq(tType)).list();

        if (notes == null || notes.isEmpty()) {
            return "";
        }else{
            for (int i=0; i<notes.size();i++){
                Note note = notes.get(i);
                if (note.getAuthor().equals(tType)){
                    return note.getSummary();
                }
            }
        }
        return "";
    }
}
